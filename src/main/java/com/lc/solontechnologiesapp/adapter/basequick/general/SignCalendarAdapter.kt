/*
 * Binds WeekDay entries as calendar cells. Each cell shows the day number taken from the date
 * string, and cells whose sign_flag is 1 are highlighted as signed.
 */
package com.lc.solontechnologiesapp.adapter.basequick.general

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.sign_with_calendar.WeekDay
import com.lc.solontechnologiesapp.utils.TextUtil

class SignCalendarAdapter(data: MutableList<WeekDay>) : BaseQuickAdapter<WeekDay, BaseViewHolder>(
    R.layout.item_sign_calendar_view, data) {
    override fun convert(holder: BaseViewHolder, item: WeekDay) {
       // Only a sign_flag of 1 counts as signed; it gives an oval_main background, white text and
       // elevation 8. Any other value gives a transparent background, the calendar day colour and
       // no elevation.
       val isSign = item.sign_flag == 1

        val signDrawable = if(isSign) R.drawable.oval_main else R.drawable.shape_transparent
        val signColor = if(isSign) R.color.white else R.color.sign_calendar_day_color


        val titleTv = holder.getView<TextView>(R.id.item_title_tv)

        // The end of the date after "-" is taken, then "-0" and "-" are removed. For example,
        // "-05" becomes "5" and "-12" becomes "12".
        titleTv.text = TextUtil.getEndStr(TextUtil.replaceEmpty2(item.date), "-").replace("-0","").replace("-","")
        titleTv.setBackgroundResource(signDrawable)
        titleTv.setTextColor(ContextCompat.getColor(context,signColor))
        titleTv.elevation = if(isSign) 8f else 0f

    }
}
