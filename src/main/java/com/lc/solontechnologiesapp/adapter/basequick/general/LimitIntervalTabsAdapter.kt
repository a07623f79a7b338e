/*
 * Renders each LimitIntervalItem as a tab whose title is the interval name followed by a status
 * label, with colour, size, weight and underline all driven by the item's isSelect flag. Selection
 * lives on the data items themselves rather than in the adapter, so selectByPosition rewrites the
 * flags and then rebinds every row. convert is therefore the single place where the selected and
 * unselected looks are applied.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.LimitIntervalItem
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.TextViewUtil
import com.lc.solontechnologiesapp.utils.ViewUtils

/**
 * 时间段选项卡
 */
class LimitIntervalTabsAdapter(data: MutableList<LimitIntervalItem>) : BaseQuickAdapter<LimitIntervalItem, BaseViewHolder>(R.layout.item_limit_goods_tab_view, data) {
    override fun convert(holder: BaseViewHolder, item: LimitIntervalItem) {
        holder.setTextColor(R.id.item_one_title_tv, ContextCompat.getColor(context,if(item.isSelect) R.color.main_color else R.color.text_black))
        val itemTitleTv = holder.getView<TextView>(R.id.item_one_title_tv)
        // The size is converted from dp to pixels and set in PX units, so a selected tab shows at
        // 14dp in bold and the others at 13dp in normal weight.
        itemTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context,if(item.isSelect) 14f else 13f).toFloat())
        itemTitleTv.setTypeface(Typeface.SANS_SERIF,if(item.isSelect) Typeface.BOLD else Typeface.NORMAL)
        itemTitleTv.text = TextUtil.replaceEmpty2(item.interval_name)+
                LimitIntervalItem.getString(item.status)
        val bottomLine = holder.getView<View>(R.id.bottom_line)
        // The underline is measured against the title after its text has been set, so it works on
        // the final text of this bind.
        TextViewUtil.measureTextView(itemTitleTv, bottomLine)

        // INVISIBLE rather than GONE keeps the underline's space in the layout, so tab heights do
        // not change when the selection moves.
        bottomLine.visibility = if(item.isSelect) View.VISIBLE else View.INVISIBLE
    }


    /**
     * When position is in range exactly one item ends up selected; a position outside the list
     * clears every selection.
     */
    fun selectByPosition(position: Int){
        for ((index ,item )in data.withIndex()){
            item.isSelect = position == index
        }
        notifyDataSetChanged()
    }
}
