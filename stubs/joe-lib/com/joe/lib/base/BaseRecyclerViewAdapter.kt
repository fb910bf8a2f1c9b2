// Replacement for the app maker's base library com.joe.lib, which can't be had: written from
// this app's calls alone, with only the members it uses.
package com.joe.lib.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val mutableList: MutableList<T> = mutableListOf()

    val data: List<T>
        get() = mutableList

    fun loadData(list: List<T>) {
        mutableList.clear()
        mutableList.addAll(list)
        notifyDataSetChanged()
    }

    fun add(item: T) {
        mutableList.add(item)
        notifyItemInserted(mutableList.size - 1)
    }

    fun clear() {
        mutableList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mutableList.size

    fun getHolderView(layoutId: Int, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layoutId, parent, false)

    fun getString(resId: Int): String = context.getString(resId)

    /** true when the position is a real one, not RecyclerView.NO_POSITION. */
    fun isNoPosition(position: Int): Boolean = position != RecyclerView.NO_POSITION
}
