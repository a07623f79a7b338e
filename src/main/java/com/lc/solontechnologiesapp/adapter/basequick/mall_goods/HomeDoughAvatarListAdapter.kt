/*
 * Shows each PinkHeaderItem's header image in a grid cell. ImageUtils.getImageUrl builds the URL,
 * and GlideLoader.loadCorner loads it with 5 as the corner argument.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.PinkHeaderItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

/**
 * Unlike the goods adapters, this constructor takes a non-nullable list.
 */
class HomeDoughAvatarListAdapter(
        data: MutableList<PinkHeaderItem>
) : BaseQuickAdapter<PinkHeaderItem, BaseViewHolder>(R.layout.item_home_dough_avatar_view, data) {

    override fun convert(helper: BaseViewHolder, item: PinkHeaderItem) {
        GlideLoader.getInstance().loadCorner(context, ImageUtils.getImageUrl(item.header),
                helper.getView(R.id.item_circle_grid_img), 5)
    }
}
