/*
 * Lists options as radio buttons where any number may be checked. selectByPosition toggles one
 * item's isSelect, convert mirrors the flag onto the button, and getSelectedParams reads the flags
 * back as text.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel

class InquiriesCreateAdapter(data: MutableList<TabPopupModel>?) :
    BaseQuickAdapter<TabPopupModel, BaseViewHolder>(R.layout.item_inquiries_create, data) {


    override fun convert(holder: BaseViewHolder, item: TabPopupModel) {

        val radioButton = holder.getView<RadioButton>(R.id.rg_screen)
        radioButton.text = item.title
        radioButton.isChecked = item.isSelect

    }

    /**
     * Throws for a position outside the data list, and rebinds all rows afterwards.
     */
    fun selectByPosition(position: Int) {
        data[position].isSelect = !data[position].isSelect
        notifyDataSetChanged()
    }

    /**
     * Joins checked titles in list order with commas: with A and C checked out of A, B, C the
     * result is "A,C", and with nothing checked it is empty.
     */
    fun getSelectedParams(): String {
        var count = 0
        var selectParams = ""
        for (model in data) {
            if (model.isSelect) {
                selectParams += if (count == 0) model.title else "," + model.title
                count++
            }
        }
        return selectParams
    }

}
