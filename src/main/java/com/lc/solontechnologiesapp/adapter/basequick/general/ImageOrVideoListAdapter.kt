/*
 * Binds a media thumbnail that is either a picture or a video. A video_url that is neither null
 * nor zero length marks a video, which shows the play icon and loads cover_view. Otherwise the
 * play icon is gone and picurl is loaded. Both paths resolve the address through
 * ImageUtils.getImageUrl.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.RepairImageItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

class ImageOrVideoListAdapter(dataList: MutableList<RepairImageItem>?) : BaseQuickAdapter<RepairImageItem, BaseViewHolder>(
    R.layout.item_image_view, dataList) {
    override fun convert(holder: BaseViewHolder, item: RepairImageItem) {
        val isHasVideo = !TextUtils.isEmpty(item.video_url)
        holder.setGone(R.id.play_start, !isHasVideo)
        GlideLoader.getInstance().load(context,
            ImageUtils.getImageUrl(if (isHasVideo) item.cover_view else item.picurl),
            holder.getView(R.id.item_list_goods_img))

    }
}
