/*
 * Shows dough goods in a two-column grid, loaded page by page, and opens the goods detail screen
 * when an item is tapped. onCreate builds the list and asks for page 1, and pull-to-refresh and
 * load-more both go through getData. getData sets the page on one shared DoughHomePost and runs
 * it. Its callback replaces the list for type 0 and appends for any other type, saves the page in
 * loadedPage, and turns load-more on only while more pages remain.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.DoughAdapter
import com.lc.solontechnologiesapp.api.mall_goods.DoughHomePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.DoughHomeResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack

class DoughListActivity : BaseActivity() {
    private lateinit var mListAdapter: DoughAdapter
    private var emptyView: View? = null
    private var loadedPage = 1
    private val homeIndexPost = DoughHomePost(object : AsyCallBack<DoughHomeResult>() {
        override fun onSuccess(toast: String?, type: Int, result: DoughHomeResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // loadedPage is only updated on a successful response, so a failed load-more asks
                // for the same next page again.
                loadedPage = result.data.current_page
                // Example: current_page 2, per_page 10, total 25 gives 20 < 25, so load-more stays
                // on; page 3 gives 30, which is not below 25, so it turns off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            }
        }

        // Both indicators are stopped here whatever the result, because only one of them is active
        // for a given request.
        override fun onEnd(toast: String?, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // When nothing is loaded after any request, the adapter is cleared and the empty view
            // set up in initViews is shown.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName(getString(R.string.dough))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        getData(0, true)
    }

    override fun onRightClick(view: View) {
        super.onRightClick(view)
    }

    fun initViews() {
        // The empty view must exist before the first request ends, because onEnd reads it.
        emptyView = setEmptyView(0, getString(R.string.no_data_goods))
        mListAdapter = DoughAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = GridLayoutManager(context, 2)
        mListAdapter.setHasStableIds(true)
        mListAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("GOODS_ID", mListAdapter.getItem(position).id))
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        refreshLayout.setOnRefreshListener { reLayout: RefreshLayout ->
            val startTime = System.currentTimeMillis()
            getData(0, true)
            reLayout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
        }
        refreshLayout.setOnLoadMoreListener { reLayout: RefreshLayout ->
            val startTime = System.currentTimeMillis()
            // Type 1 appends the next page, and false makes the request run without the show flag
            // that the first load uses.
            getData(1, false)
            val i = (System.currentTimeMillis() - startTime).toInt()
            // keep the load-more indicator visible for at least one second
            reLayout.finishLoadMore(if (i > 1000) i else 1000)
        }
    }

    fun getData(type: Int, show: Boolean) {
        // The page lives on the reused post object. A refresh (type 0) resets it to 1, and any
        // other type sets it to the page after the last one loaded.
        homeIndexPost.page = if (type == 0) 1 else loadedPage + 1
        homeIndexPost.execute(show, type)
    }

}
