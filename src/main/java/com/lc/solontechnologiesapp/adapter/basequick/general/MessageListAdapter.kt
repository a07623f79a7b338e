/*
 * Binds each MessageDataItem to a message row. The picture URL is resolved through
 * ImageUtils.getImageUrl and loaded by GlideLoader into the row image, and the title and creation
 * time are shown after passing through TextUtil.replaceEmpty.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.MessageDataItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class MessageListAdapter(data: MutableList<MessageDataItem>) : BaseQuickAdapter<MessageDataItem, BaseViewHolder>(R.layout.item_messge_view, data) {
    /**
     * Every bind issues a fresh image load, so a recycled row gets the picture of its new item and
     * not the previous one.
     */
    override fun convert(helper: BaseViewHolder, item: MessageDataItem) {
        //通知图片
        GlideLoader.getInstance()
            .load(context,ImageUtils.getImageUrl(item.picurl),helper.getView<ImageView>(R.id.item_list_goods_img))
        helper.setText(R.id.item_title_tv,TextUtil.replaceEmpty(item.title))
        //时间
        helper.setText(R.id.item_time_tv,TextUtil.replaceEmpty(item.create_time))
    }

}
