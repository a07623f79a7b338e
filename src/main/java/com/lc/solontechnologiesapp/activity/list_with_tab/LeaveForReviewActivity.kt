/*
 * Shows a paged list of leave entries for review under a tab strip, loaded through ApplyRecordPost
 * with pull-to-refresh and load-more. onCreate sets up the views and then asks for page 1. The
 * callback records the server's page in loadedPage, replaces or appends rows, and enables
 * load-more only while rows remain beyond those shown. Each finished request stops both indicators
 * and builds a new empty view for the adapter. initView must run before the first response, since
 * the callback uses the lateinit mListAdapter.
 */
package com.lc.solontechnologiesapp.activity.list_with_tab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.ApplyRecordAdapter
import com.lc.solontechnologiesapp.api.general.ApplyRecordPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.tab.TabEntity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.ApplyRecordResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

class LeaveForReviewActivity: BaseActivity()  {
    /**
     * Page last reported by the server; load-more requests the one after it.
     */
    private var loadedPage = 1

    /**
     * Shared request object whose page field getListData sets before each execute.
     */
    private val listPost = ApplyRecordPost(object : AsyCallBack<ApplyRecordResult>() {
        override fun onSuccess(toast: String, type: Int, result: ApplyRecordResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // Load-more stays enabled while current_page * per_page is below total: page 1
                // with per_page 20 and total 45 gives 20 < 45, so it is enabled; page 3 gives 60,
                // so it is disabled.
                loadedPage = result.data.current_page
                (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // type 0 comes from refresh or tab loads and replaces the rows; type 1 comes from
                // load-more and appends.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                // A failed code leaves the current rows in place and only shows the message.
                ToastUtils.showShort(toast)
            }
        }

        // Called after every request, so a pending refresh or load-more indicator is always closed
        // here.
        override fun onEnd(toast: String, type: Int) {
            (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).finishRefresh()
            (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).finishLoadMore()
            // An empty result clears the adapter's data before the empty view is set.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
            }
            // A new empty view is created and handed to the adapter on every completion, whether
            // or not rows came back.
            emptyView = setEmptyView(0, getString(R.string.no_data_apply_record))
            mListAdapter.setEmptyView(emptyView!!)
        }
    })

    /**
     * Chooses which of tab01 and tab02 gets the main color; it does not affect requests.
     */
    var isMain = true
    fun onclick(v: View) {
        when(v.id) {
            R.id.tab01 -> {
                isMain = true
                refreshTabByStatus()
            }
            R.id.tab02 -> {
                isMain = false
                refreshTabByStatus()
            }
        }
    }

    /**
     * Selected tab index, applied as currentTab in initView and changed by onTabSelect.
     */
    private var tab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_record)
        setTitleName(R.string.leave_for_review)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        // Colors the tab labels for the starting isMain value of true.
        refreshTabByStatus()

        initView()
        // Runs after initView so the adapter exists before any response is handled.
        getListData(true, 0)
    }

    private fun refreshTabByStatus() {
        (findViewById<TextView>(R.id.tab01)).setTextColor(ContextCompat.getColor(context, if (isMain) R.color.main_color else R.color.text_black))
        (findViewById<TextView>(R.id.tab02)).setTextColor(ContextCompat.getColor(context, if (isMain) R.color.text_black else R.color.main_color))


    }

    lateinit var mListAdapter: ApplyRecordAdapter
    private var emptyView: View? = null

    private fun initView() {
        // Each string in this array becomes one tab, in order.
        val titlesArr = context.resources.getStringArray(R.array.apply_record_titles)
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (titles in titlesArr) {
            mTabEntities.add(TabEntity(titles, 0, 0))
        }
        (findViewById<CommonTabLayout>(R.id.tab_layout)).setTabData(mTabEntities)
        (findViewById<CommonTabLayout>(R.id.tab_layout)).currentTab = tab
        (findViewById<CommonTabLayout>(R.id.tab_layout)).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                tab = pos
                // A tab change reloads from page 1 with is_show true.
                getListData(true, 0)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // Starts with an empty list; rows arrive through setNewInstance or addData in the
        // callback.
        mListAdapter = ApplyRecordAdapter(ArrayList())
        if (emptyView != null) {
            mListAdapter.setEmptyView(emptyView!!);
        }
        mListAdapter.setOnItemClickListener { _, _, _ ->
        }
        (findViewById(R.id.base_recyclerView) as RecyclerView)
            .layoutManager = LinearLayoutManager(context)
        (findViewById(R.id.base_recyclerView) as RecyclerView).adapter = mListAdapter
        (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setEnableLoadMore(false)
        val layout = findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout
        // Pull-to-refresh reloads page 1 with is_show false.
        layout.setOnRefreshListener { refreshLayout ->
            val time = System.currentTimeMillis()
            getListData(false, 0)
            // The delay is just how long getListData took to return; onEnd also finishes the
            // refresh once the response comes.
            refreshLayout.finishRefresh((System.currentTimeMillis() - time).toInt())
        }
        layout.setOnLoadMoreListener { refreshLayout ->
            val time = System.currentTimeMillis()
            getListData(false, 1)
            val t = (System.currentTimeMillis() - time).toInt()
            // keep the load-more indicator visible for at least one second
            refreshLayout.finishLoadMore(if (t > 1000) t else 1000)
        }
    }

    /**
     * type 0 resets page to 1; any other value asks for loadedPage + 1, so after page 2 the next
     * request is page 3.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }
}
