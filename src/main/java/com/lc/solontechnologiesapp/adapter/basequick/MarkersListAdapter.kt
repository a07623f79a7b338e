/*
 * Binds marker items to item_markers_view rows. The picture is loaded through ImageUtils and
 * GlideLoader, the title through TextUtil.replaceEmpty, and author and time through MyTextUtil.
 * The binding matches IndustryConsultingListAdapter, so changes to the shared layout affect both.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.MarkersItem
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class MarkersListAdapter(data: MutableList<MarkersItem>?) :
    BaseQuickAdapter<MarkersItem, BaseViewHolder>(R.layout.item_markers_view, data) {

    override fun convert(helper: BaseViewHolder, item: MarkersItem) {
        // The image is loaded on every bind because the markersPic view is reused between rows.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.picurl),helper.getView<ImageView>(R.id.markersPic))
        helper.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title))
        helper.setText(R.id.authorTv,MyTextUtil.getAuthorText(item.author))
        helper.setText(R.id.timeTv,MyTextUtil.getTimeText(item.create_time))
    }

}
