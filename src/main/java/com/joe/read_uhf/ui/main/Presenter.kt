/*
 * Connects the main screen's MVPView to the DataModel and FileModel singletons. Each method starts
 * one request and passes a DataCallback whose results go back to the view. Data arrives in
 * onCallbackData, text in onCallbackMsg, and completion in onSuccess or onFail. Only image upload
 * starts its own thread, and it reformats the picture before sending it.
 */
package com.joe.read_uhf.ui.main

import com.joe.lib.PackageUtils
import com.joe.util.base.MyBaseApp
import com.joe.util.entity.ImageData
import com.joe.util.entity.LabelInfo
import com.joe.util.entity.OperationData
import com.joe.util.model.DataModel
import com.joe.util.model.FileModel
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.model.impl.FileModelImpl
import com.joe.util.util.DataCallback
import kotlin.concurrent.thread

class Presenter(private val view: MVPView) {

    private val mDataModel: DataModel = DataModelImpl.getInstance()
    private val mFileModel: FileModel = FileModelImpl.getInstance()

    fun onCheckUpdate(){
        // The version name is read from the app's own package, so MyBaseApp.context must already
        // be set or the !! throws.
        mDataModel.onCheckUpdate(PackageUtils.getVersionName(MyBaseApp.context!!, MyBaseApp.context!!.packageName),
            "read", object : DataCallback<String>(){
            override fun onCallbackData(t: String) {
                view.showUpdateDialog(t)
            }
        })
    }

    fun onGetLabelInfo(label: String){
        mDataModel.onGetLabelInfo(label, object : DataCallback<LabelInfo>() {
            override fun onCallbackData(t: LabelInfo) {
                view.showLabelInfo(t)
            }

            override fun onCallbackMsg(msg: String) {
                view.showMessage(msg)
            }
        })
    }

    fun onUploadImage(path: String){
        thread {
            // This runs on the new worker thread, so the view is called off the caller's thread
            // here.
            view.showWaitWindow()

            // The reformatted file's path is uploaded, not the original path.
            val file = mFileModel.formatImage(path)
            mDataModel.onUploadImage(file.absolutePath, object : DataCallback<ImageData>() {
                override fun onCallbackData(t: ImageData) {
                    view.hideWaitWindow()
                    view.setImageData(t)
                }

                // A message alone does not hide the wait window; only data or onFail hides it.
                override fun onCallbackMsg(msg: String) {
                    view.showMessage(msg)
                }

                override fun onFail() {
                    view.hideWaitWindow()
                }
            })
        }
    }

    fun onPushStep(labelId: String, data: OperationData){
        mDataModel.onPushStepInfo(labelId, data, object : DataCallback<String>() {
            override fun onCallbackMsg(msg: String) {
                view.showMessage(msg)
            }

            override fun onSuccess() {
                view.onPushStepSuccess()
            }

            // Failure is ignored here, but any text from the model still reaches the view through
            // onCallbackMsg.
            override fun onFail() {}
        })
    }

    fun onUpdateStep(labelId: String, data: OperationData){
        mDataModel.onUpdateStepInfo(labelId, data, object : DataCallback<String>() {
            override fun onCallbackMsg(msg: String) {
                view.showMessage(msg)
            }

            override fun onSuccess() {
                // Updating reuses the push success callback, so the view cannot tell the two
                // results apart.
                view.onPushStepSuccess()
            }

            override fun onFail() {}
        })
    }

    fun toDownloadAPK(url: String, path: String){
        mDataModel.toDownloadAPK(url, path, object : DataCallback<Int>(){
            override fun onCallbackData(t: Int) {
                view.onCallbackDownloadProgress(t)
            }

            override fun onSuccess() {
                view.onDownloadAPKSuccess()
            }

            override fun onFail() {
                // A failed download closes the update dialog rather than reporting progress.
                view.hideUpdateDialog()
            }
        })
    }
}
