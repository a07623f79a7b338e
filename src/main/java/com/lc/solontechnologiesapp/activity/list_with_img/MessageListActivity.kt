/*
 * Shows a paged, pull-to-refresh list of messages and opens a tapped message as a web page built
 * from its notice_id. onCreate sets up the title bar, then initView creates the adapter before the
 * first getListData call, since the request callback writes to mListAdapter. getListData chooses
 * the page. listPost's callback replaces the list on a first-page load (type 0) or appends on
 * load-more, and stores the server's current page in loadedPage. Load-more is on only while
 * current_page times per_page is below total.
 */
package com.lc.solontechnologiesapp.activity.list_with_img

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.HtmlActivity
import com.lc.solontechnologiesapp.adapter.basequick.general.MessageListAdapter
import com.lc.solontechnologiesapp.api.general.MessageListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.MessageListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

class MessageListActivity : BaseActivity() {

    /**
     * Page last returned by the server; the next load-more requests loadedPage + 1.
     */
    private var loadedPage = 1
    private val listPost = MessageListPost(object : AsyCallBack<MessageListResult>() {
        override fun onSuccess(toast: String, type: Int, result: MessageListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Example: with 15 per page and 40 in total, page 2 covers 30 < 40 so load-more
                // stays on, and page 3 covers 45, which turns it off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                    result.data.current_page * result.data.per_page < result.data.total)
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                // On a non-success code the list is left as it was and only the message is shown.
                ToastUtils.showShort(toast)
            }
        }

        // Runs when the request ends. It closes both the refresh and load-more indicators and
        // resets an adapter with no items so its empty view can show.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
            }
        }
    })

    lateinit var mListAdapter: MessageListAdapter

    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName(R.string.message_list)
        setTitleNameColor(R.color.white)
        setTitleBackground(R.color.main_color)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        initView()
        getListData(true, 0)
    }

    private fun initView() {
        emptyView = setEmptyView(0, "暂无消息")
        mListAdapter = MessageListAdapter(arrayListOf())
        emptyView?.let { mListAdapter.setEmptyView(it) }

        // The tapped item's notice_id is appended as the id query parameter of the page opened in
        // HtmlActivity.
        mListAdapter.setOnItemClickListener { _, _, position ->
            HtmlActivity.launchActivity(
                context,
                mListAdapter.data[position].title,
                "http://app.example/interfaces/notice/notice_view?id=${mListAdapter.data[position].notice_id}"
            )
        }

        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        // Stays off until a successful response shows that more pages exist.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 0)
            // The elapsed time covers only the getListData call itself and becomes the refresh
            // finish delay.
            val offset = (System.currentTimeMillis() - startTime).toInt()
            refreshLayout.finishRefresh(offset)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            var offset = (System.currentTimeMillis() - startTime).toInt()
            // Load-more always finishes after at least 1000 ms, even when the call returns at
            // once.
            if (offset <= 1000) {
                offset = 1000
            }
            refreshLayout.finishLoadMore(offset)
        }
    }

    /**
     * Type 0 resets to page 1; any other type asks for the page after loadedPage, so page 4
     * follows page 3.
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
