/*
 * Binds a vertical list of limited-time goods whose price area depends on isLogin. Logged-in rows
 * show the time-limited price, the struck market price and the limit count. Logged-out rows show
 * only the market price, in the main price field. refreshLoginStatus sets the flag and rebinds
 * every row.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.GoodItem
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

/**
 *   Use for: 垂直的
 */
class LimitGoodListVerticalAdapter(dataList: MutableList<GoodItem>?) : BaseQuickAdapter<GoodItem, BaseViewHolder>(
    R.layout.item_limit_goods_view_vertical, dataList) {

    /**
     * Read on every bind; assigning it directly leaves visible rows unchanged until they are
     * rebound.
     */
    var isLogin = false

    override fun convert(holder: BaseViewHolder, item: GoodItem) {

        GlideLoader.getInstance().load(context,
            TextUtil.replaceEmpty(item.picurl),
            holder.getView(R.id.item_list_goods_img))
        holder.setText(R.id.item_goods_tv, TextUtil.replaceEmpty(item.title))

        if (isLogin) {
            holder.setText(R.id.item_vip_price_tv, MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.time_limit_price)))
            var priceTv = holder.getView<TextView>(R.id.item_price_tv)
            MoneyUtils.setLine(priceTv)
            priceTv.text = MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.marketprice))
            holder.setText(R.id.item_show_homenum_tv, MyTextUtil.getNumText2(item.limit_homenum))
            // The VIP tag is hidden only on the row at layout position 0.
            holder.setGone(R.id.item_vip_tv, holder.layoutPosition == 0)

            // Restores the market price view, which the logged-out branch sets to gone, so a
            // recycled holder shows it again.
            holder.setVisible(R.id.item_price_tv, true)

        } else {
            holder.setText(R.id.item_vip_price_tv, MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.marketprice)))
            holder.setGone(R.id.item_price_tv, true)

        }


    }


    fun refreshLoginStatus(isLogin:Boolean){
        this.isLogin = isLogin
        this.notifyDataSetChanged()
    }
}
