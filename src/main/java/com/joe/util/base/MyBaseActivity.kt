/*
 * A base activity that adds shared behaviour to `BaseActivity`. It logs lifecycle events, shows
 * toasts and a lazily created wait window on the UI thread, and lets large screens follow the
 * sensor's orientation. Runtime permission checks all use one request code. The result is routed
 * to overridable hooks keyed by the first permission name.
 */
package com.joe.util.base

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.joe.lib.LogUtils
import com.joe.lib.ToastUtils
import com.joe.lib.base.BaseActivity
import com.joe.util.R
import com.joe.util.window.WaitWindow

abstract class MyBaseActivity : BaseActivity() {

    companion object {
        /**
         * Every permission request uses this one code, so results are told apart only by the first
         * requested permission.
         */
        private const val REQUEST_READ_PERMISSION = 1000
    }

    private val colorId = R.color.colorPrimary
    override fun getColorId() = colorId

    /**
     * Nothing here changes this, so it stays false unless a subclass has another way to set it.
     */
    private var isRemoveStatusBarSpace = false
    override fun isRemoveStatusBarSpace() = isRemoveStatusBarSpace

    /**
     * The window is built on first use, which can be the first key press because `onKeyDown` reads
     * `isShowing`.
     */
    private val waitWindow: WaitWindow by lazy {
        WaitWindow(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On large and extra-large screens the orientation follows the sensor; other devices keep
        // whatever the base activity sets.
        if (isTablet) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i(className, "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.i(className, "onPause")
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.i(className, "onActivityResult")
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_READ_PERMISSION) {
            // Only the first result is checked. An empty `grantResults`, which Android uses for an
            // interrupted request, counts as a failure.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A permission without a branch here, such as fine location, is granted silently
                // with no hook called.
                when (permissions.first()) {
                    Manifest.permission.CAMERA -> {
                        haveCameraPermission()
                    }
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        haveWriteExternalStoragePermission()
                    }
                    Manifest.permission.RECORD_AUDIO -> {
                        haveRecordAudioPermission()
                    }
                }
            } else {
                // On denial only the first permission name is reported. If `permissions` is empty,
                // nothing is reported.
                permissions.firstOrNull()?.let { requestPermissionFail(it) }
            }
        }
    }

    open fun requestPermissionFail(permissions: String) {}
    open fun haveRecordAudioPermission() {}
    open fun haveWriteExternalStoragePermission() {}
    open fun haveCameraPermission() {}

    @Suppress("DEPRECATION")
    override fun goBack(): Boolean {
        super.goBack()
        // The result of the base `goBack` is ignored, and the key is always reported as handled.
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the wait window is up, key events skip the base class handling.
        if (waitWindow.isShowing) return false
        return super.onKeyDown(keyCode, event)
    }

    open fun showToast(resId: Int) {
        runOnUiThread {
            // The string is resolved and then passed to the `String` overload. That overload posts
            // again, which runs at once when already on the UI thread.
            showToast(getString(resId))
        }
    }

    open fun showToast(msg: String) {
        runOnUiThread {
            LogUtils.i(className, "showToast  msg: $msg")
            ToastUtils.showToast(msg)
        }
    }

    open fun showCancelToast(resId: Int) {
        runOnUiThread {
            showCancelToast(getString(resId))
        }
    }

    open fun showCancelToast(msg: String) {
        runOnUiThread {
            LogUtils.i(className, "showCancelToast  msg: $msg")
            ToastUtils.showCancelToast(msg)
        }
    }

    open fun showWaitWindow() {
        runOnUiThread {
            LogUtils.i(className, "showWaitWindow")
            waitWindow.show()
        }
    }

    open fun showWaitWindow(info: String) {
        runOnUiThread {
            LogUtils.i(className, "showWaitWindow")
            waitWindow.show(info)
        }
    }

    open fun setWaitWindowInfo(info: String) {
        runOnUiThread {
            LogUtils.i(className, "setWaitWindowInfo")
            waitWindow.setProgressInfo(info)
        }
    }

    open fun hideWaitWindow() {
        runOnUiThread {
            LogUtils.i(className, "hideWaitWindow")
            waitWindow.hide()
        }
    }

    private val isTablet: Boolean
        get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    fun checkAccessFineLocationPermission(): Boolean {
        // Runtime permissions start at API 23, so older devices return true at once. Otherwise the
        // permission is requested and the method returns false; the answer comes later in
        // `onRequestPermissionsResult`.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return true
        // From API 29, background location is requested together with fine location, and fine
        // location stays first in the array.
        val array = if (Build.VERSION.SDK_INT >= 29) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        ActivityCompat.requestPermissions(this, array, REQUEST_READ_PERMISSION)
        return false
    }

    fun checkWriteExternalStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_READ_PERMISSION)
        return false
    }

    fun checkRecordAudioPermission(): Boolean {
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_READ_PERMISSION)
        return false
    }

    fun checkCameraPermission(): Boolean {
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_READ_PERMISSION)
        return false
    }

}
