package com.joe.read_uhf.ui.main.dialog

import com.joe.read_uhf.ui.main.MainActivity
import com.joe.util.base.BaseUpdateDialog

class UpdateDialog(private val activity: MainActivity) : BaseUpdateDialog(activity){
    /**
     * Downloading is handed to the hosting MainActivity.
     */
    override fun toDownloadAPK(url: String, path: String) {
        activity.toDownloadAPK(url,path)
    }
}
