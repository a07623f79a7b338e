/*
 * Shows a title row with an arrow beside it: the layout is inflated into this LinearLayout, the
 * title text comes from the first ViewMoreTextView attribute, and TextUtil.setTextImg attaches the
 * arrow. setOpen later swaps the arrow between up and down, reusing the same type and padding.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.utils.TextUtil

class ViewMoreTextView2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    private var mContext: Context? = null
    private lateinit var mView: View
    /**
     * Shared by initView and setOpen so both setTextImg calls pass the same type and padding.
     */
    private val type = 2
    private val img_padding = 4f

    // Only this constructor inflates the layout; the three-argument one leaves the view empty
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a non-null root, inflate attaches the layout's children to this view and returns
        // this, so mView is the widget itself.
        mView = inflater.inflate(R.layout.view_more_textview2, this as ViewGroup)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewMoreTextView)
        // Index 0 is the first attribute of the ViewMoreTextView styleable.
        val title = typedArray.getString(0)
        val titleTv2 = mView.findViewById<TextView>(R.id.titleTv)
        titleTv2.text = title
        TextUtil.setTextImg(context, titleTv2, type, R.drawable.arrow_down, img_padding)
        typedArray.recycle()
    }

    /**
     * Needs initView to have run; after the three-argument constructor, mView is unset and this
     * call throws.
     */
    fun setOpen(isOpen: Boolean) {
        val id = if (isOpen) R.drawable.arrow_up else R.drawable.arrow_down
        TextUtil.setTextImg(context, mView.findViewById(R.id.titleTv), type, id, img_padding)
    }

}
