/*
 * Shows a title row whose text comes from the XML title attribute, with an arrow drawable placed
 * beside the text by TextUtil.setTextImg. initView draws the down arrow, and setOpen swaps it for
 * the up arrow when open and back when closed. Only the two-argument constructor path, which the
 * one-argument constructor also reaches, runs initView.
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

class ViewMoreTextView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) { initView(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mContext: Context? = null
    private lateinit var mView: View
    private val type = 2
    private val img_padding = 4f//图片与文字的边距

    private fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.view_more_textview, this)

        //自定义属性
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.ViewMoreTextView)
        // Index 0 of R.styleable.ViewMoreTextView; a missing attribute gives null and an empty
        // title.
        val title = typedArray.getString(0)
        mView.findViewById<TextView>(R.id.titleTv).text = title

        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.titleTv), type, R.drawable.arrow_down, img_padding)
        typedArray.recycle()
    }

    /**
     * Only the arrow drawable changes, and the title text stays as it is.
     */
    fun setOpen(isOpen:Boolean){
        val img = if (isOpen) R.drawable.arrow_up else R.drawable.arrow_down
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.titleTv), type, img, img_padding)
    }
}
