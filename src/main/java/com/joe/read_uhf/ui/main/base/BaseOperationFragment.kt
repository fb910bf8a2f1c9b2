/*
 * Binds a subclass's fixed OperationBean rows and mode string to a RecyclerView through one lazily
 * built OperationAdapter. Photo requests go up to the host MainActivity, and resultImage carries
 * the image back into the adapter, which subclasses also use to read and write their step data.
 */
package com.joe.read_uhf.ui.main.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.joe.read_uhf.R
import com.joe.read_uhf.ui.main.MainActivity
import com.joe.read_uhf.ui.main.adapter.OperationAdapter
import com.joe.util.base.MyBaseActivity
import com.joe.util.base.MyBaseFragment
import com.joe.util.entity.ImageData
import com.joe.util.entity.OperationBean
import com.joe.util.ui.commom.ShowPictureActivity

abstract class BaseOperationFragment : MyBaseFragment(){

    private val layoutId: Int = R.layout.fragment_base_operation
    override fun getLayoutId(): Int {
        return layoutId
    }

    abstract fun setFlag(): String

    abstract fun setData():List<OperationBean>

    // A new one for each view, as a layout manager serves one list. Read while the fragment is
    // attached: context!! throws otherwise.
    private val mLinearLayoutManager: LinearLayoutManager
        get() = LinearLayoutManager(context!!)

    /**
     * Built on first use and kept for the fragment's life, so a recreated view rebinds the same
     * adapter and loads the rows again. First use needs an attached context.
     */
    internal val mOperationAdapter: OperationAdapter by lazy {
        object : OperationAdapter(context!!){
            /**
             * Assumes the host activity is a MainActivity; any other host makes this cast throw.
             */
            override fun toTakePhoto(index: Int, type: String) {
                (activity as MainActivity).onTakePhoto(index, type)
            }

            override fun toShowPicture(data: ImageData) {
                ShowPictureActivity.startActivity(activity as MyBaseActivity, data, "")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recycler
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = mLinearLayoutManager
        recycler.adapter = mOperationAdapter
        // 加载数据
        mOperationAdapter.loadData(setData())
        // 设置模式
        mOperationAdapter.setFlag(this.setFlag())
    }

    /**
     * Passes index and type through unchanged, the same pair the adapter hands out in toTakePhoto.
     */
    fun resultImage(data: ImageData, index: Int, type: String) {
        mOperationAdapter.setPhoto(data,index,type)
    }


}
