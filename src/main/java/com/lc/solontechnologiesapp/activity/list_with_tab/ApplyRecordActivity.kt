/*
 * Shows a paged list of apply-record entries under a tab strip, with pull-to-refresh and
 * load-more. onCreate builds the views, then getListData asks ApplyRecordPost for page 1. The
 * callback stores the returned page in loadedPage, replaces or appends adapter data, and keeps
 * load-more on only while pages remain. Pull-to-refresh and tab selection reload page 1, while
 * load-more asks for loadedPage + 1. initView must run before any response arrives, because the
 * callback uses the lateinit mListAdapter.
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

class ApplyRecordActivity: BaseActivity() {
    /**
     * One request object serves every load: getListData sets its page field right before each
     * execute, and all response handling lives in this callback.
     */
    private val listPost = ApplyRecordPost(object : AsyCallBack<ApplyRecordResult>() {
        override fun onSuccess(toast: String, type: Int, result: ApplyRecordResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // Saving the server's page lets load-more ask for current_page + 1. Load-more
                // stays on while the rows shown fall short of total: page 2 with per_page 10 and
                // total 25 gives 20 < 25, so it stays on; page 3 gives 30, so it turns off.
                loadedPage = result.data.current_page
                (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // getListData sends type 0 for a first-page load, which replaces the list; type 1
                // appends the next page.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                // On a non-success code the list is left as it was and the server's message is
                // shown.
                ToastUtils.showShort(toast)
            }
        }

        // Runs when a request ends, so both indicators are stopped whichever gesture started it.
        override fun onEnd(toast: String, type: Int) {
            (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).finishRefresh()
            (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).finishLoadMore()
            // With no rows, the adapter data is reset and the empty view built in initView is
            // attached.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                if (emptyView != null) {
                    mListAdapter.setEmptyView(emptyView!!)
                }
            }
        }
    })

    /**
     * Decides which of tab01 and tab02 is highlighted; the request does not read it.
     */
    var isMain = true
    /**
     * Only changes the highlight; no data is reloaded here.
     */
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
     * Index of the selected CommonTabLayout tab, applied as currentTab in initView and updated on
     * selection.
     */
    private var tab = 0
    /**
     * Last page the server reported; only load-more reads it.
     */
    private var loadedPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_record)
        setTitleName(R.string.apply_record)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        refreshTabByStatus()

        initView()
        // First load of page 1, made after initView so mListAdapter exists when the callback runs.
        getListData(true, 0)
    }

    private fun refreshTabByStatus() {
        (findViewById<TextView>(R.id.tab01)).setTextColor(ContextCompat.getColor(context, if (isMain) R.color.main_color else R.color.text_black))
        (findViewById<TextView>(R.id.tab02)).setTextColor(ContextCompat.getColor(context, if (isMain) R.color.text_black else R.color.main_color))


    }

    lateinit var mListAdapter: ApplyRecordAdapter
    private var emptyView: View? = null

    private fun initView() {
        // One tab per string in the resource array, in array order.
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
                // Switching tabs restarts from page 1 with is_show true, like the first load.
                getListData(true, 0)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // Kept in a field so onEnd can attach it whenever a response leaves the list empty.
        emptyView = setEmptyView(0, getString(R.string.no_data_apply_record))
        mListAdapter = ApplyRecordAdapter(ArrayList())
        mListAdapter.setOnItemClickListener { _, _, _ ->
        }
        (findViewById(R.id.base_recyclerView) as RecyclerView)
            .layoutManager = LinearLayoutManager(context)
        (findViewById(R.id.base_recyclerView) as RecyclerView).adapter = mListAdapter
        (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setEnableLoadMore(false)
        val layout = findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout
        layout.setOnRefreshListener { refreshLayout ->
            val time = System.currentTimeMillis()
            getListData(false, 0)
            // The delay passed here is only the time getListData took to return; onEnd finishes
            // the refresh again when the response arrives.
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
     * type 0 asks for page 1; any other value asks for the page after loadedPage, so loadedPage 2
     * gives page 3. is_show is true for the first load and tab switches, false for pull gestures.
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
