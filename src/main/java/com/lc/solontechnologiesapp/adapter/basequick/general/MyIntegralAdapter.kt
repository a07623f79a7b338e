/*
 * Binds points-change records, one per row. Each row shows a type label, the time, a signed amount
 * and the remaining balance, and the year view is shown only on the first row.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.IntegralRecordItem
import com.lc.solontechnologiesapp.utils.TextUtil

class MyIntegralAdapter(data: MutableList<IntegralRecordItem>) : BaseQuickAdapter<IntegralRecordItem, BaseViewHolder>(R.layout.item_my_integral_view, data) {
    /**
     * An info of 1 prefixes the amount with "+" and any other value with "-"; for example, info 2
     * with amount 30 shows "-" followed by replaceEmptyNumValue's output for 30.
     */
    override fun convert(holder: BaseViewHolder, item: IntegralRecordItem) {

        // setGone hides the year for every position except 0, so the year appears once at the top
        // of the list.
        holder.setGone(R.id.year_tv, holder.layoutPosition != 0)
        //类型
        holder.setText(R.id.type_tv, IntegralRecordItem.getStringByType(item.type))
        //时间
        holder.setText(R.id.item_time_tv, TextUtil.replaceEmpty(item.create_time))
        //积分变动
        holder.setText(R.id.item_integral_tv,  (if(item.info == 1) "+" else "-")+ TextUtil.replaceEmptyNumValue(item.amount))
        //剩余积分
        holder.setText(R.id.shengyu_tv, "剩余"+TextUtil.replaceEmptyNumValue(item.now_integral))
    }
}
