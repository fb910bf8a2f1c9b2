/*
 * Rebar-blanking step: gives the shared operation list eight fixed rows, one per TYPE_ label, plus
 * its FLAG, and exposes the adapter's blanking data for reading and restoring.
 */
package com.joe.read_uhf.ui.main.fragment

import com.joe.read_uhf.ui.main.base.BaseOperationFragment
import com.joe.util.entity.BlankingData
import com.joe.util.entity.OperationBean
import com.joe.util.entity.OperationData

/**
 * 下料
 */
class BlankingFragment : BaseOperationFragment() {


    override fun setData(): List<OperationBean> {
        return arrayList
    }

    override fun setFlag(): String {
        return FLAG
    }

    /**
     * Returns the general OperationData type, while setOperationData takes the specific
     * BlankingData.
     */
    fun getOperationData(): OperationData {
        return super.mOperationAdapter.getBlankingData()
    }

    fun setOperationData(data: BlankingData) {
        super.mOperationAdapter.setBlankingData(data)
    }

    companion object{
        /**
         * Matches the class's simple name; the base fragment passes it to the adapter's setFlag
         * after the rows are loaded.
         */
        const val FLAG = "BlankingFragment"
        const val TYPE_1 = "预选钢筋批次号"
        const val TYPE_2 = "钢筋配料"
        const val TYPE_3 = "钢筋断料"
        const val TYPE_4 = "钢筋弯曲、弯弧"
        const val TYPE_5 = "钢筋焊接"
        const val TYPE_6 = "钢筋分布"
        const val TYPE_7 = "钢筋成型"
        const val TYPE_8 = "钢筋骨架标识"

        /**
         * One list shared by all instances, each entry pairing a TYPE_ label with its requirement
         * text.
         */
        private val arrayList = arrayListOf(
            OperationBean(TYPE_1,""),
            OperationBean(TYPE_2,"严格按照下料单下料，不得出现裂纹、鳞落及撕裂现象。"),
            OperationBean(TYPE_3,"钢筋必须移放至机器切刀的中下部对准切断位置，保证切断的钢筋长度在允许误差内。"),
            OperationBean(TYPE_4,"应严格按设计图纸和钢筋工长下达的钢筋弯曲、弯弧作业表进行加工，所有钢筋弯曲成型均采用冷弯方式。"),
            OperationBean(TYPE_5,"不得出现漏焊、假焊、焊点表面不允许有气泡。"),
            OperationBean(TYPE_6,"钢筋规格、数量、位置、间距严格按设计图要求。"),
            OperationBean(TYPE_7,"成型的钢筋骨架，保证具有足够的刚度和稳定性，以便在运送、吊装和浇筑混凝土时不致松散、移位、变形。"),
            OperationBean(TYPE_8,"按规格挂牌标识，整齐堆放。")
        )
    }
}
