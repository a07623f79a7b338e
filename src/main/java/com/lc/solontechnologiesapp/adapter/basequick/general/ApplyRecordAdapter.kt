/*
 * Binds an application record row: a title, a three-line block of time labels, and a status label
 * whose text and color both come from ApplyStatus.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api_config.ApplyStatus
import com.lc.solontechnologiesapp.bean_entity.ApplyRecordItem
import com.lc.solontechnologiesapp.utils.TextUtil

class ApplyRecordAdapter(dataList: MutableList<ApplyRecordItem>?) : BaseQuickAdapter<ApplyRecordItem, BaseViewHolder>(
    R.layout.item_apply_record_view, dataList) {

    override fun convert(helper: BaseViewHolder, item: ApplyRecordItem) {
        // The divider above the row is hidden only for the row at layout position 0, so the list
        // starts without a leading line.
        helper.setGone(R.id.top_line,helper.layoutPosition ==0)
        // Every field passes through TextUtil.replaceEmpty before it is set.
        helper.setText(R.id.title_tv, TextUtil.replaceEmpty(item.title))
        helper.setText(R.id.content_tv,"开始时间:"+ TextUtil.replaceEmpty(item.create_time)+"\n"+
                "结束时间:"+ TextUtil.replaceEmpty(item.create_time) +"\n"+
                "提交时间:"+TextUtil.replaceEmpty(item.create_time))
        helper.setText(R.id.item_status_tv, ApplyStatus.getStrByStatus(helper.layoutPosition%2))
        helper.setTextColor(R.id.item_status_tv, ContextCompat.getColor(context,ApplyStatus.getColorByStatus(helper.layoutPosition%2)))
    }

}
