/*
 * Shows one row per attribute group, each holding a flow-laid-out nested list of that group's
 * values. Selection is stored in each GoodsAttrItemData's isSelected flag. A tap makes the tapped
 * value the only selected one in its group and then calls the abstract onSelect with the group's
 * row position, which a subclass implements. The three getSelectData methods walk every group in
 * list order and read those flags to return the chosen values in different forms.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrItemData
import com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrItemParentData
import com.lc.solontechnologiesapp.postJson.AttrValuesSelectedItem
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.FlowRecyclerView
import com.library.flowlayout.FlowLayoutManager

abstract class FawAttrAdapter(list: MutableList<GoodsAttrItemParentData>) : BaseQuickAdapter<GoodsAttrItemParentData, BaseViewHolder>(R.layout.item_attr_layout,list){

    override fun convert(holder: BaseViewHolder, item: GoodsAttrItemParentData) {
        holder.setText(R.id.tv_attr_title,item.title)
        val recyclerview=holder.getView<FlowRecyclerView>(R.id.recyclerview)
        val flowLayoutManager=FlowLayoutManager()
        recyclerview.layoutManager=flowLayoutManager
        // A new layout manager and inner adapter are created on every bind. Selection still
        // survives rebinding, because the flags are written onto the item objects in item.attrs.
        val attrAdapter=AttrAdapter(item.attrs)
        recyclerview.adapter=attrAdapter
        attrAdapter.setOnItemClickListener { _, _, position ->
            val attr=attrAdapter.getItem(position)
            // The flags are updated before onSelect runs, so the subclass already sees the new
            // choice if it reads the selection.
            attrAdapter.selectByPosition(position)
            onSelect(holder.layoutPosition,attr)
        }
    }


    abstract fun onSelect(position:Int,attr:GoodsAttrItemData)


    /**
     * Returns one name and value pair for each selected value, in group order. A group with
     * nothing selected adds nothing.
     */
    fun getSelectData():ArrayList<AttrValuesSelectedItem>{

        val values=ArrayList<AttrValuesSelectedItem>()
        for (index in data.indices){
            val parent=data[index]
            for (index in parent.attrs.indices){
                if (parent.attrs[index].isSelected){
                    val item=AttrValuesSelectedItem()
                    item.name=parent.title
                    item.value=parent.attrs[index].title
                    values.add(item)
                }
            }
        }
        return values
    }

    /**
     * Builds name:value pairs joined by __. For example, Color=Red and Size=L give
     * Color:Red__Size:L. The num counter only keeps the separator out before the first pair.
     */
    fun getSelectData2():String{
        var attrs=""
        var num=0
        for (index in data.indices){
            val parent=data[index]
           for (index in parent.attrs.indices){
               if (parent.attrs[index].isSelected){
                   val name=parent.title
                   val value=parent.attrs[index].title
                   if (num==0){
                       attrs+=name+":"+value
                   }else{
                       attrs+="__"+name+":"+value
                   }
                   num++
               }
           }
        }
        return attrs
    }
    /**
     * Concatenates the selected value titles in group order with nothing between them, so Red and
     * L give RedL. Nothing selected gives an empty result.
     */
    fun getSelectData3():String{
        var attrs=""
        var num=0
        for (index in data.indices){
            val parent=data[index]
            for (index in parent.attrs.indices){
                if (parent.attrs[index].isSelected){
                    val value=parent.attrs[index].title
                    if (num==0){
                        attrs+=value
                    }else{
                        attrs+=value
                    }
                    num++
                }
            }
        }
        return attrs
    }



    inner class AttrAdapter(data:MutableList<GoodsAttrItemData>): BaseQuickAdapter<GoodsAttrItemData,BaseViewHolder>(R.layout.item_attr_good,data){
        override fun convert(holder: BaseViewHolder, attribute: GoodsAttrItemData) {
            // Each value is drawn as a chip whose background and text color follow isSelected, and
            // its title is passed through TextUtil.replaceEmpty2.
            holder.setBackgroundResource(R.id.item_attr_tv,if (attribute.isSelected) R.drawable.shape_main_corner5 else R.drawable.shape_gray_corners5)
            holder.setTextColor(R.id.item_attr_tv,ContextCompat.getColor(context,if (attribute.isSelected) R.color.white else R.color.text_gray_dark))
            holder.setText(R.id.item_attr_tv,TextUtil.replaceEmpty2(attribute.title))
        }


        /**
         * Allows one choice per group. For example, selecting position 2 of four values leaves
         * only the third one flagged, and the whole inner list is then redrawn.
         */
        fun selectByPosition(position: Int){
            for (index in  data.indices){
                data[index].isSelected=position==index
            }
            notifyDataSetChanged()
        }
    }
}
