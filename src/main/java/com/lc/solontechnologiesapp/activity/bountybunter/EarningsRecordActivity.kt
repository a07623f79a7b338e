/*
 * Shows a paged list of earnings records, with a header giving the cumulative earnings, inside a
 * pull-to-refresh and load-more layout. onCreate builds the header, empty view and adapter in
 * initViews, then asks for the first page through getListData. getListData sets the page on the
 * single shared EarningsRecordPost and executes it. The callback replaces the rows for type 0 or
 * appends them otherwise, and remembers the page the server reported. initViews must run before
 * any response arrives, because the callback dereferences mListAdapter and headerView.
 */
package com.lc.solontechnologiesapp.activity.bountybunter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.EarningsRecordAdapter
import com.lc.solontechnologiesapp.api.EarningsRecordPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.EarningsRecordResult
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

/**
 * 收益记录列表
 *
 */
class EarningsRecordActivity : BaseActivity() {

    private lateinit var mListAdapter: EarningsRecordAdapter
    private var headerView:View?=null
    private var emptyView:View?=null
    /**
     * Taken from the server's current_page rather than incremented locally, so a request that
     * fails leaves it unchanged and the next load-more asks for the same page again.
     */
    private var loadedPage = 1
    private val homeIndexPost = EarningsRecordPost(object : AsyCallBack<EarningsRecordResult>() {

        override fun onSuccess(toast: String, type: Int, result: EarningsRecordResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // Load more stays on only while the pages fetched so far cover fewer than total.
                loadedPage = result.data.current_page
                // Example: current_page 2, per_page 10, total 25 gives 20 < 25, so load more stays
                // on; on page 3, 30 ≥ 25 turns it off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                if (type == 0) {
                    // Type 0 (first load or pull-to-refresh) replaces every row and rewrites the
                    // header total. total_profit goes through replaceEmptyNumValue before
                    // getYMoney formats it.
                    mListAdapter.setNewInstance(result.data.list)
                    headerView!!.findViewById<TextView>(R.id.top_title_tv).text="累计收益："+ MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(result.data.total_profit))

                }else{
                    val mDatas = result.data.list
                    mListAdapter.addData(mDatas)
                }
            }
        }

        // Runs after every request, successful or not, so both the refresh and load-more
        // indicators stop here too.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // When the adapter reports no items, its data is reset to null and the prepared empty
            // view is installed.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                if (emptyView!=null){
                    mListAdapter.setEmptyView(emptyView!!)
                }
            }
        }
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName(R.string.earnings_record)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        getListData(true, 0)
    }


    override fun onRightClick(v: View?) {
        super.onRightClick(v)
    }


    fun initViews() {
        findViewById<LinearLayout>(R.id.parent_view).setBackgroundColor(ContextCompat.getColor(
                context, R.color.back_ground))
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and later attached as the adapter's header; the success
        // callback writes the total into its top_title_tv.
        headerView = inflater.inflate(R.layout.header_bounty_hunter_view, null)
        emptyView = setEmptyView(0,getString(R.string.no_data))

        // Starts with an empty list so the RecyclerView can be bound before any data arrives.
        mListAdapter = EarningsRecordAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        mListAdapter.setHasStableIds(true)
        mListAdapter.setOnItemClickListener { _, _, position ->

        }


        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        mListAdapter.addHeaderView(headerView!!)
        // Kept off until the first response's paging check decides whether more pages exist.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener {
            val currentTimeMillis = System.currentTimeMillis()
            getListData(true, 0)
            // The delay passed is only the time getListData took to return; onEnd finishes the
            // refresh again when the request ends.
            it.finishRefresh((System.currentTimeMillis() - currentTimeMillis).toInt())
        }
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener {
            val currentTimeMillis = System.currentTimeMillis()
            getListData(true, 1)
            // The load-more indicator stays for at least one second: 40 ms elapsed gives 1000,
            // while 1500 ms gives 1500.
            val i = (System.currentTimeMillis() - currentTimeMillis).toInt()
            //添加适当的延迟
            it.finishLoadMore(if (i <= 1000) (1000) else (i))
        }
    }

    fun getListData(show: Boolean, type: Int) {
        // Type 0 resets to page 1, and any other type asks for the page after the last one
        // loaded, e.g. 4 after 3.
        homeIndexPost.page = if (type == 0) 1 else loadedPage + 1
        // The show flag and type are passed to execute, and the type comes back to the callback to
        // choose between replace and append.
        homeIndexPost.execute(show, type)
    }


}
