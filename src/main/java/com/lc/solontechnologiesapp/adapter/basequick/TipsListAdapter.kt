/*
 * Binds a tips row: the item's avatar is resolved through ImageUtils.getImageUrl and loaded into
 * the row image with GlideLoader, and the title is shown.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.TipsItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class TipsListAdapter(dataList: MutableList<TipsItem>?) : BaseQuickAdapter<TipsItem, BaseViewHolder>(
    R.layout.item_tips_view, dataList) {
    override fun convert(helper: BaseViewHolder, item: TipsItem) {

        GlideLoader.getInstance().load(context,
            ImageUtils.getImageUrl(item.avatar),
            helper.getView(R.id.item_tips_img))
        // A title that TextUtil.isNull reports as null is written as an empty string, so a
        // recycled row does not keep the previous title.
        helper.setText(R.id.item_tips_title_tv,
            if (!TextUtil.isNull(item.title)) item.title else "")

    }

}
