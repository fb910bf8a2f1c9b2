/*
 * Well-entry step: three fixed rows for ring number, planned time and result, plus its FLAG, with
 * the entry data read and written through the shared adapter.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.InData
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData

/**
 * 入井
 */
class InFragment : BaseOperationFragment() {

    override fun setData(): List<OperationBean> {
        return arrayList
    }

    override fun setFlag(): String {
        return FLAG
    }

    fun getOperationData(): OperationData {
        return super.mOperationAdapter.getInData()
    }

    fun setOperationData(data: InData) {
        super.mOperationAdapter.setInData(data)
    }


    companion object {
        const val FLAG = "InFragment"
        const val TYPE_1 = "环号"
        const val TYPE_2 = "计划下井时间"
        const val TYPE_3 = "入井结果"

        /**
         * Held in the companion, so every instance gives the adapter this same three-entry list.
         */
        private val arrayList = arrayListOf(
            OperationBean(TYPE_1,"预计的环号。"),
            OperationBean(TYPE_2,"计划下井时间。"),
            OperationBean(TYPE_3,"要求摆放正确。")    // 入井结果
        )
    }
}
