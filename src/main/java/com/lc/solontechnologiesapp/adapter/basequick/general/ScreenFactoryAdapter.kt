/*
 * Shows TabPopupModel rows as radio buttons using the item_factory_screen layout. The button's
 * checked state mirrors each item's isSelect flag. selectByPosition keeps at most one item
 * selected and then refreshes the whole list.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel

    class ScreenFactoryAdapter(data: MutableList<TabPopupModel>) : BaseQuickAdapter<TabPopupModel, BaseViewHolder>(R.layout.item_factory_screen, data) {
        override fun convert(holder: BaseViewHolder, item: TabPopupModel) {
            //title
            val rg = holder.getView<RadioButton>(R.id.rg_screen)
            // The text and checked state are both reset on each bind, so recycled rows show only
            // the current item.
            rg.text = item.title
            //是否被选中
            rg.isChecked = item.isSelect
        }

        /**
         * 根据下标进行选择
         */
        fun selectByPosition(position: Int){
            // A position outside the list leaves every item unselected.
            for ((index ,item )in data.withIndex()){
                item.isSelect = position == index
            }
            notifyDataSetChanged()
        }
    }
