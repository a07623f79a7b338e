/*
 * Lists announcements in a paged, pull-to-refresh list and opens a tapped one in
 * ArticleDetailsActivity, but only for a logged-in user. onCreate sets the title bar and runs
 * initView to create mListAdapter, then starts the first load, because listPost's callback writes
 * to that adapter. getListData picks the page. The callback replaces items on a first-page load
 * (type 0), appends them otherwise, and stores the returned page in loadedPage. The empty view is
 * not attached during adapter setup; it is attached only when a finished request leaves the list
 * empty.
 */
package com.lc.solontechnologiesapp.activity.list_with_img

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.ArticleDetailsActivity
import com.lc.solontechnologiesapp.adapter.basequick.general.NoticeManagerAdapter
import com.lc.solontechnologiesapp.api.general.ArticleListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.ArticleItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.ArticleListResult
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

/**
 * 公告管理
 */
class NoticeManagerActivity : BaseActivity() {

    /**
     * Page number last reported by the server; load-more asks for the one after it.
     */
    private var loadedPage = 1
    private val listPost = ArticleListPost(object : AsyCallBack<ArticleListResult>() {
        override fun onSuccess(toast: String, type: Int, result: ArticleListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Example: page 1 with 20 per page and 20 in total gives 20, which is not below
                // 20, so load-more stays off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                    result.data.current_page * result.data.per_page < result.data.total)
                // Items come from result.data.list here; type 0 replaces them and any other type
                // appends.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.list)
                } else {
                    mListAdapter.addData(result.data.list)
                }
            } else {
                // A non-success code keeps the current items and shows the message as a long
                // toast.
                ToastUtils.showLong(toast)
            }
        }

        // Closes both indicators at the end of a request.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // The empty view is first attached here, so it appears only after a load ends with no
            // items.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.let {
                    mListAdapter.setEmptyView(it)
                }
            }
        }
    })

    lateinit var mListAdapter: NoticeManagerAdapter

    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName("公告",R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        getListData(true, 0)
    }

    private fun initView() {
        // Built now but held in emptyView until onEnd needs it.
        emptyView = setEmptyView(0, "暂无公告")
        mListAdapter = NoticeManagerAdapter(arrayListOf())

        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        // Turned on only by a successful response that leaves more items.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 0)
            // Only the time spent in getListData is measured, and it becomes the refresh finish
            // delay.
            val offset = (System.currentTimeMillis() - startTime).toInt()
            refreshLayout.finishRefresh(offset)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            var offset = (System.currentTimeMillis() - startTime).toInt()
            // A load-more that returns in 5 ms still finishes after 1000 ms.
            if (offset <= 1000) {
                offset = 1000
            }
            refreshLayout.finishLoadMore(offset)
        }

        mListAdapter.setOnItemClickListener { _, _, position ->
            val item: ArticleItem? = mListAdapter.getItem(position)
            // A user who is not logged in is sent to login, and the details screen is not opened.
            if (!LoginUtil.isLogin()) {
                LoginUtil.toLogin(context)
                return@setOnItemClickListener
            }
            startVerifyActivity(
                ArticleDetailsActivity::class.java,
                Intent().putExtra("title", item?.title)
                    .putExtra("article_id", item?.id)
            )
        }
    }

    /**
     * Type 0 restarts at page 1; otherwise the request asks for loadedPage + 1, so page 2 follows
     * page 1.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
