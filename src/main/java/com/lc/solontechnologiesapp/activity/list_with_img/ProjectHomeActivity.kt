/*
 * Shows a two-column grid of project entries fetched page by page through ProjectHomePost, and
 * opens a tapped entry in HtmlActivity. getData sets the request page and runs the post. Its
 * callback stores the returned current_page in loadedPage and enables load-more while rows remain.
 * It then replaces the list for type 0 or appends to it otherwise. onEnd stops the refresh and
 * load-more animations and shows the empty view when the adapter holds nothing; initViews must run
 * before the first getData, because the callback reads mListAdapter and emptyView.
 */
package com.lc.solontechnologiesapp.activity.list_with_img

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.HtmlActivity
import com.lc.solontechnologiesapp.activity.navigation.NavigationActivity
import com.lc.solontechnologiesapp.adapter.basequick.ProjectHomeAdapter
import com.lc.solontechnologiesapp.api.ProjectHomePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.ProjectHomeResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.WebUtil
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_normal_list.*

class ProjectHomeActivity : BaseActivity() {

    private lateinit var mListAdapter: ProjectHomeAdapter
    // Last page number the server returned; a load-more asks for this plus one. It changes only on
    // a successful reply, so a failed load-more asks for the same page again.
    private var loadedPage = 1
    // getData passes its type to execute, and onSuccess branches on the type it gets back: 0
    // replaces the list, any other value appends.
    private val homeIndexPost = ProjectHomePost(object : AsyCallBack<ProjectHomeResult>() {
        override fun onSuccess(toast: String, type: Int, result: ProjectHomeResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Load-more stays on only while the rows covered so far are fewer than total: page
                // 2 with per_page 10 and total 25 gives 20 < 25, so it stays on; page 3 gives 30 ≥
                // 25, so it turns off.
                base_smartRefreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // Both finish calls are made because onEnd does not check which kind of request ended.
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // An empty adapter has its data cleared, and the view built in initViews becomes its
            // empty state; emptyView is still null only if this runs before initViews.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                if (emptyView != null) {
                    mListAdapter.setEmptyView(emptyView!!)
                }
            }
        }
    })
    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName(getString(R.string.contrast_test))
        setTitleNameColor(R.color.white)
        setTitleBackground(R.drawable.gradient_top_bar_bg)
        setRightImg(R.drawable.right_navigation_icon)
        setLeftButtonImg(R.drawable.fan)
        initViews()
        //第一次请求数据
        getData(0, true)
    }

    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        startActivity(Intent(context, NavigationActivity::class.java))
    }

    fun initViews() {
        val layoutInflater = LayoutInflater.from(context)
        val head: View = layoutInflater.inflate(R.layout.view10dp, null)
        // Built before any request is sent, since onEnd reads it.
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = ProjectHomeAdapter(ArrayList())
        base_recyclerView.layoutManager = GridLayoutManager(context, 2)
        mListAdapter.setHasStableIds(true)
        // The tapped row's title goes through TextUtil.replaceEmpty and its link through
        // WebUtil.getRealUrl2 before HtmlActivity opens.
        mListAdapter.setOnItemClickListener { _, _, position ->
            HtmlActivity.launchActivity(
                context,
                TextUtil.replaceEmpty(mListAdapter.data[position].title),
                WebUtil.getRealUrl2(mListAdapter.data[position].link)
            )
        }
        base_recyclerView.adapter = mListAdapter
        mListAdapter.addHeaderView(head)
        //刷新和加载
        base_smartRefreshLayout.apply {
            setOnRefreshListener { layout ->
                val startTime = System.currentTimeMillis()
                // Pull-to-refresh reloads page 1 and replaces the list. The delay given to
                // finishRefresh is only the time getData took to send the request, and onEnd calls
                // finishRefresh again when the reply arrives.
                getData(0, true)
                layout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
            }
            setOnLoadMoreListener { layout ->
                val startTime = System.currentTimeMillis()
                // Asks for loadedPage + 1 with show set to false.
                getData(1, false)
                (System.currentTimeMillis() - startTime).toInt().let {
                    // Holds the load-more animation for at least 1000 ms: an elapsed 40 gives
                    // 1000, and an elapsed 1500 gives 1500.
                    layout.finishLoadMore(
                        if (it <= 1000) {
                            1000
                        } else {
                            it
                        }
                    )
                }
            }
        }
    }

    fun getData(type: Int, show: Boolean) {
        // Type 0 restarts from page 1. Otherwise the page after the last one loaded is
        // requested.
        homeIndexPost.page = if (type == 0) {
            1
        } else {
            loadedPage + 1
        }
        homeIndexPost.execute(show, type)
    }
}
