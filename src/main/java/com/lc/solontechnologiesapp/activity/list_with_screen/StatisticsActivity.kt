/*
 * Shows a paged statistics list with tabs, pull-to-refresh and load-more, and lets the user pick
 * dates through three text views. Every load goes through getListData, which sets the page on the
 * shared StatisticsPost and runs it. The post's callback then replaces or appends adapter data
 * depending on the type passed along, stores the page the server returned and switches load-more
 * on or off. The callback touches mListAdapter, so initView must assign it before the first
 * request in onCreate. The date pickers only store formatted strings, log them and update labels.
 */
package com.lc.solontechnologiesapp.activity.list_with_screen

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.StatisticsAdapter
import com.lc.solontechnologiesapp.api.StatisticsPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.tab.TabEntity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.StatisticsResult
import com.lc.solontechnologiesapp.interfaces.OnItemViewClickCallBack
import com.lc.solontechnologiesapp.utils.DataList
import com.lc.solontechnologiesapp.utils.DateTimeUtils
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

import java.util.Date

/**
 * 统计
 */
class StatisticsActivity : BaseActivity() {
    /**
     * Index of the selected tab. The tab listener sets it and then reloads from page 1.
     */
    private var tab = 0

    private var emptyView: View? = null
    /**
     * Lateinit, assigned in initView. The request callbacks read it, so a response arriving before
     * initView would throw.
     */
    lateinit var mListAdapter: StatisticsAdapter
    /**
     * Page number the server last reported. getListData reads it to compute the next page for load
     * more.
     */
    private var loadedPage = 1
    private val listPost: StatisticsPost = StatisticsPost(object : AsyCallBack<StatisticsResult>() {
        override fun onSuccess(toast: String, type: Int, result: StatisticsResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Load more stays on only while the pages so far don't cover the total. Page 2 at
                // 10 per page with a total of 25 gives 20 < 25, so it is enabled; page 3 gives 30,
                // so it is disabled.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // type is the value getListData passed to execute: 0 replaces the list, and
                // anything else appends the new page.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data!!)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Stops both the refresh and load-more animations, whichever gesture started the request.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // If the list is still empty after a request, the adapter data is cleared and the
            // saved empty view is shown.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                if (emptyView != null) {
                    mListAdapter.setEmptyView(emptyView!!)
                }
            }
        }
    })

    /**
     * Each of the three clickable views opens the same date picker; only the field written and the
     * label updated differ.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.single_time_tv -> {
                PickerViewTool.onShowDatePickerView(context, DataList.START_DATE, DateTimeUtils.getTodayStr(), "date", true, true, true, object : OnItemViewClickCallBack {
                    override fun onItemViewClickCallBack(position: Int, type: String?, obj: Any?) {
                        val date = obj as Date?
                        Log.e("ClickCallBack date=====", DateTimeUtils.getYYMMDD(date))
                        current_params03 = DateTimeUtils.getYYMMDD(date)
                        (findViewById<TextView>(R.id.single_time_tv)).setText(current_params03)
                    }
                })
            }
            // The right button writes current_params02 but shows it in end_time_tv.
            R.id.tv_right -> {
                PickerViewTool.onShowDatePickerView(context, DataList.START_DATE, DateTimeUtils.getTodayStr(), "date", true, true, true, object : OnItemViewClickCallBack {
                    override fun onItemViewClickCallBack(position: Int, type: String?, obj: Any?) {
                        val date = obj as Date?
                        Log.e("ClickCallBack date=====", DateTimeUtils.getYYMMDD(date))
                        current_params02 = DateTimeUtils.getYYMMDD(date)
                        (findViewById<TextView>(R.id.end_time_tv)).setText(current_params02)
                    }
                })
            }
            // The left button writes current_params01 but shows it in start_time_tv.
            R.id.tv_left -> {
                PickerViewTool.onShowDatePickerView(context, DataList.START_DATE, DateTimeUtils.getTodayStr(), "date", true, true, true, object : OnItemViewClickCallBack {
                    override fun onItemViewClickCallBack(position: Int, type: String?, obj: Any?) {
                        val date = obj as Date?
                        Log.e("ClickCallBack date=====", DateTimeUtils.getYYMMDD(date))
                        current_params01 = DateTimeUtils.getYYMMDD(date)
                        (findViewById<TextView>(R.id.start_time_tv)).setText(current_params01)
                    }
                })
            }
        }
    }

    /**
     * Date strings formatted by DateTimeUtils.getYYMMDD. They stay empty until a date is picked.
     */
    var current_params01: String = ""
    var current_params02: String = ""
    var current_params03: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_details)
        setTitleName(R.string.statistics)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // initView must come first because it creates mListAdapter, which the request callback
        // uses.
        initView()
        getListData(true, 0)
    }

    private fun initView() {
        findViewById<View>(R.id.top_margin_view).visibility = View.VISIBLE
        findViewById<View>(R.id.bottom_margin_view).visibility = View.VISIBLE
        val titles: Array<String> = context!!.resources.getStringArray(R.array.transaction_details_titles)
        val mTabEntities: MutableList<CustomTabEntity> = ArrayList()
        for (i in 0..titles.size - 1) {
            mTabEntities.add(TabEntity(titles[i], 0, 0))
        }
        // Unchecked cast. It works because mTabEntities was created as an ArrayList.
        findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(mTabEntities as ArrayList<CustomTabEntity>)
        findViewById<CommonTabLayout>(R.id.tab_layout).currentTab = tab
        findViewById<CommonTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                tab = pos
                getListData(true, 0)
            }

            override fun onTabReselect(position: Int) {}
        })
        // Kept for onEnd, which attaches it whenever a load leaves the list empty.
        emptyView = setEmptyView(0, getString(R.string.no_data_apply_record))
        mListAdapter = StatisticsAdapter(ArrayList()).apply {
            setOnItemClickListener { adapter, view, position -> }
        }


        this.findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        this.findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Load more stays off until the first successful response decides whether more pages
        // exist.
        this.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        this.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val startTs = System.currentTimeMillis()
            getListData(false, 0)
            // The delay is only the time execute took to return. The callback's onEnd also
            // finishes the refresh.
            refreshLayout.finishRefresh((System.currentTimeMillis() - startTs).toInt())
        }
        this.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val startTs = System.currentTimeMillis()
            getListData(false, 1)
            var delay: Int = (System.currentTimeMillis() - startTs).toInt()
            // Holds the load-more animation for at least one second, even when execute returns at
            // once.
            if (delay <= 1000) {
                delay = 1000
            }
            refreshLayout.finishLoadMore(delay)
        }
    }

    /**
     * 获取list数据
     *
     * @param is_show 传给请求的显示标志
     * @param type    0下拉刷新,1上拉加载
     */
    private fun getListData(is_show: Boolean, type: Int) {
        // A refresh or tab change restarts at page 1. Load more asks for the page after the
        // last one loaded.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        // type travels with the request and comes back to onSuccess and onEnd to choose between
        // replace and append.
        listPost.execute(is_show, type)
    }
}
