/*
 * Binds a card row with the bank name and the card number, each passed through
 * TextUtil.replaceEmpty before it is set.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.CardPackageItem
import com.lc.solontechnologiesapp.utils.TextUtil

class CardPackageAdapter(dataList: MutableList<CardPackageItem>?) : BaseQuickAdapter<CardPackageItem, BaseViewHolder>(
    R.layout.item_card_package, dataList) {

    override fun convert(holder: BaseViewHolder, item: CardPackageItem) {
        // Both fields are written on every bind, so a recycled row never keeps another card's
        // text.
        holder.setText(R.id.item_name_tv, TextUtil.replaceEmpty(item.bank_name))
        holder.setText(R.id.item_num_tv, TextUtil.replaceEmpty(item.num))
    }

}
