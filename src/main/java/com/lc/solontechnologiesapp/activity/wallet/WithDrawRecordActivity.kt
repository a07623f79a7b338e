/*
 * Shows a paged list of withdrawal records. initView builds the adapter and empty view, and hooks
 * pull-to-refresh and load-more to getListData. getListData sets the page on the single
 * WithDrawRecordPost and executes it with a type. The callback uses that type to either replace
 * the list (0) or append to it. loadedPage links the two: the callback stores the server's current
 * page, and the next load-more asks for the page after it. MyWalletEvent triggers a reload from
 * page 1.
 */
package com.lc.solontechnologiesapp.activity.wallet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.WalletRecordAdapter
import com.lc.solontechnologiesapp.api.general.WithDrawRecordPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.WalletRecordItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.MyWalletEvent
import com.lc.solontechnologiesapp.httpresult.WalletRecordResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.Subscribe

/**
 * 描述： 提现记录
 */
class WithDrawRecordActivity : BaseActivity() {

    private var emptyView: View? = null

    /**
     * Last page number reported by the server, not a count of requests made.
     */
    private var loadedPage = 1

    lateinit var mListAdapter: WalletRecordAdapter

    private val listPost = WithDrawRecordPost(object : AsyCallBack<WalletRecordResult>() {

        override fun onSuccess(toast: String, type: Int, result: WalletRecordResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Load-more stays enabled only while the pages loaded so far fall short of total.
                // Page 2 of 10 per page with total 25 gives 20 < 25, so it is enabled; page 3
                // gives 30 < 25, so it is disabled.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                    result.data.current_page * result.data.per_page < result.data.total
                )
                // type 0: 刷新，其他: 加载更多
                if (type == 0) {
                    // Replacing on type 0 means a refresh discards any pages appended earlier.
                    mListAdapter.setNewInstance(result.data.list)
                } else {
                    val list: MutableList<WalletRecordItem> = result.data.list
                    mListAdapter.addData(list)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // When no rows remain after a request ends, the adapter is reset and the prepared
            // emptyView is attached.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                if (emptyView != null) {
                    mListAdapter.setEmptyView(emptyView!!)
                }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName(R.string.with_draw_record)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(true);
        initView()
        initData()
    }

    fun initData() {
        getListData(true, 0)
    }

    private fun initView() {

        // The empty view is built once here and reused by every onEnd that finds the list empty.
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = WalletRecordAdapter(arrayListOf())
        mListAdapter.setOnItemClickListener { adapter, view, position ->
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Load-more starts disabled and is turned on only by a response that reports further
        // pages.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            val startTime = System.currentTimeMillis()
            initData()
            val wait = (System.currentTimeMillis() - startTime).toInt()
            // wait is only the time initData took to return; onEnd also calls finishRefresh when
            // the request ends.
            it.finishRefresh(wait)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            val wait = (System.currentTimeMillis() - startTime).toInt()
            // The load-more indicator is held for at least 1000 ms: a 40 ms wait becomes 1000,
            // while 1500 stays 1500.
            it.finishLoadMore(if (wait <= 1000) 1000 else wait)
        }
    }

    /**
     * Reached when WithDrawActivity posts MyWalletEvent after a successful withdrawal; reloads
     * from page 1 with the loading indicator shown.
     */
    @Subscribe
    fun onEvent(event: MyWalletEvent) {
        initData()
    }

    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 restarts at page 1; any other type requests the page after the last one loaded.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        // The callback branches on this same type value to choose between replacing and appending
        // rows.
        listPost.execute(is_show, type)
    }
}
