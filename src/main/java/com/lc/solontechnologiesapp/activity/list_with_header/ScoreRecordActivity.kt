/*
 * Shows a paged list of score records with category tabs, a month selector and pull-to-refresh and
 * load-more. onCreate builds the views first, then initData sets the current month and asks for
 * page 1. A tab change, a refresh or a load-more all go through getListData, which sets the page
 * on the shared homeIndexPost request and runs it. Its callback either replaces or appends the
 * adapter's items, turns load-more on or off from the paging numbers, and in onEnd stops the
 * indicators and shows the empty view when no rows are loaded.
 */
package com.lc.solontechnologiesapp.activity.list_with_header

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.ScoreRecordAdapter
import com.lc.solontechnologiesapp.api.general.ScoreRecordPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.ScoreRecordItem
import com.lc.solontechnologiesapp.bean_entity.tab.TabEntity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.ScoreRecordResult
import com.lc.solontechnologiesapp.interfaces.OnItemViewClickCallBack
import com.lc.solontechnologiesapp.utils.DataList
import com.lc.solontechnologiesapp.utils.DateTimeUtils
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_score_record.*
import java.util.Date

/**
 * 分数记录
 */
class ScoreRecordActivity : BaseActivity() {

    private lateinit var mListAdapter: ScoreRecordAdapter
    private var emptyView: View? = null
    /**
     * Index of the selected tab; it starts at 0 so the first title is selected, and the tab
     * listener overwrites it.
     */
    private var tab = 0
    private var keyword: String = ""
    private var current_params = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_record)
        setTitleName(R.string.score_record)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        initData()
    }

    /**
     * Year-month text shown in time_tv; initData fills it before any button can shift it.
     */
    private var current_params02 = ""

    fun onclick(v: View) {
        when (v.id) {
            //  右边，切换到下个月
            R.id.right_month -> {
                // Steps one month forward from the value already held, so initData must have set
                // it first; only the label changes here, no request is sent.
                current_params02 = DateTimeUtils.getNextMonth(current_params02)
                time_tv.text = current_params02
            }
            //  左边，切换到上个月
            R.id.left_month -> {
                current_params02 = DateTimeUtils.getLastMonth(current_params02)
                time_tv.text = current_params02
            }
           // 日期选择
            R.id.time_tv -> {
                // The picker range runs from DataList.START_DATE to today, so a month later than
                // the current one cannot be picked here, though the right arrow can still step
                // past it.
                PickerViewTool.onShowDatePickerView(context, DataList.START_DATE, DateTimeUtils.getTodayStr(),
                        "date", true, true, false,
                        object : OnItemViewClickCallBack {
                            override fun onItemViewClickCallBack(position: Int, type: String?, `object`: Any?) {
                                // The callback's object is cast straight to Date; any other type
                                // would throw here.
                                val date: Date = `object` as Date
                                Log.e("ClickCallBack date=====", DateTimeUtils.getYYMM(date))
                                current_params02 = DateTimeUtils.getYYMM(date)
                                time_tv.text = current_params02
                            }
                        })
            }
        }
    }

    /**
     * 获取当期年月
     */
    fun initData() {
        // Runs after initViews because the request's callback uses mListAdapter, a lateinit field
        // that would throw if still unset.
        current_params02 = DateTimeUtils.getTodayYYYYMM()
        time_tv.text = current_params02
        getListData(true, 0)
    }

    fun initViews() {
        parent_view.setBackgroundColor(ContextCompat.getColor(context, R.color.back_ground))
        top_tips.visibility = View.VISIBLE
        total_tv.text = "分数总计/年"
        total02_tv.text = "文化分"
        total03_tv.text = "职责分"

        val mTitles = context.resources.getStringArray(R.array.score_record_titles)
        val mTabEntities = ArrayList<CustomTabEntity>()
        mTitles.forEach {
            // Each tab gets only its title; both icon ids are 0.
            mTabEntities.add(TabEntity(it, 0, 0))
        }
        tab_layout.setTabData(mTabEntities)
        // Shows the stored tab index as selected before the listener is attached.
        tab_layout.currentTab = tab
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                tab = position
                getListData(true, 0)
            }

            override fun onTabReselect(position: Int) {
            }

        })
        //  EmptyView  数据
        emptyView = setEmptyView(0, getString(R.string.no_data_team))
        //  Adapter
        mListAdapter = ScoreRecordAdapter(ArrayList())
        //  RecyclerView
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        // Stable ids are turned on here, before the adapter is attached to the RecyclerView.
        mListAdapter.setHasStableIds(true)
        mListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

        }
        base_recyclerView.adapter = mListAdapter
        //  下拉刷新、上拉加载
        base_smartRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            val currentTime = System.currentTimeMillis()
            getListData(true, 0)
            // The delay is only the time spent in the getListData call itself; onEnd also finishes
            // the refresh once the response arrives.
            refreshLayout.finishRefresh((System.currentTimeMillis() - currentTime).toInt())
        }
        base_smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            val currentTime = System.currentTimeMillis()
            getListData(true, 1)
            val duration = (System.currentTimeMillis() - currentTime).toInt()
            // Keeps the load-more indicator up at least one second: a 30 ms call gives 1000 ms, a
            // 1500 ms call keeps 1500 ms.
            refreshLayout.finishLoadMore(if (duration <= 1000) 1000 else duration)
        }
    }


    /**
     * Last page number the server reported; load-more asks for this plus one.
     */
    private var loadedPage = 1
    private val homeIndexPost: ScoreRecordPost = ScoreRecordPost(object : AsyCallBack<ScoreRecordResult>() {
        override fun onSuccess(toast: String, type: Int, result: ScoreRecordResult) {
            if (result.code == HttpCodes.SUCCESS) {
                //  设置加载更多状态
                loadedPage = result.data.current_page
                // Load-more stays on while the loaded pages do not cover the total: page 2 × 10
                // per page = 20 < 25 keeps it on, page 3 gives 30 ≥ 25 and turns it off.
                base_smartRefreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // Type 0 comes from refresh, tab change or first load and replaces the list; any
                // other type appends the next page.
                if (type == 0) mListAdapter.setNewInstance(result.data.data)
                else {
                    val list: List<ScoreRecordItem> = result.data.data
                    mListAdapter.addData(list)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Finishes both the refresh and the load-more indicator, whichever one was started.
        override fun onEnd(toast: String, type: Int) {
            //  结束刷新状态
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // With nothing loaded, the data is cleared and the prepared empty view is shown in its
            // place.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                if (emptyView != null) mListAdapter.setEmptyView(emptyView!!)
            }
            title_tv.text = "姓名"
            content_tv.text = "本月"
        }
    })


    /**
     * 获取列表数据
     */
    fun getListData(show: Boolean, type: Int) {
        //  初始化设置参数
        homeIndexPost.page = if (type == 0) 1 else loadedPage + 1
        // Type is handed back to onSuccess, where 0 replaces the list and any other value appends
        // to it. The page line above resets to 1 for type 0 and otherwise asks for the page after
        // the last one loaded.
        homeIndexPost.execute(show, type)
    }
}
