/*
 * Shows the enterprise publicity list, where tapping a row opens NewVideoActivity with that row's
 * video and the right title button opens NavigationActivity. One reused EnterprisePublicityPost
 * serves every request: refresh asks for page 1, load more for the page after loadedPage. Its
 * callback replaces or appends rows, turns load more on or off from the paging counts, and toasts
 * the message when the code is not a success.
 */
package com.lc.solontechnologiesapp.activity.list_with_img

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.navigation.NavigationActivity
import com.lc.solontechnologiesapp.activity.video.NewVideoActivity
import com.lc.solontechnologiesapp.adapter.basequick.EnterprisePublicityListAdapter
import com.lc.solontechnologiesapp.api.EnterprisePublicityPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.EnterprisePublicityListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

/**
 * 企业宣传
 */
class EnterprisePublicityActivity : BaseActivity() {
    lateinit var mListAdapter: EnterprisePublicityListAdapter

    private var emptyView: View? = null

    /**
     * Page of the last successful response; load more asks for the one after it.
     */
    private var loadedPage = 1

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        startActivity(Intent(context, NavigationActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleNameColor(R.color.white)
        setTitleBackground(R.drawable.gradient_top_bar_bg)
        setRightImg(R.drawable.right_navigation_icon)
        setLeftButtonImg(R.drawable.fan)
        setTitleName(R.string.enterprise_publicity)

        initView()
        initData()
    }

    /**
     * 列表数据
     * 刷新列表数据
     */
    fun initData() {
        getListData(true, 0)
    }

    //初始化页面
    private fun initView() {
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = EnterprisePublicityListAdapter(ArrayList())
        // The empty view is attached once here, so onEnd only has to empty the adapter for it to
        // show.
        emptyView?.let {
            mListAdapter!!.setEmptyView(it)
        }
        // The row's video value is passed under the key "normal_params".
        mListAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(context, NewVideoActivity::class.java).putExtra("normal_params", mListAdapter.data[position].video))
        }

        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Load more stays off until a response reports more rows than the pages loaded so far.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)

        //刷新和加载监听器
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).apply {
            setOnRefreshListener { refreshLayout ->
                val startTime = System.currentTimeMillis()
                getListData(false, 0)
                refreshLayout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
            }
            setOnLoadMoreListener { refreshLayout ->
                val startTime = System.currentTimeMillis()
                getListData(false, 1)
                val delay = (System.currentTimeMillis() - startTime).toInt()
                // Load more is finished after at least 1000 ms: a 30 ms call gives 1000, a 1200 ms
                // call gives 1200.
                refreshLayout.finishLoadMore(if (delay > 1000) delay else 1000)
            }
        }
    }

    /**
     * 获取列表数据接口
     */
    private val listPost = EnterprisePublicityPost(object : AsyCallBack<EnterprisePublicityListResult>() {

        override fun onSuccess(toast: String, type: Int, result: EnterprisePublicityListResult) {
            // Only a success code changes loadedPage and the list; any other code leaves both as
            // they were and shows the server's message as a toast.
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Example: current_page 1, per_page 10, total 15 gives 10 < 15, so load more is
                // on; page 2 gives 20 < 15 and turns it off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                if (type == 0)
                    mListAdapter.setNewInstance(result.data.data)
                else
                    mListAdapter.addData(result.data.data)
            } else
                ToastUtils.showShort(toast)
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // Emptying an already empty adapter lets the initView empty view show after any
            // request, including a failed first load.
            if (mListAdapter.itemCount == 0)
                mListAdapter.setNewInstance(null)
        }
    })

    /**
     * 获取列表数据
     */
    private fun getListData(is_show: Boolean, type: Int) {
        // The request object is shared, so page is overwritten on every call: after page 3
        // succeeds, type 1 asks for page 4 and type 0 for page 1.
        listPost.apply {
            // 获取当前请求的页数
            page = if (type == 0) 1 else loadedPage + 1
            // 执行网络请求
            execute(is_show, type)
        }
    }
}
