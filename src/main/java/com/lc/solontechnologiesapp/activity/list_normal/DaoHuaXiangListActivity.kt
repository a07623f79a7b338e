/*
 * Shows a paged list of rice goods with pull-to-refresh and load-more, and opens the navigation
 * screen from the title bar's right button. onCreate builds the adapter and refresh listeners,
 * then loads page 1. getListData sets the request page and runs listPost. Its callback replaces
 * the list for type 0, appends for other types, and records the page the server returned in
 * loadedPage, which the next load-more builds on.
 */
package com.lc.solontechnologiesapp.activity.list_normal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.navigation.NavigationActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.GoodsRiceListAdapter
import com.lc.solontechnologiesapp.api.GoodsRicePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.GoodsRiceListResult
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_normal_list.*

class DaoHuaXiangListActivity : BaseActivity() {

    private var emptyView: View? = null
    // Last page number confirmed by the server; starts at 1 and changes only on a successful
    // response.
    private var loadedPage = 1
    lateinit var mListAdapter : GoodsRiceListAdapter

    public override fun onRightClick(view: View) {
        super.onRightClick(view)
        startActivity(Intent(context,NavigationActivity::class.java))
    }

    private  val listPost = GoodsRicePost(object : AsyCallBack<GoodsRiceListResult>() {

        override fun onSuccess(toast: String, type: Int, t: GoodsRiceListResult) {
            if (t.code == HttpCodes.SUCCESS){
                loadedPage = t.data.current_page
                // Load-more stays on only while pages so far cover fewer items than the total:
                // page 2 at 10 per page with 25 items gives 20 < 25 and stays on, while page 3
                // gives 30 and turns it off.
                base_smartRefreshLayout.setEnableLoadMore(t.data.current_page * t.data.per_page < t.data.total)
                if (type == 0){
                    mListAdapter.setNewInstance(t.data.data)
                }else{
                    mListAdapter.addData(t.data.data)
                }
            }else{
                ToastUtils.showShort(toast)
            }
        }

        // Stops both the refresh and load-more indicators whatever the outcome, and resets the
        // adapter with null data when it holds no items.
        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if (mListAdapter.itemCount == 0){
                mListAdapter.setNewInstance(null)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleNameColor(R.color.white)
        setTitleBackground(R.drawable.gradient_top_bar_bg)
        setRightImg(R.drawable.right_navigation_icon)
        setLeftButtonImg(R.drawable.fan)
        initView()
        initData()
    }

    fun initData() {
        setTitleName(R.string.wuchang_daohuaxiang)
        getListData(true,0)
    }

    private fun initView() {
        emptyView = setEmptyView(0, getString(R.string.no_data_dhx))
        mListAdapter = GoodsRiceListAdapter(ArrayList())
        if (null != emptyView) {
            mListAdapter.setEmptyView(emptyView!!)
        }
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {

            }
        }
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter

        // Off at start; only a successful response in listPost turns load-more on.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener {
            val start = System.currentTimeMillis()
            getListData(false,0)
            it.finishRefresh((System.currentTimeMillis() - start).toInt())
        }

        base_smartRefreshLayout.setOnLoadMoreListener {
            val start = System.currentTimeMillis()
            getListData(false,1)
            var during = (System.currentTimeMillis() - start).toInt()
            // The load-more finish delay is held to at least one second: 40 ms elapsed becomes
            // 1000, while 1500 stays 1500.
            during = if (during <= 1000) 1000 else during
            it.finishLoadMore(during)
        }
    }


    // type 0 restarts at page 1 and later replaces the list; any other type asks for loadedPage +
    // 1 and later appends.
    private fun getListData(isShow: Boolean, type: Int) {
        if (type == 0){
            listPost.page = 1
        } else{
            listPost.page = loadedPage + 1
        }
        listPost.execute(isShow,type)
    }
}
