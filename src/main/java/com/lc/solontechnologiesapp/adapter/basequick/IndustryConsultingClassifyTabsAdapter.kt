/*
 * Renders a single-select row of classification tabs. selectByPosition marks one item, and the
 * full rebind then restyles every tab from its isSelect flag, changing colour, size, weight and
 * underline together.
 */
package com.lc.solontechnologiesapp.adapter.basequick

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem
import com.lc.solontechnologiesapp.utils.ViewUtils

class IndustryConsultingClassifyTabsAdapter(data: MutableList<ClassifyItem>) :
    BaseQuickAdapter<ClassifyItem, BaseViewHolder>(R.layout.item_company_product_tab_view, data) {

    override fun convert(holder: BaseViewHolder, item: ClassifyItem) {

        holder.setTextColor(
            R.id.item_one_title_tv,
            ContextCompat.getColor(context, if (item.isSelect) R.color.main_color else R.color.text_black6)
        )
        val oneTv = holder.getView<TextView>(R.id.item_one_title_tv)
        // dip2px turns 14 or 13 dp into pixels, and the size is passed as COMPLEX_UNIT_PX so it is
        // not converted a second time.
        oneTv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ViewUtils.dip2px(context, (if (item.isSelect) 14f else 13f).toFloat()).toFloat()
        )
        oneTv.setTypeface(
            Typeface.SANS_SERIF,
            if (item.isSelect) Typeface.BOLD else Typeface.NORMAL
        )//定义字体为黑体，选中时加粗
        holder.setText(R.id.item_one_title_tv, item.title)
        holder.setVisible(R.id.bottom_line,item.isSelect)
    }

    /**
     * Clears every other flag in the same pass, and a position outside the list leaves no tab
     * selected. notifyDataSetChanged rebinds all rows so the previously selected tab loses its
     * styling.
     */
    fun selectByPosition(position: Int) {
        for (i in data.indices) {
            data[i].isSelect = position == i
        }
        notifyDataSetChanged()
    }

}
