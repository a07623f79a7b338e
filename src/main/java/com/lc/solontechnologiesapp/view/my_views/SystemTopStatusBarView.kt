/*
 * A top bar that inflates its own layout into itself and, when built through the one- or
 * two-argument constructor, applies the status bar height to its inner title frame.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.utils.ConverUtils
import com.lc.solontechnologiesapp.utils.PropertyUtils

//顶部的状态栏
class SystemTopStatusBarView : LinearLayout {

    private lateinit var mView : View
    private lateinit var mContext: Context

    constructor(context: Context):this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?):this(context,attributeSet,0){
        initView(context,attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?,
                defStyleAttr:Int):super(context,attributeSet,defStyleAttr)
    private fun initView(context: Context, attributeSet: AttributeSet?) {
        mContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the layout's views under this LinearLayout, so the
        // following findViewById finds them.
        mView = inflater.inflate(R.layout.item_system_top_status_bar_view,this)
        // Looks up the frame among the inflated children and passes it, with the height from
        // PropertyUtils.getStatusBarHeight, to ConverUtils.setStatusBarHeight.
        val titleLayout = findViewById<FrameLayout>(R.id.title_bar_high_layout)
        ConverUtils.setStatusBarHeight(titleLayout, PropertyUtils.getStatusBarHeight(mContext))
    }

}
