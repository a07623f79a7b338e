/*
 * Binds score record items to rows with a title, a fixed value and label, and a value colour taken
 * from ApplyStatus.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api_config.ApplyStatus
import com.lc.solontechnologiesapp.bean_entity.ScoreRecordItem
import com.lc.solontechnologiesapp.utils.TextUtil

class ScoreRecordAdapter(data: MutableList<ScoreRecordItem>?) :
    BaseQuickAdapter<ScoreRecordItem, BaseViewHolder>(R.layout.item_score_record_view, data) {

    override fun convert(helper: BaseViewHolder, item: ScoreRecordItem) {
        // Visibility is set both ways on each bind because holders are recycled: the description
        // shows only on the first row, and the top line shows on every row except the first.
        helper.setGone(R.id.item_desc_tv, helper.layoutPosition != 0)
        helper.setGone(R.id.top_line, helper.layoutPosition == 0)

        helper.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title))
        helper.setText(R.id.item_value_tv, "+1")
        helper.setText(R.id.item_number_tv, "评价")
        helper.setTextColor(
            R.id.item_value_tv, ContextCompat.getColor(
                context, ApplyStatus.getColorByStatus(helper.layoutPosition % 2)
            )
        )

    }

}
