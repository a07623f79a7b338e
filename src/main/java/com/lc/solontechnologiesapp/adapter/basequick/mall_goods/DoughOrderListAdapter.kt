/*
 * Binds DoughOrderItemData orders to item_dough_order_view rows. Each row shows the order number,
 * goods picture and title, a status label from DoughOrderStatus.statusString, the price, the
 * market price and the group figures. The delete button appears only when the status is "1".
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.mall_goods.DoughOrderItemData
import com.lc.solontechnologiesapp.configs.DoughOrderStatus
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class DoughOrderListAdapter(list: MutableList<DoughOrderItemData>) : BaseQuickAdapter<DoughOrderItemData, BaseViewHolder>(R.layout.item_dough_order_view,list){

    override fun convert(holder: BaseViewHolder, item: DoughOrderItemData) {

        holder.setText(R.id.order_num_tv,"订单号："+TextUtil.replaceEmpty(item.order_sn))

        GlideLoader.getInstance().load(context,ImageUtils.getImageUrl(item.goods_picurl),holder.getView<ImageView>(R.id.pic))
        holder.setText(R.id.title,TextUtil.replaceEmpty(item.goods_title))
            .setText(R.id.status,DoughOrderStatus.statusString(item.status))
            .setText(R.id.price, MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.goods_money)))
        val origin_price_tv=holder.getView<TextView>(R.id.origin_price)
        // MoneyUtils.setLine is applied to this view on every bind, because a recycled row may
        // come from any item.
        MoneyUtils.setLine(origin_price_tv)
        origin_price_tv.text=MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.goods_marketprice))

        // With other_num 2 and pink_num 3, the texts read 差2人拼成 邀请好友 and 3人团.
        holder.setText(R.id.other_num_tv,"差${TextUtil.replaceEmptyNumValue(item.other_num)}人拼成 邀请好友")
            .setGone(R.id.delete_btn,TextUtil.replaceEmpty(item.status)!="1")
            .setText(R.id.pink_num_tv,"${TextUtil.replaceEmptyNumValue(item.pink_num)}人团")
    }
}
