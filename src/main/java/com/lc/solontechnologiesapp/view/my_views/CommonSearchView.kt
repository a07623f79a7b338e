/*
 * Wraps an inflated search bar in this LinearLayout: a text field, a clear icon and a side button,
 * all configured from XML attributes, with events reported to a single OnSearchClickCallBack. Each
 * text change and the keyboard search action pass the current text to onSearch. A side-button
 * click flips isCommon and reports it through onCommon, and a tap on the bar container calls
 * onParentClick. Views are looked up by id inside mView, which exists only after initView has run.
 * With no callback set, onClick returns before doing anything, so even the clear icon stops
 * working.
 */
package com.lc.solontechnologiesapp.view.my_views

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.interfaces.OnSearchClickCallBack
import com.lc.solontechnologiesapp.utils.TextUtil

/**
 * Implements OnClickListener itself so that the bar, the side button and the clear icon share one
 * onClick, which dispatches by view id.
 */
class CommonSearchView : LinearLayout, View.OnClickListener {
    private lateinit var mContext: Context
    lateinit var mView: View
    /**
     * Receives every search event; while it is null, text changes, search actions and clicks are
     * not reported.
     */
    var mOnItemClick:OnSearchClickCallBack? = null
    /**
     * Tracks whether the side button is shown; it is set from search_is_common_show and by
     * setViewVisible.
     */
    private var isCommonShow = true
    /**
     * Toggle state that each side-button click flips before it is passed to onCommon; setIsCommon
     * also sets it, so the next click reports the opposite value.
     */
    private var isCommon = true
    private var hint_str:String = ""
    private var left_str:String = ""


    constructor(context: Context) : this(context, null)

    /**
     * Only this constructor calls initView, and the one-argument constructor delegates here, so
     * both of them inflate the layout.
     */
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
        // Inflating with this as root attaches the layout's children to this view, so every later
        // findViewById on mView searches within this search bar.
        mView = inflater.inflate(R.layout.view_search_common_layout,this)


        // The typed array is read throughout initView and recycled only at the end, after its last
        // read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView)
        hint_str = a.getString(R.styleable.CommonSearchView_search_hint_str)+""
        left_str = a.getString(R.styleable.CommonSearchView_search_left_str)+""
        isCommonShow = a.getBoolean(R.styleable.CommonSearchView_search_is_common_show,true)

        // When these attributes are absent, the bar gets the gray rounded shape and the side
        // button gets the main-color shape.
        val bg_res = a.getResourceId(R.styleable.CommonSearchView_search_bg_res,R.drawable.shape_gray_corners20)
        val other_bg_res = a.getResourceId(R.styleable.CommonSearchView_search_left_bg_res,R.drawable.shape_maincolor_corners25)

        mView.findViewById<LinearLayout>(R.id.search_layout).setBackgroundResource(bg_res)
        mView.findViewById<TextView>(R.id.view_common_tv).setBackgroundResource(other_bg_res)

        // Empty attribute values fall back to a built-in hint and a built-in button label.
        if (TextUtil.isNull(hint_str)) {
            hint_str = "输入名称"
        }
        if (TextUtil.isNull(left_str)) {
            left_str = "搜索"
        }

        mView.findViewById<EditText>(R.id.view_search_et).hint = hint_str
        mView.findViewById<TextView>(R.id.view_common_tv).text = left_str

        mView.findViewById<TextView>(R.id.view_common_tv).setOnClickListener(this)
        mView.findViewById<ImageView>(R.id.view_clear_img).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.search_layout).setOnClickListener(this)

        mView.findViewById<TextView>(R.id.view_common_tv).setVisibility(if (isCommonShow) View.VISIBLE else View.GONE)


        mView.findViewById<EditText>(R.id.view_search_et).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Fires after every change, including setText and the clear icon, so text set from
            // code also reaches onSearch; the clear icon is hidden only while the text is empty.
            override fun afterTextChanged(s: Editable) {
                mView.findViewById<ImageView>(R.id.view_clear_img)
                    .setVisibility(if (s.length == 0) View.GONE else View.VISIBLE)
                if (mOnItemClick!=null){
                    mOnItemClick!!.onSearch(s.toString())
                }
            }
        })


        // Consumes only IME_ACTION_SEARCH, and only when a callback is set; returning false lets
        // the editor handle the action in its default way.
        mView.findViewById<EditText>(R.id.view_search_et).setOnEditorActionListener {
            v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                if (mOnItemClick!=null){
                    mOnItemClick!!.onSearch(mView.findViewById<EditText>(R.id.view_search_et).editableText.toString())
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            false
        }

        a.recycle()

    }

    fun setViewVisible(isShow:Boolean){
        this.isCommonShow = isShow
        mView.findViewById<TextView>(R.id.view_common_tv).setVisibility(if (isCommonShow) View.VISIBLE else View.GONE)
    }

    /**
     * Updates only the side button's look: true gives a main-color background with white text,
     * false gives a gray background with dark text. It does not call onCommon.
     */
    fun setIsCommon(is_common:Boolean){
        this.isCommon = is_common
        mView.findViewById<TextView>(R.id.view_common_tv).setBackgroundResource(if (is_common)R.drawable.shape_maincolor_corners25 else R.drawable.shape_gray_corners20)
        mView.findViewById<TextView>(R.id.view_common_tv).setTextColor(ContextCompat.getColor(context, if (is_common)R.color.white else R.color.text_black3))
    }

    override fun onClick(v: View) {
        if (mOnItemClick==null){
            return
        }
        when(v.id){
            R.id.search_layout->{
                mOnItemClick!!.onParentClick()
            }
            R.id.view_common_tv->{
                // The state is flipped before it is reported, so starting from the initial true,
                // the first click reports false.
                isCommon = !isCommon
                mOnItemClick!!.onCommon(isCommon)
            }
            R.id.view_clear_img->{
                mView.findViewById<EditText>(R.id.view_search_et).setText("")
            }
        }
        // Disables the tapped view for 800 ms to drop rapid repeat taps; the no-argument Handler
        // posts to the current thread's looper, which is the UI thread for click events.
        v.isClickable = false
        Handler().postDelayed({ v.isClickable = true }, 800)
    }

    fun setOnItemClick(mOnItemClick: OnSearchClickCallBack){
        this.mOnItemClick = mOnItemClick
    }


    /**
     * Passing null removes the hint.
     */
    fun setHintText(editText:String?){
        mView.findViewById<EditText>(R.id.view_search_et).hint = editText
    }

    fun getHintText() = mView.findViewById<EditText>(R.id.view_search_et).hint.toString()

    fun setText(text:String?){
        mView.findViewById<EditText>(R.id.view_search_et).setText(text)
    }

    /**
     * With false, the field cannot take focus or show a cursor, so it cannot be typed into; true
     * restores all three.
     */
    fun setEdit(isEdit:Boolean){
        mView.findViewById<EditText>(R.id.view_search_et).setCursorVisible(isEdit)
        mView.findViewById<EditText>(R.id.view_search_et).setFocusableInTouchMode(isEdit)
        mView.findViewById<EditText>(R.id.view_search_et).setFocusable(isEdit)
    }



}
