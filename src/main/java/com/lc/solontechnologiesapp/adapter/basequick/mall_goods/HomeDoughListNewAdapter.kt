/*
 * Binds HomeDoughItem rows in a flatter layout than HomeDoughListAdapter: one image, the title, a
 * two-size price span and the done count. The price source follows isLogin, which
 * refreshLoginStatus sets before rebinding all rows.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.itxca.spannablex.Span
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.HomeDoughItem
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

/**
 * @description: 首页推荐拼团列表
 */
class HomeDoughListNewAdapter(
    data: MutableList<HomeDoughItem>
) : BaseQuickAdapter<HomeDoughItem, BaseViewHolder>(R.layout.item_home_dough_view_new, data) {

    /**
     * Defaults to false, so rows use marketprice until refreshLoginStatus(true) is called.
     */
    var isLogin = false

    override fun convert(holder: BaseViewHolder, item: HomeDoughItem) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.picurl),
            holder.getView(R.id.item_goods_img))
        holder.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title))
        //登陆后显示拼团价，没登陆显示市场价
        val price: String = if (isLogin) {
            TextUtil.replaceEmptyNumValue(item.time_pink_price)
        } else {
            TextUtil.replaceEmptyNumValue(item.marketprice)
        }
        //处理价格文本大小
        val priceSpannable = Span.create().text("拼团价: ").absoluteSize(13)
            .text(MoneyUtils.getYMoney2(price)).absoluteSize(17)
            .spannable()
        // Each absoluteSize applies to the text just before it, so the label gets size 13 and the
        // amount gets 17.
        holder.setText(R.id.item_price_tv, priceSpannable)
        //完成拼团
        holder.setText(R.id.item_dough_sued_tv, "${MyTextUtil.getDonePinkCountText(item.done_pink_count)}人")
    }

    private fun dp2px(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    /**
     * 刷新列表登陆状态
     */
    fun refreshLoginStatus(flag: Boolean) {
        // Set before notifyDataSetChanged so convert reads the new value.
        isLogin = flag
        notifyDataSetChanged()
    }
}
