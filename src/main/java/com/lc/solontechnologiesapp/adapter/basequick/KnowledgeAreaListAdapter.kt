/*
 * Binds knowledge area items to a picture and a title, loading item.picture through ImageUtils and
 * GlideLoader.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.KnowledgeAreaItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class KnowledgeAreaListAdapter(data: MutableList<KnowledgeAreaItem>?) :
    BaseQuickAdapter<KnowledgeAreaItem, BaseViewHolder>(R.layout.item_knowledge_area_view, data) {

    var type = 0

    override fun convert(helper: BaseViewHolder, item: KnowledgeAreaItem) {

        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.picture),
            helper.getView<ImageView>(R.id.item_store_goods_img)
        )
        // The title goes through TextUtil.replaceEmpty2, unlike the replaceEmpty used by the other
        // list adapters here.
        helper.setText(R.id.item_store_goods_title_tv, TextUtil.replaceEmpty2(item.title))

    }

}
