/*
 * Binds recommended videos to rows with a banner image, title, description and a date trimmed from
 * create_time. The divider above the first row is hidden.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.RecommendVideotem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class RecommendVideoAdapter(data: MutableList<RecommendVideotem>?) :
    BaseQuickAdapter<RecommendVideotem, BaseViewHolder>(R.layout.item_recommend_video_view, data) {

    override fun convert(helper: BaseViewHolder, item: RecommendVideotem) {
        // Uses adapterPosition, the item's index in the adapter, for the first-row check.
        helper.setGone(R.id.top_line_tv, helper.adapterPosition == 0)
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.banner_file),
            helper.getView<ImageView>(R.id.item_recommend_video_img)
        )
        helper.setText(R.id.item_recommend_video_title_tv, if(!TextUtil.isNull(item.title)) item.title else "")
        helper.setText(R.id.item_recommend_video_desc_tv, if(!TextUtil.isNull(item.describle)) item.describle else "")
        // Keeps only the first ten characters of create_time, and a non-null value shorter than
        // ten characters makes substring throw. When TextUtil.isNull flags it, the field stays
        // empty.
        var time: String? = ""
        if (!TextUtil.isNull(item.create_time)) {
            time = item.create_time?.substring(0, 10)
        }
        helper.setText(R.id.item_recommend_video_time_tv, time)
    }

}
