/*
 * Adapter that lists ImageData pictures followed by one trailing add tile. Tapping the tile calls
 * toTakePhoto and tapping a picture calls toShowPicture, both left to subclasses. Calling setPhoto
 * appends a picture, which takes the tile's old position. Each picture loads through GlideUtils,
 * from urlPath when isUrl is true and from filePath otherwise.
 */
package com.joe.read_uhf.ui.main.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.joe.lib.base.BaseRecyclerViewAdapter
import com.joe.read_uhf.R
import com.joe.util.entity.ImageData
import com.joe.util.util.GlideUtils

abstract class ImageAdapter(context: Context): BaseRecyclerViewAdapter<ImageData>(context){

    // One extra item at the end acts as the "add image" button
    override fun getItemCount(): Int {
        return mutableList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bound holder is marked not recyclable, so it keeps the image loaded into it.
        holder.setIsRecyclable(false)
        if (holder is ItemViewHolder){
            // The position equal to the list size is the add tile; with 2 images, that is position
            // 2.
            if (position == mutableList.size){
                holder.ivImage.setImageResource(R.drawable.ic_svg_operation_add_image)
                holder.ivImage.setBackgroundResource(R.drawable.shape_image_item_add)
            } else {
                val bean = mutableList[position]
                if (bean.isUrl){
                    GlideUtils.loadImageWithPath(bean.urlPath, holder.ivImage)
                } else {
                    GlideUtils.loadImageWithPath(bean.filePath, holder.ivImage)
                }
                holder.ivImage.setBackgroundResource(R.drawable.shape_image_item_picture)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(getHolderView(R.layout.item_body_image, parent))
    }

    fun setPhoto(data: ImageData){
        mutableList.add(data)
        // The new image takes the slot that held the add button, which moves one on. With 3
        // images, the image is inserted at 2.
        notifyItemInserted(mutableList.size - 1)
    }

    abstract fun toTakePhoto()
    abstract fun toShowPicture(data: ImageData)

    private inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view){
        val ivImage: ImageView = view.findViewById(R.id.iv_image)
        init {
            ivImage.setOnClickListener {
                // A click is handled only when the base class's isNoPosition check passes for this
                // holder's position.
                if (isNoPosition(adapterPosition)){
                    // This uses the same test as binding: a position equal to the list size means
                    // the add tile was tapped.
                    if (mutableList.size == adapterPosition){
                        toTakePhoto()
                    } else {
                        val bean = mutableList[adapterPosition]
                        toShowPicture(bean)
                    }
                }
            }
        }
    }
}
