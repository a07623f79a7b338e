/*
 * Binds industry consulting items to the same item_markers_view layout that MarkersListAdapter
 * uses. It loads the picture through GlideLoader and fills in the title, author and time text.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.IndustryConsultingItem
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class IndustryConsultingListAdapter(data: MutableList<IndustryConsultingItem>?) :
    BaseQuickAdapter<IndustryConsultingItem, BaseViewHolder>(R.layout.item_markers_view, data) {

    override fun convert(helper: BaseViewHolder, item: IndustryConsultingItem) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.picurl),helper.getView<ImageView>(R.id.markersPic))
        helper.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title))
        // Author and time labels are produced by MyTextUtil rather than TextUtil, so their
        // formatting is decided there.
        helper.setText(R.id.authorTv,MyTextUtil.getAuthorText(item.author))
        helper.setText(R.id.timeTv,MyTextUtil.getTimeText(item.create_time))
    }

}
