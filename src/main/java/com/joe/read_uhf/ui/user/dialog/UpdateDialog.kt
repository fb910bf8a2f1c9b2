/*
 * Update dialog for the user center screen that hands the APK download to `UserCenterActivity`.
 */
package com.joe.read_uhf.ui.user.dialog

import com.joe.read_uhf.ui.user.UserCenterActivity
import com.joe.util.base.BaseUpdateDialog

class UpdateDialog(private val activity: UserCenterActivity) : BaseUpdateDialog(activity) {

    override fun toDownloadAPK(url: String, path: String) {
        activity.toDownloadAPK(url, path)
    }

}
