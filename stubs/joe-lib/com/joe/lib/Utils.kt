// Replacement for the app maker's base library com.joe.lib, which can't be had: written from
// this app's calls alone, with only the members it uses.
package com.joe.lib

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.location.LocationManager
import android.util.Log
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtils {
    private const val TAG = "LogUtils"

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}

object TimeUtils {
    fun currentTimeFormat(pattern: String): String = timeFormat(System.currentTimeMillis(), pattern)

    fun timeFormat(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}

@SuppressLint("StaticFieldLeak")
object ToastUtils {
    private var context: Context? = null
    private var toast: Toast? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun showToast(msg: String) {
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT).apply { show() }
    }

    /** Cancels the toast on screen, then shows the new one. */
    fun showCancelToast(msg: String) {
        toast?.cancel()
        showToast(msg)
    }
}

object PackageUtils {
    fun getVersionName(context: Context, packageName: String): String =
        context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
}

object BitmapUtils {
    fun reSizeBitmap(bitmap: Bitmap, scale: Float): Bitmap =
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1), true)

    /** Writes the bitmap to file at that quality; recycle frees the bitmap afterwards. */
    fun saveBitmap(context: Context?, file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, recycle: Boolean) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        if (recycle) bitmap.recycle()
    }
}

class SystemService private constructor(private val context: Context) {
    val locationManager: LocationManager
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    companion object {
        fun get(context: Context) = SystemService(context.applicationContext ?: context)
    }
}
