/*
 * Hands BaseOperationFragment a fixed eight-entry checklist through setData and a tag through
 * setFlag. Saving and restoring the recorded values is forwarded to the inherited
 * mOperationAdapter. The class holds no per-instance state, so whatever a user has entered lives
 * only in that adapter.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.NotFinishedProductsData
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData

class NotFinishedProductsFragment : BaseOperationFragment() {

    companion object {
        const val FLAG = "NotFinishedProductsFragment"
        const val TYPE_1 = "预选模具编号"
        const val TYPE_2 = "设置管片类型"
        const val TYPE_3 = "钢模模具"
        const val TYPE_4 = "模具清理"
        const val TYPE_5 = "刷脱模剂"
        const val TYPE_6 = "钢筋骨架入模"
        const val TYPE_7 = "芯棒安装"
        const val TYPE_8 = "注浆孔"
        /**
         * Created once per class in the companion object, so every instance shares this list.
         * Entries follow TYPE_1 to TYPE_8 order, and each pairs a public label constant with its
         * requirement text.
         */
        private val operationBeans = arrayListOf(
            OperationBean(TYPE_1, ""),
            OperationBean(TYPE_2, ""),
            OperationBean(
                TYPE_3,
                "钢模拼装合拢后拼缝应严密，间隙不大于0.1mm，不得存在变形、破损等缺陷，钢模尺寸应满足设计要求宽度，椒盐允许偏差±0.4mm"
            ),
            OperationBean(
                TYPE_4,
                "模具内表面的任何部位都不得残留杂物，清理时不准用锤敲和凿子凿，严防损害钢模表面，关键部位：止水带凹槽、底部密封条、定位机构、侧端板链接部件，手孔座眼等"
            ),
            OperationBean(
                TYPE_5,
                "涂刷应均匀一致，不得出现漏刷、积油和淌油现象"
            ),
            OperationBean(
                TYPE_6,
                "保护层厚度符合设计要求，骨架不得与手孔模芯相接触"
            ),
            OperationBean(
                TYPE_7,
                "必须安装到位，不得有间隙松动现象，垫圈应正确安装，螺旋筋不得漏装，贴模"
            ),
            OperationBean(
                TYPE_8,
                "底面必须紧密贴于安装面，不得出现倾斜和位置错动现象，应与钢筋骨架链接焊牢"
            )
        )
    }

    override fun setData(): List<OperationBean> = operationBeans

    override fun setFlag(): String = FLAG

    /**
     * Returns the general OperationData type, while the setter below accepts only
     * NotFinishedProductsData.
     */
    fun getOperationData(): OperationData =
        mOperationAdapter.getNotFinishedProductsData()

    fun setOperationData(data: NotFinishedProductsData) {
        mOperationAdapter.setNotFinishedProductsData(data)
    }
}
