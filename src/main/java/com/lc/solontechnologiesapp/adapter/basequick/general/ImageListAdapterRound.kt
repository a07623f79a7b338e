/*
 * Uses the same binding as ImageListAdapter but with the item_image_view3 layout: each string goes
 * through ImageUtils.getImageUrl and GlideLoader into the item image.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

class ImageListAdapterRound(dataList: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_image_view3, dataList) {
    override fun convert(holder: BaseViewHolder, item: String) {
        GlideLoader.getInstance().load(context,
            ImageUtils.getImageUrl(item),
            holder.getView(R.id.item_list_goods_img))

    }
}
