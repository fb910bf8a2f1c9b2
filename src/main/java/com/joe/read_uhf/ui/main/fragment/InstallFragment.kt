/*
 * Installation step with a single fixed row for install position; it passes its FLAG and that row
 * to the shared list and reaches the installation data through the adapter.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.InstallData
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData

/**
 * 安装
 */
class InstallFragment : BaseOperationFragment() {

    override fun setData(): List<OperationBean> {
        return arrayList
    }

    override fun setFlag(): String {
        return FLAG
    }

    fun getOperationData(): OperationData {
        return super.mOperationAdapter.getInstallData()
    }

    fun setOperationData(data: InstallData) {
        super.mOperationAdapter.setInstallData(data)
    }

    companion object {
        const val FLAG = "InstallFragment"
        const val TYPE_1 = "安装位置"

        /**
         * A one-entry list, shared by all instances through the companion.
         */
        private val arrayList = arrayListOf(
            OperationBean(TYPE_1,"安装到正确的环号。")
        )
    }
}
