/*
 * Binds a home category tab styled by item.isSelect. A selected tab gets the main color, a bold
 * larger size and a visible bottom line. selectByPosition is the only method here that changes the
 * choice: it rewrites the flag on every item and then rebinds the whole list.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem
import com.lc.solontechnologiesapp.utils.ViewUtils

class HomeClassifyTabsAdapter(data: MutableList<ClassifyItem>) : BaseQuickAdapter<ClassifyItem, BaseViewHolder>(
    R.layout.item_home_tab_view, data) {
    override fun convert(holder: BaseViewHolder, item: ClassifyItem) {
        holder.setTextColor(R.id.item_one_title_tv,
            ContextCompat.getColor(context, if (item.isSelect) R.color.main_color else R.color.text_black))

        var itemTv = holder.getView<TextView>(R.id.item_one_title_tv)
        // The size is passed with COMPLEX_UNIT_PX, so the value from ViewUtils.dip2px is used as
        // pixels with no further scaling.
        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            ViewUtils.dip2px(context, (if (item.isSelect) 14 else 13).toFloat()))
        itemTv.setTypeface(Typeface.SANS_SERIF, if (item.isSelect) Typeface.BOLD else Typeface.NORMAL)
        holder.setText(R.id.item_one_title_tv, item.title)
        holder.setVisible(R.id.bottom_line, item.isSelect)

    }

    /**
     * With three tabs and position 1, the flags become false, true, false. A position outside 0
     * until data.size, such as -1, clears every selection.
     */
    fun selectByPosition(position: Int) {
        for (i in 0..data.size - 1) {
            if (position === i) {
                data[i].isSelect = true
            } else {
                data[i].isSelect = false
            }
        }
        this.notifyDataSetChanged()
    }

}
