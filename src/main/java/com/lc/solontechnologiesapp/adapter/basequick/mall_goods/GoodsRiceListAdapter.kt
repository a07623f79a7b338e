/*
 * Binds GoodsRiceDataItem rows that show only an image and a title. The image URL is built from
 * picurl by ImageUtils.getImageUrl and loaded with GlideLoader.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.GoodsRiceDataItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class GoodsRiceListAdapter(
        data: MutableList<GoodsRiceDataItem>?
) : BaseQuickAdapter<GoodsRiceDataItem, BaseViewHolder>(R.layout.item_goods_rice_view, data) {

    override fun convert(holder: BaseViewHolder, item: GoodsRiceDataItem) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.picurl), holder.getView(R.id.item_list_goods_img))
        // The title goes to goods_detail_title, and this row shows no price.
        holder.setText(R.id.goods_detail_title, TextUtil.replaceEmpty(item.title))
    }
}
