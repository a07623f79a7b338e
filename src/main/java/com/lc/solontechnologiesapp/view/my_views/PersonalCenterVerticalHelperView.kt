/*
 * Builds a vertical list of up to seven clickable rows from one inflated layout, configured by XML
 * attributes. The two-argument constructor calls initView, which reads the styled attributes, sets
 * each row's label and icon, shows the requested number of rows, and attaches click handling.
 * setViewShow can be called again later, because hideRow remembers each row's first background and
 * so undoes the bottom-line dividers from earlier calls. A click on row n is reported as
 * onButtonClick(n) to the callback given by setOnItemClick, which must be set before the first
 * click.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.interfaces.OnMineViewBtnClickCallBack
import com.lc.solontechnologiesapp.utils.TextUtil

//个人中心垂直列表
class PersonalCenterVerticalHelperView : LinearLayout , View.OnClickListener {

    private lateinit var mView : View
    private lateinit var mContext: Context
    /**
     * Original background of each row, keyed by row layout id and recorded the first time hideRow
     * sees that row; a null background is stored too, and containsKey keeps it from being read
     * again.
     */
    private val mRowBackgrounds = HashMap<Int, Drawable?>()

    constructor(context: Context):this(context,null)
    /**
     * Inflation happens in this body, after the three-argument constructor returns; the
     * one-argument constructor reaches it by delegating here.
     */
    constructor(context: Context, attributeSet: AttributeSet?):this(context,attributeSet,0){
        initView(context,attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?,
                defStyleAttr:Int):super(context,attributeSet,defStyleAttr)
    private fun initView(context: Context, attributeSet: AttributeSet?) {
        mContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the inflated rows as children of this LinearLayout, so
        // mView is this view itself and findViewById searches the rows.
        mView = inflater.inflate(R.layout.mine_bottom_views,this)
        @SuppressLint("CustomViewStyleable")
        val typedArray:TypedArray = context.obtainStyledAttributes(attributeSet,
            R.styleable.PersonalCenterVerticalHelperView)
        // 获取自定义View的属性
        val viewNum = typedArray.getInt(R.styleable.PersonalCenterVerticalHelperView_viewNum, 4)
        val firstName = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_first_name)
        val firstHint = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_first_hint)
        val secondName = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_second_name)
        val secondHint = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_second_hint)
        val thirdName = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_third_name)
        val thirdHint = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_third_hint)
        val forthName = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_forth_name)
        val forthHint = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_forth_hint)
        val fiveName = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_five_name)
        val fiveHint = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_five_hint)
        val sixName = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_six_name)
        val sixHint = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_six_hint)
        val sevenName = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_seven_name)
        val sevenHint = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_seven_hint)
        // Missing icon attributes fall back to d1 to d4 for rows one to four, and rows five to
        // seven all fall back to d4.
        val figureId1 = typedArray.getResourceId(R.styleable.PersonalCenterVerticalHelperView_figure_id1,
            R.drawable.d1)
        val figureId2 = typedArray.getResourceId(R.styleable.PersonalCenterVerticalHelperView_figure_id2,
            R.drawable.d2)
        val figureId3 = typedArray.getResourceId(R.styleable.PersonalCenterVerticalHelperView_figure_id3,
            R.drawable.d3)
        val figureId4 = typedArray.getResourceId(R.styleable.PersonalCenterVerticalHelperView_figure_id4,
            R.drawable.d4)
        val figureId5 = typedArray.getResourceId(R.styleable.PersonalCenterVerticalHelperView_figure_id5,
            R.drawable.d4)

        val figureId6 = typedArray.getResourceId(R.styleable.PersonalCenterVerticalHelperView_figure_id6,
            R.drawable.d4)
        val figureId7 = typedArray.getResourceId(R.styleable.PersonalCenterVerticalHelperView_figure_id7,
            R.drawable.d4)
        // 设置自定义属性给自定义View
        TextUtil.setTextImg(mContext,mView.findViewById(R.id.vertical_helper_tv1),0,figureId1,10f)
        TextUtil.setTextImg(mContext,mView.findViewById(R.id.vertical_helper_tv2),0,figureId2,10f)
        TextUtil.setTextImg(mContext,mView.findViewById(R.id.vertical_helper_tv3),0,figureId3,10f)
        TextUtil.setTextImg(mContext,mView.findViewById(R.id.vertical_helper_tv4),0,figureId4,10f)
        TextUtil.setTextImg(mContext,mView.findViewById(R.id.vertical_helper_tv5),0,figureId5,10f)

        TextUtil.setTextImg(mContext,mView.findViewById(R.id.vertical_helper_tv6),0,figureId6,10f)
        TextUtil.setTextImg(mContext,mView.findViewById(R.id.vertical_helper_tv7),0,figureId7,10f)


        // A missing name attribute makes getString return null, and setting a null text leaves the
        // TextView empty.
        mView.findViewById<TextView>(R.id.vertical_helper_tv1).text = firstName
        mView.findViewById<TextView>(R.id.vertical_helper_tv2).text = secondName
        mView.findViewById<TextView>(R.id.vertical_helper_tv3).text = thirdName
        mView.findViewById<TextView>(R.id.vertical_helper_tv4).text = forthName
        mView.findViewById<TextView>(R.id.vertical_helper_tv5).text = fiveName
        mView.findViewById<TextView>(R.id.vertical_helper_tv6).text = sixName
        mView.findViewById<TextView>(R.id.vertical_helper_tv7).text = sevenName
        // Rows are shown before listeners are attached, and the TypedArray is recycled last, after
        // every value has been read from it.
        setViewShow(viewNum)
        initClickListener()
        typedArray.recycle()
    }

    /**
     * Shows the first viewNum rows and hides the rest; zero or less hides all of them, and
     * anything above seven acts as seven. Each visible row with a visible row below it gets the
     * line_bottom background, while the last visible row keeps its own. For example, viewNum 3
     * shows rows 1 to 3, gives rows 1 and 2 line_bottom, and leaves row 3's background as it was.
     * This needs initView to have run, since it reads mView.
     */
    fun setViewShow(viewNum:Int) {
        // Resetting all seven rows first matters when the count shrinks: after a call with 5 and
        // then with 2, rows 3 to 5 go back to GONE, and rows 2 to 4 lose the line_bottom set
        // earlier, so row 2 ends without a divider.
        hideRow(R.id.my_vertical_helper_layout1)
        hideRow(R.id.my_vertical_helper_layout2)
        hideRow(R.id.my_vertical_helper_layout3)
        hideRow(R.id.my_vertical_helper_layout4)

        hideRow(R.id.my_vertical_helper_layout5)
        hideRow(R.id.my_vertical_helper_layout6)
        hideRow(R.id.my_vertical_helper_layout7)

        // Each later step shows row n and gives row n-1 its divider, so a row gets its line only
        // once a row appears below it.
        if (viewNum>0){
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout1).visibility = View.VISIBLE
        }
        if (viewNum>1){
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout2).visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout1).setBackgroundResource(com.lc.solontechnologiesapp.R.drawable.line_bottom)
        }
        if (viewNum>2){
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout3).visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout2).setBackgroundResource(com.lc.solontechnologiesapp.R.drawable.line_bottom)
        }
        if (viewNum>3){
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout4).visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout3).setBackgroundResource(com.lc.solontechnologiesapp.R.drawable.line_bottom)
        }
        if (viewNum>4){
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout5).visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout4).setBackgroundResource(com.lc.solontechnologiesapp.R.drawable.line_bottom)
        }
        if (viewNum>5){
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout6).visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout5).setBackgroundResource(com.lc.solontechnologiesapp.R.drawable.line_bottom)
        }
        if (viewNum>6){
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout7).visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(com.lc.solontechnologiesapp.R.id.my_vertical_helper_layout6).setBackgroundResource(com.lc.solontechnologiesapp.R.drawable.line_bottom)

        }
    }

    /**
     * On the first call for an id, the row's current background is saved; every call then puts
     * that saved background back and sets the row GONE. Because the setViewShow call in initView
     * is the first one, the saved value is the layout's own background, from before any
     * line_bottom was applied.
     */
    private fun hideRow(id: Int) {
        val row = mView.findViewById<LinearLayout>(id)
        if (!mRowBackgrounds.containsKey(id)) mRowBackgrounds[id] = row.background
        row.background = mRowBackgrounds[id]
        row.visibility = View.GONE
    }

    /**
     * All seven rows get this view as their listener, hidden ones included; a GONE row receives no
     * touches, so only visible rows can report clicks.
     */
    fun initClickListener() {
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout1).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout2).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout3).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout4).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout5).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout6).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout7).setOnClickListener(this)
    }

    /**
     * Maps a row's layout id to its 1-based position in the list; ids of any other view do
     * nothing.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.my_vertical_helper_layout1 ->{
                mOnItemClick.onButtonClick(1)
            }
            R.id.my_vertical_helper_layout2 ->{
                mOnItemClick.onButtonClick(2)
            }
            R.id.my_vertical_helper_layout3 ->{
                mOnItemClick.onButtonClick(3)
            }
            R.id.my_vertical_helper_layout4 ->{
                mOnItemClick.onButtonClick(4)
            }
            R.id.my_vertical_helper_layout5 ->{
                mOnItemClick.onButtonClick(5)
            }
            R.id.my_vertical_helper_layout6 ->{
                mOnItemClick.onButtonClick(6)
            }
            R.id.my_vertical_helper_layout7 ->{
                mOnItemClick.onButtonClick(7)
            }
        }
    }
    /**
     * Because this is lateinit, a click before setOnItemClick has been called throws
     * UninitializedPropertyAccessException from onClick.
     */
    private lateinit var mOnItemClick: OnMineViewBtnClickCallBack
    /**
     * Holds one callback at a time; a later call replaces the previous one.
     */
    fun setOnItemClick(mOnItemClick:OnMineViewBtnClickCallBack){
        this.mOnItemClick = mOnItemClick
    }

}
