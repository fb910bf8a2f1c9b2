/*
 * Opens an APK file in whichever app handles viewing the package-archive type.
 */
package com.joe.util.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File

object InstallUtil {

    /** Hands the downloaded APK to the system's package installer. */
    fun onInstall(activity: Activity, file: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            // The flag starts that screen in a new task, outside this activity's back stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }
}
