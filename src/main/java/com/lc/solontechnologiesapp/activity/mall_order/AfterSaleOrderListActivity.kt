/*
 * Shows a paged list of after-sale orders in a RecyclerView inside a pull-to-refresh layout, with
 * pages fetched through AfterSaleOrderListPost. Every request goes through getListData: a
 * post_type of 0 asks for page 1 and 1 asks for the page after loadedPage. The callback gets the
 * same type back, so it knows whether to replace the rows or add to them. Its onEnd stops both
 * indicators and shows the empty view when no rows remain. initView must run before any request,
 * because the callback uses the lateinit adapter.
 */
package com.lc.solontechnologiesapp.activity.mall_order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.mall_after_sale.EditOrderNumberActivity
import com.lc.solontechnologiesapp.activity.mall_after_sale.RefundDetailActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.AfterSaleOrderListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.AfterSaleOrderListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.AfterSaleOrderListResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack

//售后订单列表
class AfterSaleOrderListActivity:BaseActivity() {
    /**
     * Set in initView. The list callback reads it, so initView has to run before the first
     * getListData.
     */
    lateinit var mListAdapter: AfterSaleOrderListAdapter
    private var emptyView: View? = null
    /**
     * Acts only when the adapter holds no rows: it attaches the empty view, then passes null to
     * setNewInstance so the list redraws showing that view.
     */
    private fun checkEmpty() {
        if (mListAdapter.data.size == 0) {
            if (emptyView != null) {
                mListAdapter.setEmptyView(emptyView!!)
            }
            mListAdapter.setNewInstance(null)
        }
    }
    /**
     * The last page number the server reported; load-more asks for the page after it.
     */
    private var loadedPage = 1
    private val listPost = AfterSaleOrderListPost(object : AsyCallBack<AfterSaleOrderListResult>() {
        // Stops both indicators whichever one started the request, then runs the empty check.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            checkEmpty()
        }
        override fun onSuccess(toast: String, type: Int, model: AfterSaleOrderListResult) {
            if (model.code == HttpCodes.SUCCESS) {
                loadedPage = model.data.current_page
                // Load-more stays on only while the pages so far cover fewer rows than total; for
                // example, page 2 of 10 per page with total 25 gives 20 < 25 (on), and page 3
                // gives 30 ≥ 25 (off).
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                    model.data.current_page * model.data.per_page < model.data.total
                )
                // type is the post_type given to execute: 0 replaces the list with page 1, and
                // anything else adds the rows to the end.
                if (type == 0) {
                    mListAdapter.setNewInstance(model.data.data)
                } else {
                    mListAdapter.addData(model.data.data)
                }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName(getString(R.string.return_after_sale), R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        getListData(true, 0)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first display sends two page-1 requests;
        // coming back from a detail screen reloads the list.
        getListData(false, 0)
    }

    private fun initView() {
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = AfterSaleOrderListAdapter(ArrayList())
        mListAdapter.addChildClickViewIds(R.id.item_view_detail_tv)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)
            when(view.id){
                R.id.item_view_detail_tv -> {//详情
                    // The refund detail screen opens when return_type is "0" or th_status is not
                    // "2"; only a non-"0" return_type together with th_status "2" opens the
                    // order-number screen. Both pass the refund id under two keys.
                    if (TextUtil.isNullStr(item.return_type)=="0" || TextUtil.isNullStr(item.th_status)!="2"){
                        startVerifyActivity(RefundDetailActivity::class.java, Intent().putExtra("normal_params", item.order_goods_refund_id).putExtra(
                            "GOODS_ID",item.order_goods_refund_id))
                    }else{
                        startVerifyActivity(EditOrderNumberActivity::class.java, Intent().putExtra("normal_params", item.order_goods_refund_id).putExtra(
                            "GOODS_ID",item.order_goods_refund_id))
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Load-more starts off and is switched on only by a successful response that reports more
        // pages.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout: RefreshLayout ->
            val startRefreshTime = System.currentTimeMillis()
            // The time measured covers only the call to getListData, so the refresh indicator is
            // also stopped in onEnd.
            getListData(false, 0)
            val refreshTime = (System.currentTimeMillis() - startRefreshTime).toInt()
            reLayout.finishRefresh(refreshTime)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { reLayout: RefreshLayout ->
            val startRefreshTime = System.currentTimeMillis()
            getListData(false, 1)
            val refreshTime = (System.currentTimeMillis() - startRefreshTime).toInt()
            // Holds the load-more indicator for at least 1000 ms.
            reLayout.finishLoadMore(if (refreshTime > 1000) refreshTime else 1000)
        }
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)

        }
    }

    /**
     * For example, post_type 0 always asks for page 1, while with loadedPage 3 a post_type of 1
     * asks for page 4.
     */
    private fun getListData(is_show: Boolean, post_type: Int) {
        if (post_type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show,post_type)
    }
}
