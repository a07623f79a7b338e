/*
 * Shows each TabPopupModel as a radio button in a selectable list. The checked state is read from
 * the item's isSelect flag, and selectByPosition rewrites those flags and rebinds every row.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel

class ScreenAreaAdapter(data: MutableList<TabPopupModel>) : BaseQuickAdapter<TabPopupModel, BaseViewHolder>(R.layout.item_screen, data) {
    override fun convert(holder: BaseViewHolder, item: TabPopupModel) {
        //title
        val rg = holder.getView<RadioButton>(R.id.rg_screen)
        // Checked state is set on every bind, so recycled buttons never keep a stale check.
        rg.text = item.title
        //是否被选中
        rg.isChecked = item.isSelect
    }

    /**
     * 根据下标进行选择
     */
    fun selectByPosition(position: Int){
        // Clears every flag except the one at position, so at most one item is selected at a time.
        for ((index ,item )in data.withIndex()){
            item.isSelect = position == index
        }
        notifyDataSetChanged()
    }
}
