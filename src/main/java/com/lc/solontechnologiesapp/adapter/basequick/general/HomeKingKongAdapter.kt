/*
 * Binds a shortcut grid cell: item.icon is loaded with GlideLoader and the name is shown, blank
 * when TextUtil.isNull reports it null.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.HomeKingKongItem
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

/**
 *   Use for: 金刚区
 */
class HomeKingKongAdapter(dataList: MutableList<HomeKingKongItem>?) : BaseQuickAdapter<HomeKingKongItem, BaseViewHolder>(
    R.layout.item_kingkong_view, dataList) {

    override fun convert(helper: BaseViewHolder, item: HomeKingKongItem) {

        // The icon is passed as it stands, not through ImageUtils.getImageUrl. The !! throws a
        // NullPointerException when icon is null.
        GlideLoader.getInstance().load(context,
            item.icon!!,
            helper.getView(R.id.item_kingkong_img))
        helper.setText(R.id.item_kingkong_tv,
            if (!TextUtil.isNull(item.name)) item.name else "")

    }

}
