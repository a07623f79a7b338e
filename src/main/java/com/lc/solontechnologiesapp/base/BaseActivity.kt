package com.lc.solontechnologiesapp.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.lc.solontechnologiesapp.R
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Base of the app's screens. Each screen's layout goes under the title bar of
 * R.layout.activity_base (title views: R.layout.base_title_layout); the helpers below drive it.
 * Written in Kotlin so callers may name setEmptyView's arguments; the members overridden with
 * either nullability come from AppBaseActivity (Java).
 */
open class BaseActivity : AppBaseActivity(), CustomAdapt {
    private lateinit var baseTitleLayout: LinearLayout
    private lateinit var baseContentLayout: FrameLayout
    private lateinit var notifibarLayout: FrameLayout
    private lateinit var baseLeftImg: ImageView
    private lateinit var baseTitleNameTv: TextView
    private lateinit var baseTitleLine: View
    private lateinit var baseRightTv: TextView
    private lateinit var baseRightImg: ImageView
    private lateinit var baseRightImg2: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.activity_base)
        baseTitleLayout = ActivityCompat.requireViewById(this, R.id.base_title_layout)
        baseContentLayout = ActivityCompat.requireViewById(this, R.id.base_content_layout)
        notifibarLayout = ActivityCompat.requireViewById(this, R.id.notifibar_layout)
        baseLeftImg = ActivityCompat.requireViewById(this, R.id.base_title_left_img)
        baseTitleNameTv = ActivityCompat.requireViewById(this, R.id.base_title_name_tv)
        baseTitleLine = ActivityCompat.requireViewById(this, R.id.title_line_img)
        baseRightTv = ActivityCompat.requireViewById(this, R.id.base_title_right_tv)
        baseRightImg = ActivityCompat.requireViewById(this, R.id.base_title_right_img)
        baseRightImg2 = ActivityCompat.requireViewById(this, R.id.base_title_right_img2)
        baseLeftImg.setOnClickListener { onBack(it) }
        baseRightTv.setOnClickListener { onRightClick(it) }
        baseRightImg.setOnClickListener { onRightClick(it) }
        baseRightImg2.setOnClickListener { onRightClick2(it) }
    }

    /**
     * The screen's layout replaces the content below the title bar.
     */
    override fun setContentView(layoutResID: Int) {
        baseContentLayout.removeAllViews()
        layoutInflater.inflate(layoutResID, baseContentLayout, true)
    }

    fun setTitleName(resId: Int) {
        baseTitleNameTv.setText(resId)
    }

    fun setTitleName(name: String?) {
        baseTitleNameTv.text = name
    }

    fun setTitleName(name: String?, colorRes: Int) {
        baseTitleNameTv.text = name
        setTitleNameColor(colorRes)
    }

    fun setTitleNameColor(colorRes: Int) {
        baseTitleNameTv.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Colour or drawable resource behind the whole title bar.
     */
    fun setTitleBackground(res: Int) {
        baseTitleLayout.setBackgroundResource(res)
    }

    fun setLeftButtonImg(res: Int) {
        if (res > 0) baseLeftImg.setImageResource(res)
    }

    /**
     * No status-bar placeholder; the status bar itself takes the colour.
     */
    fun onNotifibarHightNull(colorRes: Int) {
        notifibarLayout.visibility = View.GONE
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
    }

    fun setLineIsShow(isShow: Boolean) {
        baseTitleLine.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setRightName(resId: Int) {
        baseRightTv.setText(resId)
        baseRightTv.visibility = View.VISIBLE
    }

    fun setRightName(name: String?) {
        baseRightTv.text = name
        baseRightTv.visibility = View.VISIBLE
    }

    fun setRightName(name: String?, colorRes: Int) {
        setRightName(name)
        baseRightTv.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    fun setRightImg(res: Int) {
        baseRightImg.setImageResource(res)
        baseRightImg.visibility = View.VISIBLE
    }

    fun setRightImg2(res: Int) {
        baseRightImg2.setImageResource(res)
        baseRightImg2.visibility = View.VISIBLE
    }

    /**
     * Visibility of the right text button.
     */
    fun setRightButtonIsShow(visibility: Int) {
        baseRightTv.visibility = visibility
    }

    /**
     * A transparent title bar lies over the content instead of above it.
     */
    fun setTitleLayoutTransparent(isTransparent: Boolean) {
        val params = baseContentLayout.layoutParams as RelativeLayout.LayoutParams
        if (isTransparent) {
            params.removeRule(RelativeLayout.BELOW)
            baseTitleLayout.setBackgroundResource(android.R.color.transparent)
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.base_title_layout)
        }
        baseContentLayout.layoutParams = params
    }

    /**
     * Shows or hides the whole title bar.
     */
    fun setBaseLayoutIsShow(isShow: Boolean) {
        baseTitleLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The right text button, already wired to onRightClick.
     */
    fun onCreateRightView(): View {
        baseRightTv.setOnClickListener { onRightClick(it) }
        return baseRightTv
    }

    /**
     * Empty-list view for adapters: image and message, each kept from the layout when 0 or empty.
     */
    fun setEmptyView(emptySrc: Int, tipContent: String?): View {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, null)
        val emptyTv = ViewCompat.requireViewById<TextView>(emptyView, R.id.empty_data_message_tv)
        val emptyImg = ViewCompat.requireViewById<ImageView>(emptyView, R.id.empty_data_message_img)
        if (emptySrc != 0) emptyImg.setImageResource(emptySrc)
        if (!TextUtils.isEmpty(tipContent)) emptyTv.text = tipContent
        return emptyView
    }

    /**
     * AutoSize scales against a 720dp design width, as BaseFragment does.
     */
    override fun getSizeInDp(): Float = 720f

    override fun isBaseOnWidth(): Boolean = true
}
