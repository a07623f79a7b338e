/*
 * Binds goods items to major_goods_item cells showing picture, title and market price.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.GoodItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class MajorRecommendGoodsAdapter(data: MutableList<GoodItem>?) : BaseQuickAdapter<GoodItem, BaseViewHolder>(R.layout.major_goods_item, data) {
    override fun convert(holder: BaseViewHolder, item: GoodItem) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.picurl),holder.getView<ImageView>(R.id.item_goods_img))
        holder.setText(R.id.item_goods_name_tv, TextUtil.replaceEmpty(item.title))
        // The market price is first passed through TextUtil.replaceEmptyNumValue, then
        // MoneyUtils.getYMoney formats the result, so getYMoney receives the replaced value rather
        // than the raw field.
        holder.setText(R.id.item_goods_price_tv, MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.marketprice)))
    }
}
