/*
 * Callbacks the Presenter uses to drive the main screen: the wait window, the update dialog and
 * download progress, messages, label info, uploaded images, and success after a step is pushed or
 * updated.
 */
package com.joe.read_uhf.ui.main

import com.joe.util.entity.ImageData
import com.joe.util.entity.LabelInfo

interface MVPView {

    fun onPushStepSuccess()

    fun onDownloadAPKSuccess()

    fun showWaitWindow()

    fun hideWaitWindow()

    fun hideUpdateDialog()

    fun showUpdateDialog(url: String)

    fun showMessage(msg: String)

    fun showLabelInfo(info: LabelInfo)

    fun setImageData(data: ImageData)

    fun onCallbackDownloadProgress(progress: Int)
}
