/*
 * Gives BaseOperationFragment a fixed seven-entry checklist via setData and a tag via setFlag.
 * Getting and setting the recorded values is routed to the inherited mOperationAdapter, and the
 * class keeps no per-instance state.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData
import com.joe.util.entity.TheFinishedProductsData

class TheFinishedProductsFragment : BaseOperationFragment() {

    companion object {
        const val FLAG = "TheFinishedProductsFragment"
        const val TYPE_1 = "外弧面收水"
        const val TYPE_2 = "裂纹"
        const val TYPE_3 = "内、外表面露筋"
        const val TYPE_4 = "注浆孔"
        const val TYPE_5 = "麻面、粘皮、蜂窝、缺棱掉角、飞边"
        const val TYPE_6 = "疏松、夹渣"
        const val TYPE_7 = "成品宽度、厚度、弧长"
        /**
         * One list per class, created in the companion object and returned to every instance.
         * Order runs TYPE_1 to TYPE_7, each label constant paired with its requirement text, and
         * TYPE_3 and TYPE_6 share the same text.
         */
        private val operationBeans = arrayListOf(
            OperationBean(
                TYPE_1,
                "外弧面沿钢模弧度平整，无砂眼、孔洞。"
            ),
            OperationBean(
                TYPE_2,
                "内表面不允许，外表面宽度不超过0.2mm。"
            ),
            OperationBean(
                TYPE_3,
                "不允许。"
            ),
            OperationBean(
                TYPE_4,
                "畅通无堵塞，丝牙处光洁，不得出现倾斜。"
            ),
            OperationBean(
                TYPE_5,
                "表面麻面、粘皮、蜂窝总面积不大于表面积的5%，允许修补。"
            ),
            OperationBean(
                TYPE_6,
                "不允许。"
            ),
            OperationBean(
                TYPE_7,
                "要求在规定范围内。"
            )
        )
    }

    override fun setData(): List<OperationBean> = operationBeans

    override fun setFlag(): String = FLAG

    /**
     * Typed as the general OperationData, while the setter takes TheFinishedProductsData.
     */
    fun getOperationData(): OperationData =
        mOperationAdapter.getTheFinishedProductsData()

    fun setOperationData(data: TheFinishedProductsData) {
        mOperationAdapter.setTheFinishedProductsData(data)
    }
}
