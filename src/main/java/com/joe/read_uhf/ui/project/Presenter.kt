/*
 * Asks the shared data model for the label records of one project and passes the returned list to
 * the view. Only the data callback does anything; the fail and success hooks are left empty.
 */
package com.joe.read_uhf.ui.project

import com.joe.util.entity.LabelIDData
import com.joe.util.model.DataModel
import com.joe.util.model.impl.DataModelImpl
import com.joe.util.util.DataCallback

class Presenter(private val view: MVPView) {
    private val mDataModel: DataModel = DataModelImpl.getInstance()

    /**
     * 根据工程获取标签数据
     */
    fun loadProjectIDData(projectID: String) {
        mDataModel.onGetLabelIDIndex(projectID, object : DataCallback<List<LabelIDData>>() {
            override fun onFail() {

            }

            override fun onSuccess() {

            }

            // Forwards the list unchanged. The activity's implementation posts it to the UI thread
            // before the adapter sees it.
            override fun onCallbackData(t: List<LabelIDData>) {
                view.loadProjectIDData(t)
            }

        })
    }
}
