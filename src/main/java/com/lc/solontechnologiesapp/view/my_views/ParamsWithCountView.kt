/*
 * Builds a compound view of three title/count rows from a layout, styles and fills them from XML
 * attributes, and reports row taps as the numbers 1 to 3. Construction runs initView once, which
 * inflates the layout, applies colours and texts, and registers this view as the click listener
 * for each row container. setText later replaces only the three count texts, and setOnItemClick
 * supplies the callback that onClick forwards to.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.interfaces.OnMineViewBtnClickCallBack

class ParamsWithCountView : LinearLayout, View.OnClickListener {
    private lateinit var mView: View
    private lateinit var mOnItemClick: OnMineViewBtnClickCallBack
    private var mContext: Context? = null

    /**
     * Both the one-argument constructor and this one reach initView through this body, after the
     * three-argument constructor has built the LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context, attrs)
    }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        mContext = context
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the inflated children to this view, so the returned mView
        // is this view itself.
        mView = li.inflate(R.layout.view_params_with_count, this)
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.ParamsWithCountView)
        // Attributes are read by their index within the ParamsWithCountView styleable
        val titleColor = a.getResourceId(10, R.color.text_black3)
        val countColor = a.getResourceId(3, R.color.text_black3)
        val titleColor2 = a.getResourceId(11, R.color.text_black3)
        val countColor2 = a.getResourceId(4, R.color.text_black3)
        val titleColor3 = a.getResourceId(12, R.color.text_black3)
        val countColor3 = a.getResourceId(5, R.color.text_black3)
        // getString yields null for an absent attribute, which leaves that TextView empty.
        val titleTv = a.getString(7)
        val countTv = a.getString(0)
        val titleTv2 = a.getString(8)
        val countTv2 = a.getString(1)
        val titleTv3 = a.getString(9)
        val countTv3 = a.getString(2)

        mView.findViewById<TextView>(R.id.titleTv).setTextColor(ContextCompat.getColor(context,titleColor))
        mView.findViewById<TextView>(R.id.countTv).setTextColor(ContextCompat.getColor(context,countColor))
        mView.findViewById<TextView>(R.id.titleTv2).setTextColor(ContextCompat.getColor(context,titleColor2))
        mView.findViewById<TextView>(R.id.countTv2).setTextColor(ContextCompat.getColor(context,countColor2))
        mView.findViewById<TextView>(R.id.titleTv3).setTextColor(ContextCompat.getColor(context,titleColor3))
        mView.findViewById<TextView>(R.id.countTv3).setTextColor(ContextCompat.getColor(context,countColor3))

        mView.findViewById<TextView>(R.id.titleTv).text = titleTv
        mView.findViewById<TextView>(R.id.countTv).text = countTv
        mView.findViewById<TextView>(R.id.titleTv2).text = titleTv2
        mView.findViewById<TextView>(R.id.countTv2).text = countTv2
        mView.findViewById<TextView>(R.id.titleTv3).text = titleTv3
        mView.findViewById<TextView>(R.id.countTv3).text = countTv3
        // Tapping anywhere on a row container, not just its text, drives onClick.
        mView.findViewById<LinearLayout>(R.id.item01).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.item02).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.item03).setOnClickListener(this)
        // Recycling must stay after every read from the typed array, because the array must not be
        // read once it is recycled.
        a.recycle()
    }

    /**
     * Only the count texts change; the titles keep the values set from XML.
     */
    fun setText(params: String, params2: String, params3: String) {
        mView.findViewById<TextView>(R.id.countTv).text = params
        mView.findViewById<TextView>(R.id.countTv2).text = params2
        mView.findViewById<TextView>(R.id.countTv3).text = params3
    }

    /**
     * setOnItemClick must run before any row is tapped, otherwise reading the uninitialized
     * callback throws. Ids other than the three rows are ignored.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.item01-> mOnItemClick.onButtonClick(1)
            R.id.item02 -> mOnItemClick.onButtonClick(2)
            R.id.item03 -> mOnItemClick.onButtonClick(3)
        }
    }

    fun setOnItemClick(mOnItemClick: OnMineViewBtnClickCallBack) {
        this.mOnItemClick = mOnItemClick
    }

}
