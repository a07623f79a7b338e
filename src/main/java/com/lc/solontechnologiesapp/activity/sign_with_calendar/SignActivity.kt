/*
 * Shows a sign-in calendar and lets the user sign in. onCreate sets up the title bar and builds a
 * seven-column grid adapter. It then runs SignIndexPost, whose success fills the month label and
 * the grid and reveals the calendar views. Tapping signNowTv runs SignIntegralPost, which toasts
 * the reply and, on success, reloads the calendar.
 */
package com.lc.solontechnologiesapp.activity.sign_with_calendar

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.SignCalendarAdapter
import com.lc.solontechnologiesapp.api.general.SignIndexPost
import com.lc.solontechnologiesapp.api.general.SignIntegralPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.SignIndexResult
import com.lc.solontechnologiesapp.utils.DateUtils
import com.zcx.helper.http.AsyCallBack

//  签到
class SignActivity : BaseActivity() {
    /**
     * This is set in initViews, which onCreate calls before initData, so the list callback finds
     * it ready. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mListAdapter: SignCalendarAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign)
        setTitleName(getString(R.string.sign), R.color.white)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        initViews()
        initData()
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.signNowTv -> {
                // 签到
                signIntegralPost.execute()
            }
            else -> {}
        }
    }

    fun initViews() {
        mListAdapter = SignCalendarAdapter(ArrayList())
        // Seven cells per row, so the flat list from WeekDay.getRealData is laid out row by row in
        // groups of seven.
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = GridLayoutManager(context, 7)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
    }

    private val signIntegralPost = SignIntegralPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // The server message is toasted for every reply, whether it succeeded or failed.
            ToastUtils.showLong(toast)
            if (result.code == HttpCodes.SUCCESS) {
                initData()
            }
        }
    })

    fun initData() {
        listPost.execute()
    }

    private val listPost = SignIndexPost(object : AsyCallBack<SignIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: SignIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // 显示 布局的处理
                findViewById<TextView>(R.id.singMonthTv).text = "签到日历\t" + DateUtils.getDateString2()
                mListAdapter.setNewInstance(WeekDay.getRealData(result.data))
                // These views are made visible only on a successful reply. A failed reply only
                // toasts and leaves them unchanged.
                findViewById<View>(R.id.calendarTopLine).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.calendarViews).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.sign_now).visibility = View.VISIBLE
            } else {
                ToastUtils.showLong(toast)
            }
        }
    })


}
