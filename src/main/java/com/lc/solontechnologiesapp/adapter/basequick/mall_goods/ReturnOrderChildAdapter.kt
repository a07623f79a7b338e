/*
 * Binds after-sales goods entries to list rows showing the attributes, the unit price and a
 * quantity, and lets a caller change a row's quantity and later read every row back as request
 * objects. refreshNumByPosition writes the new count into the backing item, so getSelectedParams
 * picks it up when it builds its entries from the same list.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.mall_goods.AfterSalesGoodsItemData
import com.lc.solontechnologiesapp.postJson.AfterSalesGoodsItemJson
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil

class ReturnOrderChildAdapter(data: MutableList<AfterSalesGoodsItemData>?) :
    BaseQuickAdapter<AfterSalesGoodsItemData, BaseViewHolder>(R.layout.item_return_order_child_view, data) {

    override fun convert(holder: BaseViewHolder, item: AfterSalesGoodsItemData) {
        // attribute parts are joined with "__"; show them tab-separated
        holder.setText(R.id.item_attr_tv, TextUtil.replaceEmpty(item.attr_detail).replace("__", "\t"))
        holder.setText(R.id.item_goods_price, "单价:${MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.goods_money))}")
        holder.setText(R.id.calculate_number, TextUtil.replaceEmptyNumValue(item.goods_num))
    }

    /**
     * Overwrites the stored count of one row and redraws the whole list; position must lie inside
     * the data list or the index lookup throws.
     */
    fun refreshNumByPosition(num: String, position: Int) {
        data[position].goods_num = num
        notifyDataSetChanged()
    }

    /**
     * Builds one request entry per row, copying the goods id and the current count, so three rows
     * give three entries whether or not their counts were changed; an empty list gives an empty
     * result because 0..-1 is an empty range.
     */
    fun getSelectedParams(): List<AfterSalesGoodsItemJson> {
        val data = arrayListOf<AfterSalesGoodsItemJson>()
        for (i in 0..this.data.size - 1) {
            val item = this.data[i]
            val afterSalesGoodsItemData = AfterSalesGoodsItemJson()
            afterSalesGoodsItemData.goods_order_goods_id = item.goods_order_goods_id
            afterSalesGoodsItemData.number = item.goods_num
            data.add(afterSalesGoodsItemData)
        }
        return data
    }

}
