/*
 * Shrinks a photo for upload from a lazily created shared instance. It decodes the file, halves it
 * with BitmapUtils and saves it as JPEG at quality 70 in the external cache.
 */
package com.joe.util.model.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.joe.lib.BitmapUtils
import com.joe.util.base.MyBaseApp
import com.joe.util.model.FileModel
import java.io.File

class FileModelImpl : FileModel {

    companion object {
        private var mFileModelImpl: FileModelImpl? = null

        fun getInstance(): FileModel {
            if (mFileModelImpl == null) {
                mFileModelImpl = FileModelImpl()
            }
            return mFileModelImpl!!
        }
    }

    override fun formatImage(path: String): File {
        var bitmap = BitmapFactory.decodeFile(path)
        bitmap = BitmapUtils.reSizeBitmap(bitmap, 0.5f)
        // The name comes from the current milliseconds. MyBaseApp.onCreate must have run, or the
        // !! throws.
        val file = File(MyBaseApp.context!!.externalCacheDir, "${System.currentTimeMillis()}.jpg")
        BitmapUtils.saveBitmap(MyBaseApp.context, file, bitmap, Bitmap.CompressFormat.JPEG, 70, true)
        return file
    }
}
