/*
 * Binds an article row: the cover image from picurl is resolved through ImageUtils.getImageUrl and
 * loaded by GlideLoader, followed by the title and a shortened creation time.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.ArticleItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class ArticleListAdapter(dataList: MutableList<ArticleItem>?) : BaseQuickAdapter<ArticleItem, BaseViewHolder>(
    R.layout.item_article_view, dataList) {
    override fun convert(holder: BaseViewHolder, item: ArticleItem) {

        GlideLoader.getInstance().load(context,
            ImageUtils.getImageUrl(item.picurl),
            holder.getView(R.id.item_list_goods_img))
        holder.setText(R.id.item_goods_tv,
            if (!TextUtil.isNull(item.title)) item.title else "")
        // When TextUtil.isNull accepts create_time, only its first ten characters are shown.
        // Otherwise the field is blanked, so recycled rows carry no stale value.
        holder.setText(R.id.item_time_tv,
            if (!TextUtil.isNull(item.create_time)) item.create_time?.substring(0,10) else "")


    }




}
