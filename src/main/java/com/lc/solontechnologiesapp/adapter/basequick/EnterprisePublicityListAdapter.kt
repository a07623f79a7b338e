/*
 * Binds enterprise publicity items to list rows. The picture URL is resolved through ImageUtils
 * and loaded by GlideLoader, and the title and creation time are shown after
 * TextUtil.replaceEmpty.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.EnterprisePublicityItem
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class EnterprisePublicityListAdapter(data: MutableList<EnterprisePublicityItem>?) :
    BaseQuickAdapter<EnterprisePublicityItem, BaseViewHolder>(R.layout.item_enterprise_publicity_view, data) {

    override fun convert(holder: BaseViewHolder, item: EnterprisePublicityItem) {

        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.picurl),holder.getView<ImageView>(R.id.item_list_goods_img))
        // Both text fields are set on every bind because holders are reused across rows.
        holder.setText(R.id.item_title_tv,TextUtil.replaceEmpty(item.title))
        holder.setText(R.id.item_time_tv,TextUtil.replaceEmpty(item.create_time))

    }

}
