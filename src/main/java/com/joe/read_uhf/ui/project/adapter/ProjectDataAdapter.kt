/*
 * Binds each label record to a list row showing its ID, a record-form title chosen from its step
 * code, a pass or fail label with a matching colour, and a formatted update time. Rows are read
 * from the base adapter's mutableList. Subclasses provide onItemClicked, which each row's click
 * listener calls with the record at the holder's current adapter position.
 */
package com.joe.read_uhf.ui.project.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.joe.lib.TimeUtils
import com.joe.lib.base.BaseRecyclerViewAdapter
import com.joe.read_uhf.R
import com.joe.util.entity.LabelIDData

/**
 * 工程数据
 */
abstract class ProjectDataAdapter(context: Context) : BaseRecyclerViewAdapter<LabelIDData>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(getHolderView(R.layout.item_body_project_data, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {

            // Reads from mutableList, the list held by the base adapter, by the position
            // RecyclerView asks to bind.
            val bean = mutableList[position]
            holder.tvId.text = bean.id
            // Each known step code maps to one fixed form title. Any other value, such as an
            // unlisted code, shows "-".
            holder.tvStep.text = when (bean.step) {
                "create" -> "钢筋下料及骨架检测记录表"
                "in" -> "管片吊装入井记录表"
                "out" -> "管片出场检测记录表"
                "half" -> "管片半成品检测记录表"
                "sign" -> "签收记录表"
                "check" -> "安装后检查记录表"
                "water" -> "止水带安装记录表"
                "created" -> "管片成品及外观质量检测记录表"
                "install" -> "井下安装记录表"
                else -> "-"
            }
            // Only status 1 counts as qualified and gets the primary colour. Every other value,
            // for example 0 or 2, is shown as unqualified in red.
            if (bean.status == 1) {
                holder.tvState.text = getString(R.string.qualified)
                holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                holder.tvState.text = getString(R.string.unqualified)
                holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            // update_time is multiplied by 1000 before formatting; for example 1500 becomes
            // 1500000, which TimeUtils renders with the given date-time pattern.
            holder.tvTime.text = TimeUtils.timeFormat(bean.update_time.times(1000), "yyyy-MM-dd HH:mm:ss")

        }
    }

    abstract fun onItemClicked(bean: LabelIDData)

    private inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lltItem = view.findViewById<LinearLayout>(R.id.llt_item)
        val tvId = view.findViewById<TextView>(R.id.tv_id)
        val tvStep = view.findViewById<TextView>(R.id.tv_step)
        val tvState = view.findViewById<TextView>(R.id.tv_state)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)

        init {
            lltItem.setOnClickListener {
                // The click is only passed on when isNoPosition accepts the holder's current
                // adapterPosition. The record is then read from mutableList at that same position.
                if (isNoPosition(adapterPosition)) {
                    onItemClicked(mutableList[adapterPosition])
                }
            }
        }
    }
}
