/*
 * Binds the goods of an order being confirmed to item_confirm_order_with_goods rows with picture,
 * attribute text, sale price and quantity. The quantity shown is the item's num field, which
 * refreshNumByPosition overwrites before redrawing.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.mall_goods.ConfirmOrderWithGoodsItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class ConfirmOrderWithGoodsListAdapter(list:MutableList<ConfirmOrderWithGoodsItem>) : BaseQuickAdapter<ConfirmOrderWithGoodsItem, BaseViewHolder>(R.layout.item_confirm_order_with_goods,list){

    override fun convert(holder: BaseViewHolder, item: ConfirmOrderWithGoodsItem) {

        GlideLoader.getInstance().load(context,ImageUtils.getImageUrl(item.picurl),holder.getView<ImageView>(R.id.pic))
        val attr_detail=TextUtil.replaceEmpty(item.attr_detail)
        // The item_title_tv view shows the attribute detail, with each __ separator turned into a
        // tab.
        holder.setText(R.id.item_title_tv,attr_detail.replace("__","\t"))
            .setText(R.id.price,MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.saleprice)))
            .setText(R.id.calculate_number,TextUtil.replaceEmptyNumValue(item.num))
    }

    /**
     * Stores num exactly as given, then redraws every row, not only the changed one. A position
     * outside the list throws from the list access.
     */
    fun refreshNumByPosition(num:String,position:Int){
        data[position].num=num
        notifyDataSetChanged()
    }
}
