// Replacement for the app maker's base library com.joe.lib, which can't be had: written from
// this app's calls alone, with only the members it uses.
package com.joe.lib.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** Rows for a Spinner or a ListPopupWindow: each shows setText of its item in the given layout. */
abstract class BaseSpinnerAdapter<T>(private val context: Context) : BaseAdapter() {

    private var layoutId: Int = android.R.layout.simple_list_item_1
    private val mutableList: MutableList<T> = mutableListOf()

    val data: List<T>
        get() = mutableList

    abstract fun setText(bean: T): String

    fun setLayoutResource(layoutId: Int): BaseSpinnerAdapter<T> {
        this.layoutId = layoutId
        return this
    }

    fun loadData(list: List<T>) {
        mutableList.clear()
        mutableList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = mutableList.size

    override fun getItem(position: Int): T = mutableList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
        (view as TextView).text = setText(mutableList[position])
        return view
    }
}
