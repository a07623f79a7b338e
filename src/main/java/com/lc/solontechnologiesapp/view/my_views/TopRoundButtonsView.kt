/*
 * Builds a row of up to four rounded text buttons from a layout and XML attributes, and passes
 * each tap to an OnTopBtnClickCallBack. initView inflates the layout into this view and wires the
 * four buttons to onClick. It then applies background, text color and text from the attributes,
 * and calls setViewShow to leave only the first N buttons shown. The setters and getBtnStr address
 * buttons by number 1 to 4, and ignore any other number or return an empty string for it.
 * setOnItemClick must be called before the first tap, because onClick reads the callback without a
 * check.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.interfaces.OnTopBtnClickCallBack

class TopRoundButtonsView : LinearLayout, View.OnClickListener {

    /**
     * Delegates to the two-argument constructor, so initView still runs.
     */
    constructor(context: Context) : this(context, null)
    /**
     * Only this constructor calls initView, and its body runs after the three-argument super call,
     * so the layout is inflated once. If the view is created through the three-argument
     * constructor alone, mView stays unset and every method then throws.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) { initView(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mContext: Context? = null
    /**
     * Holds the result of inflating with this as root, which is this view itself; all lookups
     * below search its children.
     */
    private lateinit var mView: View
    /**
     * Set only by setOnItemClick and read in onClick without a check.
     */
    private lateinit var mOnItemClick: OnTopBtnClickCallBack

    private fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mView = inflater.inflate(R.layout.view_top_button4_layout, this)
        mView.findViewById<TextView>(R.id.view_top_btn1).setOnClickListener(this)
        mView.findViewById<TextView>(R.id.view_top_btn2).setOnClickListener(this)
        mView.findViewById<TextView>(R.id.view_top_btn3).setOnClickListener(this)
        mView.findViewById<TextView>(R.id.view_top_btn4).setOnClickListener(this)

        //自定义属性
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.TopRoundButtonsView)
        // The numeric arguments are positions in the R.styleable.TopRoundButtonsView array, so
        // they must follow that array's order. With no show attribute, three buttons are shown.
        val show = typedArray.getInt(4, 3)
        // getResourceId returns the second argument when an attribute is absent. Each button then
        // falls back to the same gray rounded shape, and each text color to text_black2.
        val bgMain = typedArray.getResourceId(13, R.color.white)
        val bgRound1 = typedArray.getResourceId(0, R.drawable.shape_line_gray_corners20)
        val bgRound2 = typedArray.getResourceId(1, R.drawable.shape_line_gray_corners20)
        val bgRound3 = typedArray.getResourceId(2, R.drawable.shape_line_gray_corners20)
        val bgRound4 = typedArray.getResourceId(3, R.drawable.shape_line_gray_corners20)

        val textColor1 = typedArray.getResourceId(5, R.color.text_black2)
        val textColor2 = typedArray.getResourceId(6, R.color.text_black2)
        val textColor3 = typedArray.getResourceId(7, R.color.text_black2)
        val textColor4 = typedArray.getResourceId(8, R.color.text_black2)

        // getString gives null when the attribute is missing, and the button then shows no text.
        val text1 = typedArray.getString(9)
        val text2 = typedArray.getString(10)
        val text3 = typedArray.getString(11)
        val text4 = typedArray.getString(12)
        
        mView.findViewById<LinearLayout>(R.id.view_top_btn4_layout).setBackgroundResource(bgMain)
        mView.findViewById<TextView>(R.id.view_top_btn1).setBackgroundResource(bgRound1)
        mView.findViewById<TextView>(R.id.view_top_btn2).setBackgroundResource(bgRound2)
        mView.findViewById<TextView>(R.id.view_top_btn3).setBackgroundResource(bgRound3)
        mView.findViewById<TextView>(R.id.view_top_btn4).setBackgroundResource(bgRound4)
        // The textColor values are resource ids, not colors, so they are resolved here against the
        // view's resources.
        mView.findViewById<TextView>(R.id.view_top_btn1).setTextColor(context.resources.getColor(textColor1))
        mView.findViewById<TextView>(R.id.view_top_btn2).setTextColor(context.resources.getColor(textColor2))
        mView.findViewById<TextView>(R.id.view_top_btn3).setTextColor(context.resources.getColor(textColor3))
        mView.findViewById<TextView>(R.id.view_top_btn4).setTextColor(context.resources.getColor(textColor4))
        mView.findViewById<TextView>(R.id.view_top_btn1).text = text1
        mView.findViewById<TextView>(R.id.view_top_btn2).text = text2
        mView.findViewById<TextView>(R.id.view_top_btn3).text = text3
        mView.findViewById<TextView>(R.id.view_top_btn4).text = text4

        //设置按钮的显示个数
        setViewShow(show)
        // Must come after every read above, because the array cannot be used once it is recycled.
        typedArray.recycle()
    }

    fun setViewVisible(visible:Boolean){
        // Acts on the container that holds all four buttons. GONE also frees its space in the
        // parent, which INVISIBLE would not.
        mView.findViewById<LinearLayout>(R.id.view_top_btn4_layout).visibility = if (visible) VISIBLE else GONE
    }
    /**
     * Returns the current label, whether it came from XML or from setBtnTextStr; any number other
     * than 1 to 4 gives "".
     */
    fun getBtnStr(btn:Int):String{
        return when(btn){
            1 -> mView.findViewById<TextView>(R.id.view_top_btn1).text.toString()
            2 -> mView.findViewById<TextView>(R.id.view_top_btn2).text.toString()
            3 -> mView.findViewById<TextView>(R.id.view_top_btn3).text.toString()
            4 -> mView.findViewById<TextView>(R.id.view_top_btn4).text.toString()
            else -> ""
        }
    }

    /**
     * resId is a drawable or color resource; numbers outside 1 to 4 change nothing.
     */
    fun setButtonBackgound(btn:Int,resId:Int){
        when(btn){
            1 -> mView.findViewById<TextView>(R.id.view_top_btn1).setBackgroundResource(resId)
            2 -> mView.findViewById<TextView>(R.id.view_top_btn2).setBackgroundResource(resId)
            3 -> mView.findViewById<TextView>(R.id.view_top_btn3).setBackgroundResource(resId)
            4 -> mView.findViewById<TextView>(R.id.view_top_btn4).setBackgroundResource(resId)
        }
    }

    fun setBtnTextStr(btn:Int,textStr:String){
        when(btn){
            1 -> mView.findViewById<TextView>(R.id.view_top_btn1).text = textStr
            2 -> mView.findViewById<TextView>(R.id.view_top_btn2).text = textStr
            3 -> mView.findViewById<TextView>(R.id.view_top_btn3).text = textStr
            4 -> mView.findViewById<TextView>(R.id.view_top_btn4).text = textStr
        }
    }

    /**
     * resId is a color resource, resolved through the view's context at call time; numbers outside
     * 1 to 4 change nothing.
     */
    fun setBtnTextColor(btn:Int,resId:Int){
        when(btn){

            1 -> mView.findViewById<TextView>(R.id.view_top_btn1).setTextColor(context.getColor(resId))
            2 -> mView.findViewById<TextView>(R.id.view_top_btn2).setTextColor(context.getColor(resId))
            3 -> mView.findViewById<TextView>(R.id.view_top_btn3).setTextColor(context.getColor(resId))
            4 -> mView.findViewById<TextView>(R.id.view_top_btn4).setTextColor(context.getColor(resId))
        }
    }

    /**
     * Hiding all four first lets a smaller count shrink the row and makes repeated calls give the
     * same result. For example, 2 leaves buttons 1 and 2 VISIBLE and buttons 3 and 4 GONE, while
     * 0, negative numbers or values above 4 leave every button hidden. Buttons are shown in order
     * from button 1, so button 3 is never shown without 1 and 2.
     */
    fun setViewShow(showSize:Int){
        //默认全隐藏---再设定
        mView.findViewById<TextView>(R.id.view_top_btn1).visibility = GONE
        mView.findViewById<TextView>(R.id.view_top_btn2).visibility = GONE
        mView.findViewById<TextView>(R.id.view_top_btn3).visibility = GONE
        mView.findViewById<TextView>(R.id.view_top_btn4).visibility = GONE
        when(showSize){
            1 -> {
                mView.findViewById<TextView>(R.id.view_top_btn1).visibility = VISIBLE
            }
            2 -> {
                mView.findViewById<TextView>(R.id.view_top_btn1).visibility = VISIBLE
                mView.findViewById<TextView>(R.id.view_top_btn2).visibility = VISIBLE
            }
            3 -> {
                mView.findViewById<TextView>(R.id.view_top_btn1).visibility = VISIBLE
                mView.findViewById<TextView>(R.id.view_top_btn2).visibility = VISIBLE
                mView.findViewById<TextView>(R.id.view_top_btn3).visibility = VISIBLE
            }
            4 -> {
                mView.findViewById<TextView>(R.id.view_top_btn1).visibility = VISIBLE
                mView.findViewById<TextView>(R.id.view_top_btn2).visibility = VISIBLE
                mView.findViewById<TextView>(R.id.view_top_btn3).visibility = VISIBLE
                mView.findViewById<TextView>(R.id.view_top_btn4).visibility = VISIBLE
            }
        }
    }

    /**
     * Finds the matching callback method by view id; throws if setOnItemClick was never called.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.view_top_btn1 -> {mOnItemClick.onButton1()}
            R.id.view_top_btn2 -> {mOnItemClick.onButton2()}
            R.id.view_top_btn3 -> {mOnItemClick.onButton3()}
            R.id.view_top_btn4 -> {mOnItemClick.onButton4()}
        }
        // Disables the tapped button for 800 ms so a quick second tap is not delivered. Handler()
        // binds to the looper of the calling thread, here the UI thread that runs clicks. The
        // other buttons stay clickable during that time.
        view.isClickable = false
        Handler().postDelayed({ view.isClickable = true }, 800)
    }

    /**
     * Replaces any earlier callback, so only the latest one receives taps.
     */
    fun setOnItemClick(mOnItemClick: OnTopBtnClickCallBack){
        this.mOnItemClick = mOnItemClick
    }
}
