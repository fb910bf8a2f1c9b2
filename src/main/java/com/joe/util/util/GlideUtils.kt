package com.joe.util.util

import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {

    /** A URL or a file path. */
    fun loadImageWithPath(path: String, imageView: ImageView) {
        Glide.with(imageView).load(path).into(imageView)
    }
}
