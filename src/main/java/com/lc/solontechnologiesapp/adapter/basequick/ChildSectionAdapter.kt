/*
 * Binds each child section entry of the video details result to a row of item_section_child_view,
 * showing only its title.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.httpresult.VideoFirstDetailsResult
import com.lc.solontechnologiesapp.utils.TextUtil

class ChildSectionAdapter(data: MutableList<VideoFirstDetailsResult.ChildSectionInfo>?) :
    BaseQuickAdapter<VideoFirstDetailsResult.ChildSectionInfo, BaseViewHolder>(R.layout.item_section_child_view, data) {

    override fun convert(helper: BaseViewHolder, item: VideoFirstDetailsResult.ChildSectionInfo) {
        // Writes empty text when TextUtil.isNull flags the title, so a recycled row never keeps
        // the previous item's title.
        helper.setText(R.id.item_child_title_tv, if(!TextUtil.isNull(item.title)) item.title else "")
    }

}
