/*
 * Binds after-sale order records to item_after_sale_order_view rows. The goods picture is loaded
 * through GlideLoader from a URL built by ImageUtils.getImageUrl, and the title is passed through
 * TextUtil.replaceEmpty.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.mall_goods.AfterSaleOrderItemData
import com.lc.solontechnologiesapp.configs.AfterSaleOrderStatus
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class AfterSaleOrderListAdapter(list: MutableList<AfterSaleOrderItemData>) : BaseQuickAdapter<AfterSaleOrderItemData, BaseViewHolder>(R.layout.item_after_sale_order_view,list){

    override fun convert(holder: BaseViewHolder, item: AfterSaleOrderItemData) {

        GlideLoader.getInstance().load(context,ImageUtils.getImageUrl(item.goods_picurl),holder.getView<ImageView>(R.id.pic))
        holder.setText(R.id.title,TextUtil.replaceEmpty(item.goods_title))
            .setText(R.id.next_proc_btn,AfterSaleOrderStatus.statusString(item))
    }
}
