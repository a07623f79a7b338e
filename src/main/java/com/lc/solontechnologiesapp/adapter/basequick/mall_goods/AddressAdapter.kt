/*
 * Binds AddressDataItem records to item_address_view rows showing name, phone, the province, city
 * and area joined into one string, and the street address. A row counts as default when is_default
 * equals 1, which sets both its checkbox and the default label. A tap on the address_default_views
 * frame changes no data: it only reports the checkbox state and row position to
 * onItemSelectListener, and the caller then updates is_default through a refreshDataByPosition
 * overload. isEdit, changed through setEdits, decides whether the set-default area and divider are
 * shown.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.widget.CheckBox
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListenerWithPosition
import com.lc.solontechnologiesapp.utils.TextUtil

class AddressAdapter(data: MutableList<AddressDataItem>) : BaseQuickAdapter<AddressDataItem, BaseViewHolder>(R.layout.item_address_view,data){

    /**
     * Receives taps on the default area, and a null value means taps are ignored. It is set
     * directly or through setSelectListener.
     */
    var onItemSelectListener: OnItemSelectListenerWithPosition?=null

    private var isEdit=false

    override fun convert(helper: BaseViewHolder, item: AddressDataItem) {

        val checkbox=helper.getView<CheckBox>(R.id.address_default_checkbox)
        val isCheck=item.is_default==1
        checkbox.isChecked=isCheck
        val set_views=helper.getView<FrameLayout>(R.id.address_default_views)
        set_views.setOnClickListener {
            // Both the checkbox state and layoutPosition are read when the tap happens, not when
            // the row was bound.
            onItemSelectListener?.onSelect(checkbox.isChecked,helper.layoutPosition)
        }
        helper.setText(R.id.name, TextUtil.replaceEmpty(item.name))
            .setText(R.id.phone, TextUtil.replaceEmpty(item.mobile))
            .setText(R.id.area, TextUtil.replaceEmpty(item.province)+TextUtil.replaceEmpty(item.city)+TextUtil.replaceEmpty(item.area))
            .setText(R.id.detail, TextUtil.replaceEmpty(item.address))
            .setVisible(R.id.address_default_tv,isCheck)
            .setGone(R.id.address_set_default_layout,!isEdit)
            .setGone(R.id.line, !isEdit)
    }


    /**
     * Makes the given row the only default. For example, with three items and position 1, the
     * flags become 0, 1, 0. A position outside the list clears every flag.
     */
    fun refreshDataByPosition(position: Int){
        for (index in data.indices){
            data[index].is_default=if (position==index) 1 else 0
        }
        notifyDataSetChanged()
    }

    /**
     * Sets one row's flag and leaves the others alone, so more than one row can end up with 1.
     */
    fun refreshDataByPosition(position: Int,is_default:Int){
        data[position].is_default=is_default
        notifyDataSetChanged()
    }

    fun setEdits(params: Boolean) {
        this.isEdit = params
        notifyDataSetChanged()
    }

    fun setSelectListener(params: OnItemSelectListenerWithPosition) {
        this.onItemSelectListener = params
    }
}
