/*
 * Binds each GoodsParamsItem as a name/value row in the parameter dialog. Both title and value
 * pass through TextUtil.replaceEmpty before display.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.GoodsParamsItem
import com.lc.solontechnologiesapp.utils.TextUtil

class GoodsParamsListAdapter(
        data: MutableList<GoodsParamsItem>?
) : BaseQuickAdapter<GoodsParamsItem, BaseViewHolder>(R.layout.good_dialog_parameter_item, data) {

    /**
     * Holds no state, so each row depends only on its own item.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsParamsItem) {
        holder.setText(R.id.params_name, TextUtil.replaceEmpty(item.title))
        holder.setText(R.id.params_value, TextUtil.replaceEmpty(item.value))
    }
}
