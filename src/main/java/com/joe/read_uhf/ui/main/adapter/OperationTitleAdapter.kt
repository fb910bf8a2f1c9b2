/*
 * Shows a row of text titles. The title at the selected position is drawn bold in colorPrimary,
 * and the rest are drawn in the default weight and textColorPrimary. A click first reports its
 * position to onClickedItem, then makes that position the selected one. Calling
 * setOnSelectPosition changes the selection from code, and in both cases the whole list is
 * redrawn.
 */
package com.joe.read_uhf.ui.main.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.joe.lib.base.BaseRecyclerViewAdapter
import com.joe.read_uhf.R

abstract class OperationTitleAdapter(context: Context): BaseRecyclerViewAdapter<String>(context){

    /**
     * This starts at 0, so the first title is selected before any click. It is never checked
     * against the list size.
     */
    private var onSelectPosition = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder){
            val bean = mutableList[position]
            holder.tvText.text = bean
            if (onSelectPosition == position){
                holder.tvText.typeface = Typeface.DEFAULT_BOLD
                holder.tvText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                holder.tvText.typeface = Typeface.DEFAULT
                holder.tvText.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(getHolderView(R.layout.item_body_operation_title, parent))
    }

    fun getSelectPosition(): Int{
        return onSelectPosition
    }

    fun setOnSelectPosition(position: Int){
        onSelectPosition = position
        // A full refresh is needed so that both the old and the new selected rows are redrawn.
        notifyDataSetChanged()
    }

    abstract fun onClickedItem(adapterPosition: Int)

    private inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tvText: TextView = view.findViewById(R.id.tv_text)
        init {
            tvText.setOnClickListener {
                if (isNoPosition(adapterPosition)){
                    onClickedItem(adapterPosition)
                    // This is set after onClickedItem runs, so getSelectPosition still returns the
                    // previous selection inside that callback.
                    onSelectPosition = adapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }
}
