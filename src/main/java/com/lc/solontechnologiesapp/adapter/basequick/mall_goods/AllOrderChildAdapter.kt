/*
 * Binds the goods lines of one order to item_all_order_child_view rows showing attributes, unit
 * price, line total and quantity. Each numeric field passes through TextUtil.replaceEmptyNumValue
 * before it is formatted.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.OrderGoodsItemData
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil

class AllOrderChildAdapter(list: MutableList<OrderGoodsItemData>) : BaseQuickAdapter<OrderGoodsItemData, BaseViewHolder>(R.layout.item_all_order_child_view,list){

    override fun convert(holder: BaseViewHolder, item: OrderGoodsItemData) {

        val attr=TextUtil.replaceEmpty(item.attr_detail)
        // Each double-underscore separator is shown as a tab, so color:red__size:L appears as the
        // two pairs with a tab between them.
        holder.setText(R.id.item_attr_tv,attr.replace("__","\t"))
            .setText(R.id.price,"单价:"+MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.goods_money)))
            .setText(R.id.item_all_price_tv,MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.money)))
            .setText(R.id.item_num_tv,"x"+TextUtil.replaceEmptyNumValue(item.goods_num))
    }
}
