/*
 * Shows a screen of time-limited goods with a horizontal bar of interval tabs above a paged
 * vertical goods list, plus a countdown for the active interval. Every load goes through
 * getListData, which fills homeIndexPost with the selected tab's id and a page number and runs it.
 * The callback refills the tabs, restarts the countdown, picks the selected tab's id and either
 * replaces or appends list rows. When the countdown runs out, page 1 is reloaded.
 * current_position, current_classify_id, limit_interval_id and loadedPage are shared by the
 * callback, the tab clicks and the refresh listeners.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.LimitGoodListVerticalAdapter
import com.lc.solontechnologiesapp.adapter.basequick.general.LimitIntervalTabsAdapter
import com.lc.solontechnologiesapp.api.mall_goods.LimitIndexGoodListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.LimitGoodIndexResult
import com.lc.solontechnologiesapp.utils.LayoutManagerUtils
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.lc.solontechnologiesapp.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * func :限时购专区商品列表
 */
class LimitGoodListActivity : BaseActivity() {
    private lateinit var mListAdapter: LimitGoodListVerticalAdapter
    private lateinit var mCollageShopTabAdapter: LimitIntervalTabsAdapter
    /**
     * Index of the selected tab; it is kept across reloads, so the same tab stays selected after
     * each response.
     */
    private var current_position = 0
    private var current_classify_id = ""

    /**
     * Id of the interval the countdown belongs to; the timer views are shown only while the
     * selected tab has this id.
     */
    private var limit_interval_id = ""
    private var end_time_sec = 0
    private var limitDisposable: Disposable?=null

    /**
     * Page number of the last response; load-more requests loadedPage + 1.
     */
    private var loadedPage = 1
    private val homeIndexPost =
        LimitIndexGoodListPost(object : AsyCallBack<LimitGoodIndexResult>() {
            override fun onSuccess(toast: String, type: Int, result: LimitGoodIndexResult) {
                if (result.code == HttpCodes.SUCCESS) {
                    val data = result.data
                    data?.apply {
                        mCollageShopTabAdapter.setNewInstance(data.limit_interval)
                        // The interval id and countdown are replaced only when
                        // limit_interval_status is 1; otherwise the previous values and any
                        // running countdown are left as they were.
                        if (data.limit_interval_status == 1) {
                            this@LimitGoodListActivity.limit_interval_id = TextUtil.replaceEmpty2(data.limit_interval_id)
                            this@LimitGoodListActivity.end_time_sec = data.end_time_sec
                            if(this@LimitGoodListActivity.end_time_sec>0){
                                setLimitCutDownTime(this@LimitGoodListActivity.end_time_sec.toLong())
                            }else{
                                resetLimitTime()
                            }

                        }

                        // Guards against a shorter tab list; if current_position is out of range,
                        // current_classify_id keeps its old value, which is "" on the first load.
                        if(data.limit_interval.size>current_position) {
                            current_classify_id = data.limit_interval.get(current_position).limit_interval_id
                        }
                        mCollageShopTabAdapter.selectByPosition(current_position)
                        visibleTimeViews()

                        val laData = data.ms_goods
                        laData?.apply {
                            loadedPage = current_page
                            // Load-more stays enabled only while rows remain, e.g. page 2 with
                            // per_page 10 and total 25 gives 20 < 25, so it is on; page 3 gives 30
                            // < 25, so it is off.
                            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(current_page * per_page < total)
                            // type is the value getListData passed to execute: 0 replaces the
                            // rows, anything else appends the next page.
                            if (type == 0) {
                                mListAdapter.setNewInstance(this.data)
                            } else {
                                mListAdapter.addData(this.data)
                            }
                        }
                    }
                }
            }
            // Runs after the request, so both spinners are stopped whichever one started it; an
            // empty list gets the empty-data view.
            override fun onEnd(toast: String, type: Int) {
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
                if (mListAdapter.itemCount == 0) {
                    mListAdapter.setNewInstance(null)
                    emptyView?.let { mListAdapter.setEmptyView(it) }
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_limit_goods)
        setTitleName(getString(R.string.limit_goods))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        initTabRecyclerView()

        initViews()

        initData()
    }
    /**
     * The retry button of the empty view reloads page 1 with the progress indicator shown.
     */
    fun onclick(v:View){
        when(v.id){
            R.id.base_null_view_refresh->
            getListData(0,true)
        }
    }
    private var emptyView: View? = null
    fun initData() {
        getListData(0, true)
    }
    private fun initTabRecyclerView(){
        val horizontalLayoutManager = LayoutManagerUtils.horizontalLayoutManager(context)

        findViewById<RecyclerView>(R.id.tab_bar).layoutManager = horizontalLayoutManager
        findViewById<RecyclerView>(R.id.tab_bar).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.tab_bar).isNestedScrollingEnabled = false

        mCollageShopTabAdapter = LimitIntervalTabsAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.tab_bar).adapter = mCollageShopTabAdapter

        // A tab click updates the selection and the timer views at once, before the reload of page
        // 1 for that interval returns.
        mCollageShopTabAdapter.setOnItemClickListener { adapter, view, position ->
            current_position = position
            val collageShopTab = mCollageShopTabAdapter.getItem(position)
            horizontalLayoutManager.smoothScrollToPosition(findViewById<RecyclerView>(R.id.tab_bar), RecyclerView.State(), position)
            mCollageShopTabAdapter.selectByPosition(position)
            current_classify_id = TextUtil.replaceEmpty2(collageShopTab.limit_interval_id)
            visibleTimeViews()
            getListData(0, true)
        }
    }
    fun visibleTimeViews(){
        if(limit_interval_id == current_classify_id) {
            findViewById<View>(R.id.limit_time_views).visibility = View.VISIBLE
            findViewById<View>(R.id.header_12dp).visibility = View.GONE
        }else{
            findViewById<View>(R.id.limit_time_views).visibility = View.GONE
            findViewById<View>(R.id.header_12dp).visibility = View.VISIBLE
        }
    }


    fun initViews() {
        emptyView = setEmptyView(0, getString(R.string.no_data_goods))
        mListAdapter = LimitGoodListVerticalAdapter(mutableListOf())
        mListAdapter.refreshLoginStatus(LoginUtil.isLogin())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        mListAdapter.setHasStableIds(true)
        // Opens the detail screen with the tapped item's limit_id and the selected interval id.
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val good = mListAdapter.getItem(position)
            startActivity(Intent(context, GoodsDetailActivity::class.java)
                .putExtra("GOODS_TYPE","2").putExtra("limit_interval_id",current_classify_id)
                .putExtra("GOODS_ID", good.limit_id))
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        //刷新时初始化页码，加载下一页
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            // The time is measured only around the call that starts the request; onEnd also
            // finishes the refresh once the request is done.
            val now = System.currentTimeMillis()
            getListData(0, true)
            it.finishRefresh(
                (System.currentTimeMillis() - now).toInt()
            )
        }

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            val now = System.currentTimeMillis()
            getListData(1, false)
            var dTime = System.currentTimeMillis() - now
            // The load-more animation is held for at least 1000 ms.
            if (dTime <= 1000) dTime = 1000
            it.finishLoadMore(dTime.toInt())
        }
    }

    /**
     * type 0 restarts at page 1; any other value asks for the page after loadedPage.
     * current_classify_id must be set first, because it is copied into the request here.
     */
    fun getListData(type: Int, show: Boolean) {
        homeIndexPost.limit_interval_id = current_classify_id
        if (type == 0) {
            homeIndexPost.page = 1
        } else {
            homeIndexPost.page = loadedPage + 1
        }
        homeIndexPost.execute(show, type)
    }
    /**
     * Sets hours, minutes and seconds to "00" but leaves the day view as it is; callers that need
     * it hidden hide it themselves.
     */
    fun resetLimitTime(){
        findViewById<TextView>(R.id.hours_tv).text="00"
        findViewById<TextView>(R.id.minute_tv).text="00"
        findViewById<TextView>(R.id.second_tv).text="00"
    }
    private fun setLimitCutDownTime(cutDownTime: Long) {
        // Disposes any earlier countdown so that only one timer updates the views after a reload.
        if (limitDisposable != null) {
            limitDisposable!!.dispose()
        }
        // Emits 0 to cutDownTime - 1, the first one at once and then one per second, so leftTime
        // counts down from cutDownTime to 1 seconds.
        limitDisposable = Flowable
            .intervalRange(0, cutDownTime, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { aLong ->
                val leftTime = cutDownTime - aLong
                val dTimeTv = findViewById<TextView>(R.id.day_tv)
                val htimeTv = findViewById<TextView>(R.id.hours_tv)
                val mtimeTv = findViewById<TextView>(R.id.minute_tv)
                val stimeTv = findViewById<TextView>(R.id.second_tv)
                setSecond(leftTime, dTimeTv, htimeTv, mtimeTv, stimeTv)
            }
            .doOnComplete {
                findViewById<TextView>(R.id.day_tv).visibility = View.GONE
                findViewById<TextView>(R.id.day_tv2).visibility = View.GONE
                resetLimitTime()
                getListData(0, false)
                limitDisposable?.dispose()
            }
            .subscribe()
    }

    /**
     * The first argument is a count of seconds, as setLimitCutDownTime passes it. For example,
     * 90061 gives day 1, hour 90061/3600 − 24 = 1, minute 1501 − 1440 − 60 = 1 and second 90061 −
     * 86400 − 3600 − 60 = 1.
     */
    private fun setSecond(
        millisUntilFinished: Long, dTimeTv: TextView, htimeTv: TextView,
        mtimeTv: TextView, stimeTv: TextView
    ) {

        val day = (millisUntilFinished / 60 / 60 / 24).toInt()
        val hour = (millisUntilFinished / 60 / 60 - day * 24).toInt()
        val minute = (millisUntilFinished / 60 - day * 24 * 60 - hour * 60).toInt()
        val second = (millisUntilFinished / 1 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60).toInt()

        var dStr = day.toString()
        var hStr = hour.toString()
        var mStr = minute.toString()
        var sStr = second.toString()

        // Values under 10 get a leading zero so each field shows two digits, e.g. "05".
        if (day < 10) {
            dStr = "0$day"
        }

        if (hour < 10) {
            hStr = "0$hour"
        }

        if (minute < 10) {
            mStr = "0$minute"
        }

        if (second < 10) {
            sStr = "0$second"
        }
        // The day digits and their label are shown only when at least one whole day remains.
        if (day > 0) {
            dTimeTv.text = dStr
            dTimeTv.visibility = View.VISIBLE
            findViewById<TextView>(R.id.day_tv2).visibility = View.VISIBLE
        }else{
            dTimeTv.visibility = View.GONE
            findViewById<TextView>(R.id.day_tv2).visibility = View.GONE
        }
        htimeTv.text = hStr
        mtimeTv.text = mStr
        stimeTv.text = sStr
    }

    private fun setCutDownTimeStop() {
        limitDisposable?.dispose()
    }

    /**
     * Stops the countdown so that it does not keep updating views or start reloads after the
     * screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        setCutDownTimeStop()
    }
}
