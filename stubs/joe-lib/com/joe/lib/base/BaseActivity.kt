// Replacement for the app maker's base library com.joe.lib, which can't be had: written from
// this app's calls alone, with only the members it uses.
package com.joe.lib.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

abstract class BaseActivity : AppCompatActivity() {

    /** The layout set as content view in onCreate. */
    abstract val layoutId: Int

    /** The class's simple name, for logs. */
    val className: String
        get() = javaClass.simpleName

    /** The status bar's colour resource. */
    open fun getColorId(): Int = android.R.color.black

    /** false keeps the content below the status bar. */
    open fun isRemoveStatusBarSpace(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, getColorId())
        setContentView(layoutId)
        findViewById<ViewGroup>(android.R.id.content).getChildAt(0)?.fitsSystemWindows = !isRemoveStatusBarSpace()
    }

    /** Closes the screen. */
    open fun goBack(): Boolean {
        finish()
        return true
    }
}
