/*
 * Lets the user pick a project from a spinner, loads that project's label records through the
 * presenter, and returns the tapped record to the caller. Choosing a spinner item calls
 * Presenter.loadProjectIDData. The data model's callback arrives back in loadProjectIDData here,
 * which fills the list adapter on the UI thread. Tapping a row puts that record in the result
 * intent under INTENT_DATA with RESULT_OK and then calls goBack. Callers start the screen through
 * the companion helper so they receive that record.
 */
package com.joe.read_uhf.ui.project

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.joe.lib.base.BaseSpinnerAdapter
import com.joe.read_uhf.R
import com.joe.read_uhf.ui.project.adapter.ProjectDataAdapter
import com.joe.util.base.MyBaseActivity
import com.joe.util.base.MyBaseApp
import com.joe.util.entity.LabelIDData
import com.joe.util.entity.ProjectData

/**
 * 工程数据
 */
class ProjectDataActivity : MyBaseActivity(), MVPView {
    companion object {
        /**
         * Extra key for the chosen LabelIDData in the result intent; the caller reads its result
         * with this same key.
         */
        const val INTENT_DATA = "INTENT_DATA"

        /**
         * Uses startActivityForResult so the calling activity gets requestCode back together with
         * the selected record.
         */
        fun startActivity(activity: MyBaseActivity, requestCode: Int) {
            val intent = Intent(activity, ProjectDataActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val mPresenter by lazy { Presenter(this) }

    //布局管理器
    private val mManager by lazy {
        LinearLayoutManager(this)
    }
    //适配器
    private val mAdapter by lazy {
        // Anonymous subclass that supplies the adapter's abstract click hook and turns a tapped
        // row into this screen's result.
        object : ProjectDataAdapter(this) {
            override fun onItemClicked(bean: LabelIDData) {

                val intent = Intent()
                intent.putExtra(INTENT_DATA, bean)
                // The result is set before goBack is called, so it is already in place when the
                // screen is left.
                setResult(RESULT_OK, intent)
                goBack()
            }

        }
    }
    //适配器
    private val mProjectAdapter by lazy {
        object : BaseSpinnerAdapter<ProjectData>(this) {
            override fun setText(bean: ProjectData): String {
                return bean.title
            }

        }.setLayoutResource(R.layout.spinner_activity_main_drop_down)
    }

    override val layoutId: Int = R.layout.activity_project_data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sp_project = findViewById<Spinner>(R.id.sp_project)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        sp_project.adapter = mProjectAdapter
        // Fills the spinner from the app-wide project list. The spinner's selection callback then
        // drives the first load of label records.
        mProjectAdapter.loadData(MyBaseApp.projects)

        recycler.layoutManager = mManager
        recycler.adapter = mAdapter

        toolbar.setNavigationOnClickListener { goBack() }

        sp_project.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Looks up the project by the selected position in the adapter's data, so the
                // spinner rows must keep the order of that data.
                val data = mProjectAdapter.data[position]
                mPresenter.loadProjectIDData(data.project_id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        })

    }

    override fun loadProjectIDData(t: List<LabelIDData>) {
        // The callback may come from any thread, so the list adapter is only updated inside
        // runOnUiThread.
        runOnUiThread {
            mAdapter.loadData(t)
        }
    }


}
