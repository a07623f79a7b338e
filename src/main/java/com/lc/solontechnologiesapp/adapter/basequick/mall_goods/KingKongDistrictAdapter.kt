/*
 * Binds HomeKingKongItem entries as icon-and-name tiles. For each item it chooses between a remote
 * image and a bundled resource.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.HomeKingKongItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class KingKongDistrictAdapter(
        data: MutableList<HomeKingKongItem>?
) : BaseQuickAdapter<HomeKingKongItem, BaseViewHolder>(R.layout.item_king_kong_view, data) {

    override fun convert(holder: BaseViewHolder, item: HomeKingKongItem) {
        // If TextUtil.isNull reports icon as set, the URL built from it is loaded. Otherwise
        // item.resource is set directly as the image resource, which also replaces any image left
        // on a recycled view.
        if (!TextUtil.isNull(item.icon)) {
            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.icon), holder.getView(R.id.item_goods_img))
        } else {
            holder.setImageResource(R.id.item_goods_img, item.resource)
        }
        // name is set as it is, without the replaceEmpty step the other adapters apply to their
        // titles.
        holder.setText(R.id.item_title_tv, item.name)
    }
}
