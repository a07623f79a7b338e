/*
 * Loads a list of navigation entries through NavigationPost and shows them in a RecyclerView
 * inside a SmartRefreshLayout. onCreate builds the adapter and gesture listeners, then requests
 * page 1. The single homeIndexPost holds the page counter for every request. Its callback replaces
 * the list for type 0 or appends for other types, then ends both refresh states. A tap on an
 * entry's bottom button is routed by the entry's id: some ids open another screen or post a tab
 * event, and the others go to selectByPosition.
 */
package com.lc.solontechnologiesapp.activity.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.solontechnologiesapp.MainNavigationActivity
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.list_normal.DaoHuaXiangListActivity
import com.lc.solontechnologiesapp.adapter.basequick.general.NavigationAdapter
import com.lc.solontechnologiesapp.api.general.NavigationPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.NavigationItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.MainTabChangeEvent
import com.lc.solontechnologiesapp.httpresult.NavigationResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

//  导航图
class NavigationActivity : BaseActivity() {
    private var emptyView: View? = null
    private lateinit var mListAdapter: NavigationAdapter
    private val homeIndexPost = NavigationPost(object : AsyCallBack<NavigationResult>() {
        override fun onSuccess(toast: String, type: Int, result: NavigationResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // This runs on every successful reply, so load-more is switched off as soon as any
                // page succeeds.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data)
                } else {
                    mListAdapter.addData(result.data)
                }
            }
        }

        // This stops both the refresh and the load-more indicator, whichever gesture started the
        // request. If the adapter still holds no items, it is reset with null so it shows its
        // empty state.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
            }
        }
    })

    fun onclick(v: View) {
        when (v.id) {
            R.id.back_btn -> {
                // 返回
                finish()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        initView()
        getListData(0, true)
    }

    private fun initView() {
        emptyView = setEmptyView(0, getString(R.string.no_data_tags))
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(this)
        mListAdapter = NavigationAdapter(ArrayList())
        mListAdapter.addChildClickViewIds(R.id.bottomButton)
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.bottomButton) {
                return@setOnItemChildClickListener
            }
            // Entries are matched by their string id. Ids 2, 3 and 6 do nothing, and 7 opens
            // DaoHuaXiangListActivity. For 8, the code calls retainActivity for
            // MainNavigationActivity and posts MainTabChangeEvent(3) on the default EventBus.
            var clickItem = mListAdapter.data.get(position) as NavigationItem
            when (clickItem.id) {
                "2" -> {
                    // 无操作
                }
                "3" -> {
                    // 无操作
                }
                "6" -> {
                    // 无操作
                }
                "7" -> {
                    startActivity(Intent(context, DaoHuaXiangListActivity::class.java))
                }
                "8" -> {
                    MyApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
                    EventBus.getDefault().post(MainTabChangeEvent(3))
                }
                else -> {
                    // 其余条目切换选中状态
                    mListAdapter.selectByPosition(position)
                }
            }
        }
        // This must be set before the adapter is attached on the next line, because RecyclerView
        // throws if stable ids are changed while the adapter has observers.
        mListAdapter.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refresh ->
            val start = System.currentTimeMillis()
            // Type 0 resets the page to 1 and replaces the list.
            getListData(0, true)
            val end = System.currentTimeMillis()
            // This only measures how long getListData takes to return. The result is used as the
            // delay for finishRefresh, and onEnd also finishes the refresh.
            val time = (end - start).toInt()
            refresh.finishRefresh(time)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refresh ->
            val start = System.currentTimeMillis()
            getListData(1, false)
            val end = System.currentTimeMillis()
            val time = (end - start).toInt()
            // The delay is never under 1000 ms. For example, if getListData returns in 5 ms,
            // finishLoadMore(1000) is used.
            refresh.finishLoadMore(if (time > 1000) time else 1000)
        }
    }

    private fun getListData(type: Int, show: Boolean) {
        // Refresh always restarts at page 1, and load-more advances from the last page. For
        // example, with the page at 1, load-more sends page 2.
        homeIndexPost.page = if (type == 0) 1 else homeIndexPost.page + 1
        homeIndexPost.execute(show, type)
    }

}
