/*
 * Shows viewed goods as rows with a cover image, a title and a price, plus an edit mode in which
 * every row shows a checkbox. Selection is kept in each item's isSelected flag, so toggling,
 * select-all, the all-selected check and id collection all work on the backing list, and the
 * methods that change it redraw the list afterwards.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.multiitem.MyCollectItem
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

class ViewHistoryListAdapter(data: MutableList<MyCollectItem>) :
    BaseQuickAdapter<MyCollectItem, BaseViewHolder>(R.layout.item_collect_good_view, data) {

    /**
     * Read in convert on each bind; setEdit changes it and redraws so every row updates.
     */
    private var isEdit = false

    var onSelectListener: OnSelectAllListener? = null

    override fun convert(holder: BaseViewHolder, item: MyCollectItem) {
        GlideLoader.getInstance().load(context, item.cover_url, holder.getView<ImageView>(R.id.item_collect_article_img))
        val byId = holder.getView<FrameLayout>(R.id.item_article_cb_layout)

        // Set from the item on every bind, since recycled holders would otherwise keep an earlier
        // row's check state.
        holder.getView<CheckBox>(R.id.item_article_cb).isChecked = item.isSelected

        if (isEdit) {
            byId.visibility = View.VISIBLE
        } else {
            byId.visibility = View.GONE
        }
        holder.setText(R.id.item_collect_article_title_tv, TextUtil.replaceEmpty(item.title))
        holder.setText(R.id.item_collect_article_desc_tv,MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(item.saleprice)))
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    /**
     * Flips the selection of one row; position must be a valid index.
     */
    fun selectByPosition(position: Int) {
        data[position].isSelected = !data[position].isSelected
        notifyDataSetChanged()
    }

    /**
     * Joins the record ids of selected rows with commas in list order; index counts ids already
     * added, so only the first has no leading comma. Example: rows 0 and 2 selected with ids 5 and
     * 9 give "5,9".
     */
    fun getSelectGoods(): String {
        var ids = ""
        var index = 0
        for (i in 0..data.size - 1) {
            if (data[i].isSelected) {
                ids += "${if (index == 0) "" else ","}${data[i].record_goods_id}"
                index++
            }
        }
        return ids
    }

    fun selectAll(isSelect: Boolean) {
        for (i in 0..data.size - 1) {
            data[i].isSelected = isSelect
        }
        notifyDataSetChanged()
    }

    /**
     * Returns false at the first unselected row; an empty list returns true because the loop never
     * runs.
     */
    fun isSelectAll():Boolean{
        for (i in 0..data.size-1){
            if (!data[i].isSelected){
                return false
            }
        }
        return true
    }

    fun setOnSelectAllListener(onSelectListener: OnSelectAllListener?) {
        this.onSelectListener = onSelectListener
    }

    interface OnSelectAllListener {
        fun onSelectAll(isSelectAll: Boolean)
    }
}
