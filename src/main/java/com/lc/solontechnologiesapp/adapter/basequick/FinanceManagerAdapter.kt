/*
 * Binds apply-record items to rows of item_finance_manager_view: a title, a four-line detail block
 * and a status label whose text and colour both come from ApplyStatus. The separator above the
 * first row is removed.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api_config.ApplyStatus
import com.lc.solontechnologiesapp.bean_entity.ApplyRecordItem
import com.lc.solontechnologiesapp.utils.TextUtil

class FinanceManagerAdapter(data: MutableList<ApplyRecordItem>?) :
    BaseQuickAdapter<ApplyRecordItem, BaseViewHolder>(R.layout.item_finance_manager_view, data) {

    override fun convert(helper: BaseViewHolder, item: ApplyRecordItem) {
        // Rows are recycled, so the top line's visibility is set on every bind; it is gone only at
        // layout position 0.
        helper.setGone(R.id.top_line, helper.layoutPosition == 0)
        helper.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title))
        // The detail block joins four labelled lines with newline characters into one text view.
        helper.setText(
            R.id.item_number_tv,
            "请款类型:" + TextUtil.replaceEmpty(item.create_time) + "\n请款金额:" + TextUtil.replaceEmpty(item.create_time) + "\n提交时间:" + TextUtil.replaceEmpty(
                item.create_time
            ) + "\n请款理由:" + TextUtil.replaceEmpty(item.create_time)
        )
        helper.setText(
            R.id.item_value_tv,
            ApplyStatus.getStrByStatus(helper.layoutPosition % 2)
        )
        helper.setTextColor(
            R.id.item_value_tv,
            ContextCompat.getColor(
                context,
                ApplyStatus.getColorByStatus(helper.layoutPosition % 2)
            )
        )
    }

}
