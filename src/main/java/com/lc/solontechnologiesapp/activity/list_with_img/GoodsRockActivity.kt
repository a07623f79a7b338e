/*
 * Shows a paged, pull-to-refresh list of goods items and opens a tapped item's link in
 * HtmlActivity. onCreate sets up the title bar, then calls initView before initData, because the
 * request callback writes to mListAdapter, which must already exist. Every load goes through
 * getListData, which picks the page number. The shared listPost callback either replaces the list
 * (type 0) or appends to it (type 1), and records the page the server returned in loadedPage. The
 * refresh layout's load-more footer is switched on only while more items remain on the server.
 */
package com.lc.solontechnologiesapp.activity.list_with_img

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.HtmlActivity
import com.lc.solontechnologiesapp.activity.navigation.NavigationActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.GoodsRiceListAdapter
import com.lc.solontechnologiesapp.api.GoodsRockPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.GoodsRiceListResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.WebUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

class GoodsRockActivity : BaseActivity() {

    /**
     * Last page number reported by the server; load-more requests ask for the page after it.
     */
    private var loadedPage = 1
    private val listPost = GoodsRockPost(object : AsyCallBack<GoodsRiceListResult>() {
        override fun onSuccess(toast: String, type: Int, result: GoodsRiceListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Example: page 2 with 10 per page and 25 in total gives 20 < 25, so load-more
                // stays on; page 3 gives 30, which is not below 25, so it turns off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                    result.data.current_page * result.data.per_page < result.data.total)
                // Type 0 is a first-page load, so the old items are replaced; any other type
                // appends a further page.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Stops both the refresh and load-more animations at the end of a request, and resets an
        // adapter that holds nothing with no data so the list shows its empty state.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
            }
        }
    })

    override fun onRightClick(rightImg: View?) {
        super.onRightClick(rightImg)
        // The title bar's right image opens NavigationActivity.
        startActivity(Intent(context, NavigationActivity::class.java))
    }

    lateinit var mListAdapter: GoodsRiceListAdapter

    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleNameColor(R.color.white)
        setTitleBackground(R.drawable.gradient_top_bar_bg)
        setRightImg(R.drawable.right_navigation_icon)
        setLeftButtonImg(R.drawable.fan)
        setTitleName(R.string.diatom_introduce)
        initView()
        initData()
    }

    fun initData() {
        getListData(true, 0)
    }

    private fun initView() {
        emptyView = setEmptyView(0, getString(R.string.no_data_dhx))
        mListAdapter = GoodsRiceListAdapter(arrayListOf())
        emptyView?.let { mListAdapter.setEmptyView(it) }

        // Passes the tapped item's title and link, each run through the text and URL helpers, to
        // HtmlActivity.
        mListAdapter.setOnItemClickListener { _, _, position ->
            HtmlActivity.launchActivity(context,
                TextUtil.replaceEmpty2(mListAdapter.data[position].title),
                WebUtil.getRealUrl2(mListAdapter.data[position].link))
        }

        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        // Load-more starts off and is turned on only by a successful response.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 0)
            // This measures only the time spent inside getListData, and the refresh finishes after
            // about that delay.
            val offset = (System.currentTimeMillis() - startTime).toInt()
            refreshLayout.finishRefresh(offset)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            var offset = (System.currentTimeMillis() - startTime).toInt()
            // Keeps the load-more footer visible for at least 1000 ms, so a call that returns in 5
            // ms still finishes after 1000 ms.
            if (offset <= 1000) {
                offset = 1000
            }
            refreshLayout.finishLoadMore(offset)
        }
    }

    /**
     * Type 0 always restarts at page 1; otherwise the next page follows loadedPage, so 2 becomes
     * 3. is_show and type are handed to the request, and type comes back in the callbacks.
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
