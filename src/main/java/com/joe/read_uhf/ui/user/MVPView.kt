/*
 * Callbacks the user-centre screen exposes for update checks and APK downloads.
 */
package com.joe.read_uhf.ui.user

interface MVPView {
    fun showToast(msg: String)
    fun showUpdateDialog(t: String)
    fun hideUpdateDialog()
    fun onCallbackDownloadProgress(t: Int)
    fun onDownloadAPKSuccess()
}
