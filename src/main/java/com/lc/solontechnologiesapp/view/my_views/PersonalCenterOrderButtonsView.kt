/*
 * A custom LinearLayout that shows up to five order buttons under a left title and a clickable
 * right title, set up from XML attributes, with taps reported through a callback. Construction
 * inflates the layout into the view itself, reads texts, colours, icons and the number of buttons
 * to show from styled attributes, applies them, then attaches click listeners. After that,
 * setCountText updates each button's counter and setViewShow changes how many buttons appear.
 * onClick turns the tapped view into a button number for the callback stored by setOnItemClick, so
 * that callback must be set before the first tap.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.interfaces.OnMineViewBtnClickCallBack
import com.lc.solontechnologiesapp.utils.TextUtil

/**
 * The view registers itself as the click listener for every button, so all taps arrive in onClick.
 */
class PersonalCenterOrderButtonsView : LinearLayout, View.OnClickListener {
    private var mContext: Context? = null
    /**
     * lateinit, so a tap before setOnItemClick has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClick: OnMineViewBtnClickCallBack
    /**
     * Set in initView; every later lookup of a child view goes through it.
     */
    private lateinit var mView: View

    constructor(context: Context) : this(context, null)
    /**
     * Both the one- and two-argument paths end here, and only here does initView run, after the
     * three-argument superclass call has finished.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    /**
     * On its own this constructor only calls the superclass; it does not inflate or configure
     * anything.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Reads everything from the TypedArray first, then writes to the child views, then recycles
     * the array.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // mView is this view itself.
        mView = inflater.inflate(R.layout.mine_order_views, this)

        // Attributes are read by their index in R.styleable.PersonalCenterOrderButtonsView
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PersonalCenterOrderButtonsView)
        // Defaults to 4, so without the attribute the fifth button starts hidden.
        val showSize = typedArray.getInt(17, 4)

        // Each text and count colour is stored as a colour resource id, not a colour value, and
        // falls back to text_black3 when it is not set.
        val orderTv1Color =
            typedArray.getResourceId(23,
                R.color.text_black3)

        val orderCount1Color =
            typedArray.getResourceId(6,
                R.color.text_black3)

        val orderTv2Color =
            typedArray.getResourceId(24,
                R.color.text_black3)

        val orderCount2Color =
            typedArray.getResourceId(7,
                R.color.text_black3)

        val orderTv3Color =
            typedArray.getResourceId(25,
                R.color.text_black3)

        val orderCount3Color =
            typedArray.getResourceId(8,
                R.color.text_black3)

        val orderTv4Color =
            typedArray.getResourceId(26,
                R.color.text_black3)

        val orderCount4Color =
            typedArray.getResourceId(9,
                R.color.text_black3)

        val orderTv5Color =
            typedArray.getResourceId(27,
                R.color.text_black3)

        val orderCount5Color =
            typedArray.getResourceId(10,
                R.color.text_black3)

        // getString returns null for an unset attribute, which leaves the TextView empty.
        val leftTitle: String? =
            typedArray.getString(0)
        val rightTitle: String? =
            typedArray.getString(11)

        // The button labels and the count texts use separate attribute indices, for example 18 and
        // 1 for the first button.
        val tvText1: String? =
            typedArray.getString(18)
        val countText1: String? =
            typedArray.getString(1)
        val tvText2: String? =
            typedArray.getString(19)
        val countText2: String? =
            typedArray.getString(2)
        val tvText3: String? =
            typedArray.getString(20)
        val countText3: String? =
            typedArray.getString(3)
        val tvText4: String? =
            typedArray.getString(21)
        val countText4: String? =
            typedArray.getString(4)
        val tvText5: String? =
            typedArray.getString(22)
        val countText5: String? =
            typedArray.getString(5)

        // Icons four and five both fall back to drawable d4.
        val icon1 = typedArray.getResourceId(12,
            R.drawable.d1)
        val icon2 = typedArray.getResourceId(13,
            R.drawable.d2)
        val icon3 = typedArray.getResourceId(14,
            R.drawable.d3)
        val icon4 = typedArray.getResourceId(15,
            R.drawable.d4)
        val icon5 = typedArray.getResourceId(16,
            R.drawable.d4)
        // The icon is handed to TextUtil.setTextImg with the same fixed arguments for every
        // button.
        TextUtil.setTextImg(context, mView.findViewById(R.id.order_tv1), 1, icon1, 4f)
        TextUtil.setTextImg(context, mView.findViewById(R.id.order_tv2), 1, icon2, 4f)
        TextUtil.setTextImg(context, mView.findViewById(R.id.order_tv3), 1, icon3, 4f)
        TextUtil.setTextImg(context, mView.findViewById(R.id.order_tv4), 1, icon4, 4f)
        TextUtil.setTextImg(context, mView.findViewById(R.id.order_tv5), 1, icon5, 4f)
        mView.findViewById<TextView>(R.id.leftTitleTv).text = leftTitle
        mView.findViewById<TextView>(R.id.rightTitleTv).text = rightTitle

        // ContextCompat.getColor turns the stored resource id into the colour used for the text.
        mView.findViewById<TextView>(R.id.order_tv1).setTextColor(ContextCompat.getColor(context, orderTv1Color))
        mView.findViewById<TextView>(R.id.order_count_tv1).setTextColor(ContextCompat.getColor(context, orderCount1Color))
        mView.findViewById<TextView>(R.id.order_tv2).setTextColor(ContextCompat.getColor(context, orderTv2Color))
        mView.findViewById<TextView>(R.id.order_count_tv2).setTextColor(ContextCompat.getColor(context, orderCount2Color))
        mView.findViewById<TextView>(R.id.order_tv3).setTextColor(ContextCompat.getColor(context, orderTv3Color))
        mView.findViewById<TextView>(R.id.order_count_tv3).setTextColor(ContextCompat.getColor(context, orderCount3Color))
        mView.findViewById<TextView>(R.id.order_tv4).setTextColor(ContextCompat.getColor(context, orderTv4Color))
        mView.findViewById<TextView>(R.id.order_count_tv4).setTextColor(ContextCompat.getColor(context, orderCount4Color))
        mView.findViewById<TextView>(R.id.order_tv5).setTextColor(ContextCompat.getColor(context, orderTv5Color))
        mView.findViewById<TextView>(R.id.order_count_tv5).setTextColor(ContextCompat.getColor(context, orderCount5Color))

        // The XML count texts appear here, but their visibility is only changed later, by
        // setCountText.
        mView.findViewById<TextView>(R.id.order_tv1).text = tvText1
        mView.findViewById<TextView>(R.id.order_count_tv1).text = countText1
        mView.findViewById<TextView>(R.id.order_tv2).text = tvText2
        mView.findViewById<TextView>(R.id.order_count_tv2).text = countText2
        mView.findViewById<TextView>(R.id.order_tv3).text = tvText3
        mView.findViewById<TextView>(R.id.order_count_tv3).text = countText3
        mView.findViewById<TextView>(R.id.order_tv4).text = tvText4
        mView.findViewById<TextView>(R.id.order_count_tv4).text = countText4
        mView.findViewById<TextView>(R.id.order_tv5).text = tvText5
        mView.findViewById<TextView>(R.id.order_count_tv5).text = countText5

        // Applies the attribute count through the same public method callers use at runtime.
        setViewShow(showSize)

        initClickListener()
        // Placed after the last read from typedArray; any read after recycle would use a released
        // array.
        typedArray.recycle()
    }

    /**
     * Takes five non-null strings in button order and overwrites the counts that came from the XML
     * attributes.
     */
    fun setCountText(
        params: String,
        params2: String,
        params3: String,
        params4: String,
        params5: String
    ) {
        mView.findViewById<TextView>(R.id.order_count_tv1).text = params
        mView.findViewById<TextView>(R.id.order_count_tv2).text = params2
        mView.findViewById<TextView>(R.id.order_count_tv3).text = params3
        mView.findViewById<TextView>(R.id.order_count_tv4).text = params4
        mView.findViewById<TextView>(R.id.order_count_tv5).text = params5


        // A count whose normalised value equals "0" becomes INVISIBLE rather than GONE, so it
        // keeps its space and the button's layout does not shift.
        mView.findViewById<TextView>(R.id.order_count_tv1).visibility =
            if (TextUtil.replaceEmptyNumValue(params) == "0") View.INVISIBLE else View.VISIBLE
        mView.findViewById<TextView>(R.id.order_count_tv2).visibility =
            if (TextUtil.replaceEmptyNumValue(params2) == "0") View.INVISIBLE else View.VISIBLE
        mView.findViewById<TextView>(R.id.order_count_tv3).visibility =
            if (TextUtil.replaceEmptyNumValue(params3) == "0") View.INVISIBLE else View.VISIBLE
        mView.findViewById<TextView>(R.id.order_count_tv4).visibility =
            if (TextUtil.replaceEmptyNumValue(params4) == "0") View.INVISIBLE else View.VISIBLE
        mView.findViewById<TextView>(R.id.order_count_tv5).visibility =
            if (TextUtil.replaceEmptyNumValue(params5) == "0") View.INVISIBLE else View.VISIBLE

    }

    /**
     * Shows the first showSize buttons in order and never leaves a gap.
     */
    fun setViewShow(showSize: Int) {
        // Hiding all five first lets a smaller value undo an earlier larger one.
        mView.findViewById<FrameLayout>(R.id.my_order_layout1).visibility = GONE
        mView.findViewById<FrameLayout>(R.id.my_order_layout2).visibility = GONE
        mView.findViewById<FrameLayout>(R.id.my_order_layout3).visibility = GONE
        mView.findViewById<FrameLayout>(R.id.my_order_layout4).visibility = GONE
        mView.findViewById<FrameLayout>(R.id.my_order_layout5).visibility = GONE

        // Example: showSize 3 makes layouts 1 to 3 visible and leaves 4 and 5 gone. Zero or a
        // negative value hides every button, and any value of 5 or more shows all five.
        if (showSize > 0)
            mView.findViewById<FrameLayout>(R.id.my_order_layout1).visibility = VISIBLE
        if (showSize > 1)
            mView.findViewById<FrameLayout>(R.id.my_order_layout2).visibility = VISIBLE
        if (showSize > 2)
            mView.findViewById<FrameLayout>(R.id.my_order_layout3).visibility = VISIBLE
        if (showSize > 3)
            mView.findViewById<FrameLayout>(R.id.my_order_layout4).visibility = VISIBLE
        if (showSize > 4)
            mView.findViewById<FrameLayout>(R.id.my_order_layout5).visibility = VISIBLE
    }

    /**
     * Public, and calling it again only sets the same listener again.
     */
    fun initClickListener() {
        // Looking this up on the view itself finds the same child as mView, because mView is this
        // view.
        findViewById<TextView>(R.id.rightTitleTv).setOnClickListener(this)
        mView.findViewById<FrameLayout>(R.id.my_order_layout1).setOnClickListener(this)
        mView.findViewById<FrameLayout>(R.id.my_order_layout2).setOnClickListener(this)
        mView.findViewById<FrameLayout>(R.id.my_order_layout3).setOnClickListener(this)
        mView.findViewById<FrameLayout>(R.id.my_order_layout4).setOnClickListener(this)
        mView.findViewById<FrameLayout>(R.id.my_order_layout5).setOnClickListener(this)
    }

    /**
     * Buttons report 1 to 5, which matches their layout ids and not their position among the
     * visible buttons. A click from any other view is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.my_order_layout1 -> {
                mOnItemClick.onButtonClick(1)
            }
            R.id.my_order_layout2 -> {
                mOnItemClick.onButtonClick(2)
            }
            R.id.my_order_layout3 -> {
                mOnItemClick.onButtonClick(3)
            }
            R.id.my_order_layout4 -> {
                mOnItemClick.onButtonClick(4)
            }
            R.id.my_order_layout5 -> {
                mOnItemClick.onButtonClick(5)
            }
            // The right title reports -1, which keeps it apart from the button numbers.
            R.id.rightTitleTv -> {
                mOnItemClick.onButtonClick(-1)
            }
        }
    }

    /**
     * Can be called again to replace the callback; only the latest one gets taps.
     */
    fun setOnItemClick(mOnItemClick: OnMineViewBtnClickCallBack) {
        this.mOnItemClick = mOnItemClick
    }
}
