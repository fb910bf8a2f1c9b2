/*
 * Inspection step with three fixed rows for defect, repair method and post-repair state, wired
 * into the shared list with its FLAG; the adapter holds the entered check data.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.CheckData
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData

/**
 * 检查
 */
class CheckFragment : BaseOperationFragment() {

    override fun setData(): List<OperationBean> {
        return arrayList
    }

    override fun setFlag(): String {
        return FLAG
    }

    fun getOperationData(): OperationData {
        return super.mOperationAdapter.getCheckData()
    }

    /**
     * Uses the same adapter instance as getOperationData, so a set followed by a get goes through
     * one object.
     */
    fun setOperationData(data: CheckData) {
        super.mOperationAdapter.setCheckData(data)
    }

    companion object {
        const val FLAG = "CheckFragment"
        const val TYPE_1 = "是否缺陷"
        const val TYPE_2 = "修补方法"
        const val TYPE_3 = "修补后情况"

        private val arrayList = arrayListOf(
            OperationBean(TYPE_1,"不应有，允许修复。"),
            OperationBean(TYPE_2,"不应有，允许修复。"),
            OperationBean(TYPE_3,"安装并修复(如果有要修复的)的结果。")
        )
    }
}
