/*
 * Binds HomeGoodsItem entries as image-and-price rows. cover_url goes through
 * ImageUtils.getImageUrl into GlideLoader, and price goes through TextUtil.replaceEmptyNumValue
 * and MoneyUtils.getYMoney. No title is shown and no login check is made.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.HomeGoodsItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

/**
* @description: 新发现物品列表
*/
class NewGoodsAdapter(
        data: MutableList<HomeGoodsItem>?)
    : BaseQuickAdapter<HomeGoodsItem, BaseViewHolder>(R.layout.goods_new_item, data) {

    override fun convert(helper: BaseViewHolder, item: HomeGoodsItem) {
        //加载图片
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.cover_url),
            helper.getView(R.id.item_new_integral_img))
        // The price always shows here, whatever the login state, unlike GoodListAdapter.
        helper.setText(R.id.item_new_integral, MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.price)))
    }
}
