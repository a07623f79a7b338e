/*
 * Binds GoodListLevelFirstItem rows into the same item_home_goods_view layout as GoodListAdapter,
 * but uses cover_url for the image. The shown price depends on isLogin, which refreshLoginStatus
 * sets, and on the stored verify value read at each bind.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.GoodListLevelFirstItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

/**
 * @description: 首页底部商品
 */
class HomeBottomGoodsAdapter(data: MutableList<GoodListLevelFirstItem>?) :
    BaseQuickAdapter<GoodListLevelFirstItem, BaseViewHolder>(R.layout.item_home_goods_view, data) {

    /**
     * Defaults to false, so rows show marketprice alone until refreshLoginStatus(true) runs.
     */
    var isLogin = false

    override fun convert(holder: BaseViewHolder, item: GoodListLevelFirstItem) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.cover_url),
                holder.getView(R.id.item_goods_img))
        holder.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title))

        //已登陆并且is_verify为2时才显示优惠价格
        if (isLogin && MyApplication.basePreferences.getIs_verify() == 2){
            // Visibility is set in both branches because a recycled row may still carry the state
            // left by the other branch.
            holder.setVisible(R.id.item_line_price_tv, true)
            holder.setText(R.id.item_price_tv, MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.saleprice)))
            val linePriceTv = holder.getView<TextView>(R.id.item_line_price_tv)
            MoneyUtils.setLine(linePriceTv)
            linePriceTv.text = MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.marketprice))
        }else{
            holder.setGone(R.id.item_line_price_tv, true)
            // When the condition fails, the main price view holds marketprice instead of
            // saleprice.
            holder.setText(R.id.item_price_tv, MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.marketprice)))
        }
    }

    /**
    刷新列表登陆状态
     */
    fun refreshLoginStatus(flag: Boolean) {
        // Assigned before notifyDataSetChanged so every rebound row reads the new value.
        isLogin = flag
        notifyDataSetChanged()
    }
}
