package com.joe.read_uhf.example

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part in starting the app (README, example/start.sh): Robolectric stands for the
 * device; this launches the launcher activity that the manifest declares, with the permissions a
 * device grants such an app at install, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*requested.orEmpty())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        println("== ${activity.javaClass.simpleName} (${app.javaClass.simpleName})")
        print(activity.window.decorView, activity)
    }

    private fun print(view: View, activity: Activity) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val id = if (view.id == View.NO_ID) "" else activity.resources.getResourceEntryName(view.id)
            val hint = if (view is EditText && view.text.isEmpty()) " (${view.hint})" else ""
            if (view.text.isNotEmpty() || hint.isNotEmpty()) println("${view.javaClass.simpleName} $id: ${view.text}$hint")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), activity)
    }
}
