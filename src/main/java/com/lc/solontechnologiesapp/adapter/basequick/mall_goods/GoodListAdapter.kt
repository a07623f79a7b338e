/*
 * Binds GoodItem rows into item_home_goods_view and picks how prices show from a login flag and
 * the stored verify value. convert runs for each bound row. refreshLoginStatus changes the flag
 * and rebinds every row, so the pricing follows the latest call.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.GoodItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class GoodListAdapter(data: MutableList<GoodItem>?) :
    BaseQuickAdapter<GoodItem, BaseViewHolder>(R.layout.item_home_goods_view, data) {

    /**
     * Starts false, so until refreshLoginStatus(true) is called, every row takes the else branch
     * and shows only marketprice.
     */
    var isLogin = false

    override fun convert(holder: BaseViewHolder, item: GoodItem) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.picurl),
                holder.getView(R.id.item_goods_img))
        holder.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title))
        // Both conditions must hold. getIs_verify() is read on each bind, so a change to it shows
        // only after rows are rebound.
        if (isLogin && MyApplication.basePreferences.getIs_verify() == 2){
            holder.setVisible(R.id.item_line_price_tv, true)
            holder.setText(R.id.item_price_tv, MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.saleprice)))
            val linePriceTv = holder.getView<TextView>(R.id.item_line_price_tv)
            MoneyUtils.setLine(linePriceTv)
            linePriceTv.text = MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.marketprice))
        }else{
            // Rows are recycled, so this branch must hide the second price view that the other
            // branch may have made visible for an earlier item.
            holder.setGone(R.id.item_line_price_tv, true)
            holder.setText(R.id.item_price_tv, MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.marketprice)))
        }
    }

    /**
    刷新列表登陆状态
     */
    fun refreshLoginStatus(flag: Boolean) {
        // Set before notifyDataSetChanged because the rebind reads it in convert.
        isLogin = flag
        notifyDataSetChanged()
    }
}
