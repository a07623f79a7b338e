/*
 * Binds OccupationalVideotem rows with a cover image, title, description and publish time. The
 * cover comes from banner_file via ImageUtils.getImageUrl and GlideLoader. Each text field is
 * checked with TextUtil.isNull and set to an empty string when that check is true.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.OccupationalVideotem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class OccupationVideoAdapter(data: MutableList<OccupationalVideotem>) :
    BaseQuickAdapter<OccupationalVideotem, BaseViewHolder>(R.layout.item_occupational_video_view, data) {
    /**
     * The publish time shows only the first 10 characters of create_time, so a non-null
     * create_time must be at least 10 characters long.
     */
    override fun convert(helper: BaseViewHolder, item: OccupationalVideotem) {

        GlideLoader.getInstance()
            .load(context, ImageUtils.getImageUrl(item.banner_file),
                helper.getView<ImageView>(R.id.item_occupational_video_img))
        // Title and description fall back to an empty string instead of being set from a value
        // that TextUtil.isNull reports as null.
        helper.setText(R.id.item_occupational_video_title_tv,if(!TextUtil.isNull(item.title)) item.title else "")
        helper.setText(R.id.item_occupational_video_desc_tv,if(!TextUtil.isNull(item.describle)) item.describle else "" )
        //发布时间
        helper.setText(R.id.item_occupational_video_time_tv, if (!TextUtil.isNull(item.create_time)) item.create_time?.substring(0,10) else "")
    }

}
