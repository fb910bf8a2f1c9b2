/*
 * Popup that the back key and outside touches cannot close, so only hide() dismisses it. Each
 * WaitWindow builds one Dialog.
 */
package com.joe.util.window

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.joe.util.R

/**
 * A modal wait popup with a progress text.
 */
class WaitWindow(activity: Activity) {

    private val dialog = Dialog(activity).apply {
        setContentView(R.layout.window_wait)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() {
        // Checking isShowing first makes repeated show or hide calls do nothing.
        if (!dialog.isShowing) dialog.show()
    }

    fun show(info: String) {
        // The text is set first, so the popup appears with it.
        setProgressInfo(info)
        show()
    }

    fun setProgressInfo(info: String) {
        dialog.findViewById<TextView>(R.id.tv_progress).text = info
    }

    fun hide() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
