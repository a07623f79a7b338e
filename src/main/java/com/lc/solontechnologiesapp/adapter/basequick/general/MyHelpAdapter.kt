/*
 * Binds MyHelpItem rows that show a title plus either an icon or a short text. That text comes
 * from collect_goods, a count held on the adapter rather than on the items. refreshData replaces
 * the count and rebinds every row.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.new_entity.MyHelpItem

class MyHelpAdapter(data: MutableList<MyHelpItem>) : BaseQuickAdapter<MyHelpItem, BaseViewHolder>(R.layout.item_my_help_view, data) {

    /**
     * Stays "0" until refreshData supplies a count.
     */
    var collect_goods = "0"

    override fun convert(holder: BaseViewHolder, item: MyHelpItem) {
        // An iconId of 0 means the row has no icon and shows position-based text instead. Only
        // position 0 gets collect_goods, and any other icon-less row gets an empty string.
        if(item.iconId == 0) {
            holder.setText(R.id.item_tv, getStringByPosition(holder.layoutPosition))
        }else{
            holder.getView<ImageView>(R.id.item_img)
                .setImageResource(item.iconId)
        }
        holder.setText(R.id.item_title_tv, item.title)



    }

    /**
     * 刷新商品数量
     */
    fun refreshData(collect_goods: String) {
        this.collect_goods = collect_goods
        notifyDataSetChanged()
    }


    fun getStringByPosition(position:Int):String{
        return when(position){
            0-> collect_goods
            else -> ""
        }
    }
}
