/*
 * Binds coupons to item_select_coupon_view rows showing price, title and validity range.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.CouponItemData
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil

class CouponSelectAdapter(list: MutableList<CouponItemData>) : BaseQuickAdapter<CouponItemData, BaseViewHolder>(R.layout.item_select_coupon_view,list){

    override fun convert(holder: BaseViewHolder, item: CouponItemData) {

        // The top divider shows only on the row at layoutPosition 0 and is hidden on every later
        // row.
        holder.setGone(R.id.top_line,holder.layoutPosition!=0)
            .setText(R.id.price, MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.price)))
            .setText(R.id.title ,TextUtil.replaceEmpty(item.title))
            .setText(R.id.date,TextUtil.replaceEmpty(item.start_time)+"-"+TextUtil.replaceEmpty(item.end_time))
    }
}
