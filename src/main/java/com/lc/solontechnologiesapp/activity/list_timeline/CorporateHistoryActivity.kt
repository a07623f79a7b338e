/*
 * Shows the corporate history list. onCreate sets up the title bar, then builds the adapter and
 * refresh layout before starting the request, because the request callback reads the lateinit
 * adapter. A successful response replaces the adapter's data, and any other code toasts the
 * message. When the request ends, the refresh and load-more indicators are closed.
 */
package com.lc.solontechnologiesapp.activity.list_timeline

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.navigation.NavigationActivity
import com.lc.solontechnologiesapp.adapter.basequick.general.CorporateHistoryAdapter
import com.lc.solontechnologiesapp.api.CorporateHistoryPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.CorporateHistoryResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

class CorporateHistoryActivity : BaseActivity() {

    private var emptyView: View? = null

    private lateinit var mCorporateHistoryAdapter: CorporateHistoryAdapter

    /**
     * Created with the activity, but its callbacks use mCorporateHistoryAdapter, so execute must
     * not run before initView assigns it or the lateinit access throws.
     */
    private val listPost = CorporateHistoryPost(object : AsyCallBack<CorporateHistoryResult>() {
        override fun onSuccess(toast: String, type: Int, result: CorporateHistoryResult) {
            if (result.code == HttpCodes.SUCCESS){
                mCorporateHistoryAdapter.setNewInstance(result.data)
            } else ToastUtils.showShort(toast)
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).run {
                finishRefresh()
                finishLoadMore()
            }
            // Checked after every request, successful or not; an adapter reporting zero items is
            // handed null data, so its list is reset.
            if (mCorporateHistoryAdapter.itemCount == 0) mCorporateHistoryAdapter.setNewInstance(null)
        }

    })


    /**
     * The right title image opens NavigationActivity on top of this screen.
     */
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
        setTitleName(R.string.corporate_history)
        initView()
        initData()
    }

    fun initData(){
        listPost.execute()
    }

    private fun initView() {
        // The empty view is created before the adapter and attached right after it, so an empty
        // list shows the no_data text.
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mCorporateHistoryAdapter = CorporateHistoryAdapter(ArrayList())
        emptyView?.run {
            mCorporateHistoryAdapter.setEmptyView(this)
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mCorporateHistoryAdapter
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)


        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout ->
            val start = System.currentTimeMillis()
            initData()
            // finishRefresh takes a delay in milliseconds; here it is only the time initData took
            // to return, and onEnd closes the refresh again when the request ends.
            reLayout.finishRefresh((System.currentTimeMillis() - start).toInt())
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { reLayout ->
            val start = System.currentTimeMillis()
            val length = (System.currentTimeMillis() - start).toInt()
            // length measures no work, so it is normally about 0 and the footer closes after the
            // 1000 ms floor; for example, 0 gives finishLoadMore(1000).
            reLayout.finishLoadMore(if (length > 1000) length else 1000)
        }
    }

}
