package com.joe.read_uhf.ui.user

import com.joe.lib.PackageUtils
import com.joe.util.base.MyBaseApp
import com.joe.util.model.DataModel
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.util.DataCallback

class Presenter(private val view: MVPView) {

    private val mDataModel: DataModel = DataModelImpl.getInstance()

    fun onUpdateVersion() {
        // Throws if MyBaseApp.context is still null when an update check starts.
        val versionName = PackageUtils.getVersionName(MyBaseApp.context!!, MyBaseApp.context!!.packageName)
        mDataModel.onCheckUpdate(versionName, "read", object : DataCallback<String>() {
            override fun onCallbackData(data: String) {
                view.showUpdateDialog(data)
            }

            override fun onCallbackMsg(msg: String) {
                view.showToast(msg)
            }
        })
    }

    fun toDownloadAPK(url: String, path: String) {
        mDataModel.toDownloadAPK(url, path, object : DataCallback<Int>() {
            override fun onCallbackData(progress: Int) {
                view.onCallbackDownloadProgress(progress)
            }

            override fun onSuccess() {
                view.onDownloadAPKSuccess()
            }

            override fun onFail() {
                // A failed download only closes the update dialog; no message is shown to the
                // user.
                view.hideUpdateDialog()
            }

        })
    }
}
