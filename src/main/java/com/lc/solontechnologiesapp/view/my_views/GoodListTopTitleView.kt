/*
 * Title row that inflates its layout into this LinearLayout and fills its TextView once, at
 * construction, from XML attributes. The goodListTitleTxt string becomes the text, and the
 * goodListTitleImg drawable is attached as an icon through TextUtil.setTextImg. With no setters,
 * the title and icon stay fixed after inflation.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.utils.TextUtil

class GoodListTopTitleView : LinearLayout {
    private lateinit var mContext: Context
    private lateinit var mView: View


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun initView(context: Context,attrs: AttributeSet?) {
        mContext = context

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.good_list_top_title_view,this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.GoodListTopTitleView)
        val title_str = a.getString(R.styleable.GoodListTopTitleView_goodListTitleTxt)
        // Falls back to hot_icon when no image attribute is given.
        val resource_id = a.getResourceId(R.styleable.GoodListTopTitleView_goodListTitleImg,R.drawable.hot_icon)

        // A missing text attribute yields null here, which leaves the title empty.
        mView.findViewById<TextView>(R.id.titleTv).setText(title_str)

        TextUtil.setTextImg(context,mView.findViewById<TextView>(R.id.titleTv),0,resource_id,4f)

        // Recycled only after both attributes have been read.
        a.recycle()

    }


}
