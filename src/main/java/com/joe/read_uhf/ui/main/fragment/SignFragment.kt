/*
 * Supplies BaseOperationFragment with a one-entry checklist and its tag, and passes reads and
 * writes of the recorded sign data straight to the inherited mOperationAdapter.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData
import com.joe.util.entity.SignData

class SignFragment : BaseOperationFragment() {

    companion object {
        const val FLAG = "SignFragment"
        const val TYPE_1 = "签收情况"
        /**
         * Shared by every instance through the companion object.
         */
        private val operationBeans = arrayListOf(
            OperationBean(TYPE_1, "完成运输签收填写。")
        )
    }

    override fun setData(): List<OperationBean> = operationBeans

    override fun setFlag(): String = FLAG

    fun getOperationData(): OperationData = mOperationAdapter.getSignData()

    fun setOperationData(data: SignData) {
        mOperationAdapter.setSignData(data)
    }
}
