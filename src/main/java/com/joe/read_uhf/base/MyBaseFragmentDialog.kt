/*
 * Base for dialog fragments whose subclasses name a layout and handle the created view.
 * onCreateView inflates the layout unattached, onViewCreated then calls afterCreateView, and
 * show() opens the dialog on the activity given at construction.
 */
package com.joe.read_uhf.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.joe.util.base.MyBaseActivity

abstract class MyBaseFragmentDialog(private val activity: MyBaseActivity) : DialogFragment() {

    abstract fun setLayoutId(): Int

    /** Called once the fragment's view exists. */
    abstract fun afterCreateView(view: View?, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterCreateView(view, savedInstanceState)
    }

    open fun show() {
        // The class's simple name is the fragment tag, so each subclass gets its own tag.
        show(activity.supportFragmentManager, javaClass.simpleName)
    }
}
