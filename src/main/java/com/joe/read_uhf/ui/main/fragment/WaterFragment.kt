/*
 * Provides BaseOperationFragment with a one-entry checklist and the tag WaterFragment, forwarding
 * reads and writes of the recorded values to the inherited mOperationAdapter.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData
import com.joe.util.entity.WaterData

class WaterFragment : BaseOperationFragment() {
    companion object {
        const val FLAG = "WaterFragment"
        const val TYPE_1 = "止水带安装"
        private val operationBeans = arrayListOf(
            OperationBean(TYPE_1, "安装完好，无掉落。")
        )
    }

    override fun setData(): List<OperationBean> = operationBeans

    override fun setFlag(): String = FLAG

    /**
     * Returns the adapter's data as the general OperationData, though the setter below requires
     * WaterData.
     */
    fun getOperationData(): OperationData = mOperationAdapter.getWaterData()

    fun setOperationData(data: WaterData) {
        mOperationAdapter.setWaterData(data)
    }
}
