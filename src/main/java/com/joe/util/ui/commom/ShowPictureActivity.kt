/*
 * Shows one image with a title. startActivity takes either the URL or the file path from an
 * ImageData, chosen by isUrl, and passes it with the title as extras. onCreate then sets the
 * toolbar title and loads the path through Glide.
 */
package com.joe.util.ui.commom

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.joe.util.R
import com.joe.util.base.MyBaseActivity
import com.joe.util.entity.ImageData
import com.joe.util.util.GlideUtils

/**
 * 图片浏览
 */
class ShowPictureActivity : MyBaseActivity() {

    companion object {
        private const val INTENT_PATH = "INTENT_PATH"
        private const val INTENT_TITLE = "INTENT_TITLE"

        fun startActivity(activity: MyBaseActivity, data: ImageData, title: String) {
            val intent = Intent(activity, ShowPictureActivity::class.java)
            // Only the chosen path travels, and the other one is dropped.
            intent.putExtra(INTENT_PATH, if (data.isUrl) data.urlPath else data.filePath)
            intent.putExtra(INTENT_TITLE, title)
            activity.startActivity(intent)
        }
    }

    override val layoutId: Int = R.layout.activity_show_picture

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = intent.getStringExtra(INTENT_TITLE)
        toolbar.setNavigationOnClickListener { goBack() }
        // A missing path extra becomes "" because loadImageWithPath takes a non-null String.
        GlideUtils.loadImageWithPath(intent.getStringExtra(INTENT_PATH) ?: "", findViewById<ImageView>(R.id.iv_image))
    }
}
