/*
 * Appearance-quality step: supplies four fixed rows and its FLAG to the shared operation list, and
 * exposes the adapter's appearance data for reading and filling in.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.AppearanceData
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData

/**
 * 外观质量
 */
class AppearanceFragment : BaseOperationFragment() {

    override fun setData(): List<OperationBean> {
        return arrayList
    }

    override fun setFlag(): String {
        return FLAG
    }

    /**
     * If the adapter was never built, this call builds it and needs an attached context.
     */
    fun getOperationData(): OperationData {
        return super.mOperationAdapter.getAppearanceData()
    }

    fun setOperationData(data: AppearanceData) {
        super.mOperationAdapter.setAppearanceData(data)
    }

    companion object {
        const val FLAG = "AppearanceFragment"
        const val TYPE_1 = "合格证"
        const val TYPE_2 = "管片缺磷掉角、飞边"
        const val TYPE_3 = "管片出场"
        const val TYPE_4 = "管片装车"

        /**
         * Held in the companion, so every instance hands the adapter this same list.
         */
        private val arrayList = arrayListOf(
            OperationBean(TYPE_1,"要求随车送往工地。"),  // 合格证
            OperationBean(TYPE_2,"不应有，允许修复。"),  // 管片缺磷掉角、飞边
            OperationBean(TYPE_3,"要求管片数量、型号与发货单一致。"),   // 管片出场
            OperationBean(TYPE_4,"在同一车装运两块以上管片时，管片之间保持足够的间隙、或附有柔性材料的垫料。")  // 管片装车
        )
    }
}
