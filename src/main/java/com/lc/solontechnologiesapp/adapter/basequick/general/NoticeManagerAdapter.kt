/*
 * Binds ArticleItem rows with a picture, title, read count and creation time. The picture URL goes
 * through ImageUtils.getImageUrl into GlideLoader, and the text fields pass through the TextUtil
 * and MyTextUtil helpers.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.ArticleItem
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class NoticeManagerAdapter(data: MutableList<ArticleItem>) : BaseQuickAdapter<ArticleItem, BaseViewHolder>(R.layout.item_article_view, data) {
    override fun convert(helper: BaseViewHolder, item: ArticleItem) {

        // The divider above a row is hidden only on the first row, so dividers appear between
        // articles and not above the first one.
        helper.setGone(R.id.top_line,helper.layoutPosition == 0)
        //通知图片
        GlideLoader.getInstance()
            .load(context,ImageUtils.getImageUrl(item.picurl),helper.getView<ImageView>(R.id.item_img))
        helper.setText(R.id.item_title_tv,TextUtil.replaceEmpty(item.title))
        // view_num is shown through MyTextUtil.getReadText rather than as a raw number.
        helper.setText(R.id.read_tv,MyTextUtil.getReadText(item.view_num))
        //时间
        helper.setText(R.id.time_tv,TextUtil.replaceEmpty(item.create_time))
    }
}
