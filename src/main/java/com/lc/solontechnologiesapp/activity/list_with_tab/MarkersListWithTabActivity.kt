/*
 * Lists announcements under two fixed tabs, "最新" and "最热", with no category request. Selecting a
 * tab stores its position, 0 or 1, on listPost as type and reloads page 1. Refresh and load-more
 * reuse that type, so the list keeps the chosen order until another tab is picked. Paging follows
 * the server's page counts, and onEnd ends both refresh animations after every request and shows
 * the empty view when nothing is listed.
 */
package com.lc.solontechnologiesapp.activity.list_with_tab

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.ArticleDetailsActivity
import com.lc.solontechnologiesapp.adapter.basequick.MarkersListAdapter
import com.lc.solontechnologiesapp.api.MarkersListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.tab.TabEntity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.MarkersListResult
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_markers_list_with_tab.*

/**
 * 榜单：announcements in tabs, the tab position sent as MarkersListPost.type; a row opens its
 * announcement in ArticleDetailsActivity.
 */
class MarkersListWithTabActivity : BaseActivity() {
    // Tab order fixes the type sent: position 0 for the first title, 1 for the second.
    private val tabTitles = arrayOf("最新", "最热")
    private lateinit var mListAdapter: MarkersListAdapter
    private var emptyView: View? = null

    // Server's last page; a failed request leaves it unchanged, so load-more retries the same
    // page.
    private var loadedPage = 1
    private val listPost = MarkersListPost(object : AsyCallBack<MarkersListResult>() {
        override fun onSuccess(toast: String?, type: Int, result: MarkersListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // For example, with current_page 3, per_page 10 and total 30, 30 < 30 is false, so
                // load-more switches off after page 3.
                base_smartRefreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // Type 0 replaces the list, type 1 appends the next page.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                // Empties the rows before showing the empty view.
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_markers_list_with_tab)
        setTitleName("榜单", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        // The first load happens before any tab is selected, so type is whatever listPost starts
        // with.
        getListData(true, 0)
    }

    private fun initView() {
        val tabEntities = ArrayList<CustomTabEntity>()
        for (tabTitle in tabTitles) {
            tabEntities.add(TabEntity(tabTitle, 0, 0))
        }
        tab_layout.setTabData(tabEntities)
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                listPost.type = position
                getListData(true, 0)
            }

            // Reselecting the current tab does nothing; pulling down reloads.
            override fun onTabReselect(position: Int) {}
        })

        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = MarkersListAdapter(ArrayList())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        mListAdapter.setOnItemClickListener { _, _, position ->
            val item = mListAdapter.getItem(position)
            // No NEWS_DETAILS_TYPE is passed, so the details screen opens in announcement mode
            // with its collect button.
            startVerifyActivity(ArticleDetailsActivity::class.java,
                Intent().putExtra("title", item.title).putExtra("article_id", item.announcement_id))
        }

        // Off until a response shows more pages.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener { getListData(false, 0) }
        base_smartRefreshLayout.setOnLoadMoreListener { getListData(false, 1) }
    }

    /**
     * Type 0 reloads page 1, type 1 asks for the next page.
     */
    private fun getListData(show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // With loadedPage 1, this requests page 2.
            listPost.page = loadedPage + 1
        }
        listPost.execute(show, type)
    }
}
