/*
 * Binds a selectable feedback type chip whose look follows item.isSelected. Unselected items get
 * the gray background and dark text; selected ones get the light blue background and blue text.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.FeedbackTypeItem

class FeedbackListAdapter(dataList: MutableList<FeedbackTypeItem>?) : BaseQuickAdapter<FeedbackTypeItem, BaseViewHolder>(
    R.layout.item_feedback_type_view, dataList) {
    override fun convert(helper: BaseViewHolder, item: FeedbackTypeItem) {
        val itemFeedbackLayout = helper.getView<FrameLayout>(R.id.item_feedback_layout)
        val itemTitleTv = helper.getView<TextView>(R.id.item_feedback_title_tv)
        itemTitleTv.text = item.title

        // Both branches set the background and the text color, so a recycled chip always drops the
        // other state's style. This adapter never changes isSelected itself, so a new choice shows
        // only after the data is updated and rebound.
        if(!item.isSelected) {
            itemFeedbackLayout.setBackgroundResource(R.drawable.tab_gray_corner6)
            itemTitleTv.setTextColor(context.resources.getColor(R.color.text_black2))
        }else{
            itemTitleTv.setTextColor(context.resources.getColor(R.color.blue_text1))
            itemFeedbackLayout.setBackgroundResource(R.drawable.tab_blue_light_corner6)
        }
    }

}
