/*
 * Binds each BannerItem to a single grid image. Only picurl is used: it is resolved through
 * ImageUtils.getImageUrl and loaded into the cell with GlideLoader.loadCorner.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.BannerItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

class SingleImageAdapter(data: MutableList<BannerItem>) : BaseQuickAdapter<BannerItem, BaseViewHolder>(
    R.layout.item_circle_gridimg_view, data) {
    override fun convert(holder: BaseViewHolder, item: BannerItem) {
        // The loadCorner call passes 5 as its final argument, and nothing else in the row is
        // bound.
        GlideLoader.getInstance()
            .loadCorner(context, ImageUtils.getImageUrl(item.picurl),holder.getView<ImageView>(R.id.item_circle_grid_img),5)
    }
}
