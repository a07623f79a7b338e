/*
 * Binds each section as a collapsible group: a title row with an arrow icon, plus a nested list of
 * the section's children. convert wires up the child list and sets the expanded look from
 * item.isShowChild. A click on the title flips that flag on the data item itself, so the open or
 * closed state survives recycling and rebinding. showTitleView keeps the icon and title color in
 * step with the flag.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.httpresult.VideoFirstDetailsResult

class SectionListAdapter(data: MutableList<VideoFirstDetailsResult.VideoSectionInfo>?) : BaseQuickAdapter<VideoFirstDetailsResult.VideoSectionInfo, BaseViewHolder>(
    R.layout.item_section_first_view, data) {
    override fun convert(holder: BaseViewHolder, item: VideoFirstDetailsResult.VideoSectionInfo) {
       var childRecyclerView = holder.getView<RecyclerView>(R.id.child_recyclerView)
        val itemOneTitleLayout = holder.getView<LinearLayout>(R.id.item_one_title_layout)
        val itemHeadImg  = holder.getView<ImageView>(R.id.item_left_img)
        val itemHeadTv  = holder.getView<TextView>(R.id.item_top_title_tv)
        itemHeadTv.text = item.title
        // A new layout manager and ChildSectionAdapter are built on every bind, so a recycled
        // holder never shows another section's children.
        childRecyclerView.layoutManager = LinearLayoutManager(context)
        val childAdapter = ChildSectionAdapter(item.child)
        childRecyclerView.adapter = childAdapter
        childAdapter.setOnItemClickListener { adapter, view, position ->
            val childItem = childAdapter.getItem(position)

        }

        showTitleView(item.isShowChild,itemHeadImg,itemHeadTv)
        // The child list shows only when the section is open and has at least one child. An open
        // section whose child list is null or empty keeps the open title style but shows no list.
        childRecyclerView.visibility = if(item.isShowChild && item.child != null && item.child.size>0) View.VISIBLE else View.GONE

        // The listener is set again on each bind, so it always captures this item and this
        // holder's views.
        itemOneTitleLayout.setOnClickListener {
            item.isShowChild = !item.isShowChild
            showTitleView(item.isShowChild,itemHeadImg,itemHeadTv)
            if(item.isShowChild && item.child != null && item.child.size>0) {
                childRecyclerView.visibility = View.VISIBLE
            }else{
                childRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Both branches set the icon and the color, so a recycled title never keeps the previous
     * section's style.
     */
    fun showTitleView(isShow:Boolean,leftImg: ImageView, tv: TextView) {
        if(isShow){
            leftImg.setImageResource(R.mipmap.icon_triangle_blue)
            tv.setTextColor(tv.context.resources.getColor(R.color.blue_text1))
        }else{
            tv.setTextColor(tv.context.resources.getColor(R.color.text_black2))
            leftImg.setImageResource(R.mipmap.icon_triangle_gray)
        }

    }

}
