/*
 * Binds each ShareItem to a share-option row, with the item's name as the label and its imageId
 * drawable as the icon.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.ShareItem

/**
 * 分享类型适配器
 */
class ShareAdapter(data: MutableList<ShareItem>) : BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_share_view, data) {
    override fun convert(helper: BaseViewHolder, item: ShareItem) {
        helper.setText(R.id.item_share_tv,item.share_name)
        helper.setImageResource(R.id.item_share_img,item.imageId)
    }
}
