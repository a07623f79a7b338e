/*
 * Binds GoodItem rows into the vertical goods layout and always shows both prices, with no login
 * check. saleprice goes in the main price view and marketprice in the second view.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.GoodItem
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class GoodListVerticalAdapter(data: MutableList<GoodItem>?) :
    BaseQuickAdapter<GoodItem, BaseViewHolder>(R.layout.item_goods_view_vertical, data) {

    override fun convert(holder: BaseViewHolder, item: GoodItem) {
        GlideLoader.getInstance().load(context, TextUtil.replaceEmpty(item.picurl),
                holder.getView(R.id.item_goods_img))
        holder.setText(R.id.goods_detail_title, TextUtil.replaceEmpty(item.title))
        // The sale price goes through getYMoney2, while the market price below uses getYMoney, so
        // the two texts can be formatted differently.
        holder.setText(R.id.item_price_tv, MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.saleprice)))
        val linePriceTv = holder.getView<TextView>(R.id.item_line_price_tv)
        // setLine is applied on every bind, before the text is set, so recycled views get it too.
        MoneyUtils.setLine(linePriceTv)
        linePriceTv.text = MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.marketprice))
    }
}
