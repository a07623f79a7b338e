/*
 * Binds medication personnel entries to rows showing name and ID card number, both passed through
 * TextUtil.replaceEmpty.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.MedicationPersonnelItem
import com.lc.solontechnologiesapp.utils.TextUtil

class MedicationPersonnelAdapter(data: MutableList<MedicationPersonnelItem>?) :
    BaseQuickAdapter<MedicationPersonnelItem, BaseViewHolder>(R.layout.item_medication_personnel, data) {

    override fun convert(holder: BaseViewHolder, item: MedicationPersonnelItem) {
        // Here the top line stays visible only on the first row and is gone on every later one.
        holder.setGone(R.id.top_line, holder.layoutPosition != 0)
        holder.setText(R.id.item_name_tv, TextUtil.replaceEmpty(item.name))
        holder.setText(R.id.item_id_tv, TextUtil.replaceEmpty(item.id_card))
    }

}
