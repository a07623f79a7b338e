/*
 * Shows a paged list of comments for one goods item, filtered by a horizontal row of five tabs.
 * onCreate builds the tab row, then the comment list and refresh layout, and last calls initData,
 * which reads the goods id, selects the first tab and requests page 1. Every request goes through
 * getData and the one shared CommentListPost. Its callback branches on the type passed to execute:
 * 0 replaces the list and updates the tab counts, and any other value appends. The state shared
 * between getData and the callback is loadedPage, current_classify_id and id_2.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.AllCommentAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.AllCommentTabAdapter
import com.lc.solontechnologiesapp.api.mall_goods.CommentListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.CommentListResult
import com.lc.solontechnologiesapp.utils.LayoutManagerUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_list_with_tab.*

/**
 * 所有评论
 */
class AllCommentActivity : BaseActivity() {
    private lateinit var mListAdapter: AllCommentAdapter
    private var emptyView: View? = null
    // Last page shown in the list, used by getData to work out the next page number.
    private var loadedPage = 1
    // The callback only changes the list when the response code is HttpCodes.SUCCESS; type is the
    // value getData passed to execute.
    private val homeIndexPost = CommentListPost(object : AsyCallBack<CommentListResult>() {
        override fun onSuccess(toast: String, type: Int, result: CommentListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                // A type 0 reload resets the count to 1, and each successful append moves it on by
                // one.
                loadedPage = if (type == 0) 1 else loadedPage + 1
                // Load more stays on while the pages so far hold fewer items than total; with 10
                // per page and 25 total, page 2 gives 20 < 25 (on), page 3 gives 30 (off).
                base_smartRefreshLayout.setEnableLoadMore(data.current_page * data.per_page < data.total)
                if (type == 0) {
                    mListAdapter!!.setNewInstance(data.data)
                    // Counts go to the 好评 and 差评 tabs, positions 2 and 4 of the order built in
                    // tabData.
                    mCollageShopTabAdapter!!.refreshCountByPosition(2, data.good.toString())
                    mCollageShopTabAdapter!!.refreshCountByPosition(4, data.bad.toString())
                } else {
                    val resultData = data.data
                    mListAdapter!!.addData(resultData)
                }
            }
        }

        // Runs when a request ends and stops both refresh and load-more spinners; if the list then
        // has no items, it is cleared and the empty view set, when one exists.
        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if (mListAdapter!!.itemCount == 0) {
                mListAdapter!!.setNewInstance(null)
                if (null != emptyView) {
                    mListAdapter!!.setEmptyView(emptyView!!)
                }
            }
        }
    })
    // Id of the selected tab, sent as the request's type; initData replaces the starting "0" with
    // the first tab's id before the first request.
    private var current_classify_id = "0"
    private var id_2: String = ""
    private var mCollageShopTabAdapter: AllCommentTabAdapter? = null
    // Builds a new list on each read, with ids "1" to "5" in display order; the positions used for
    // the count updates in onSuccess depend on this order.
    private val tabData: ArrayList<ClassifyItem>
        get() {
            val itemArrayList = ArrayList<ClassifyItem>()
            val item0 = ClassifyItem()
            item0.title = "全部"
            item0.id = "1"
            itemArrayList.add(item0)
            val item1 = ClassifyItem()
            item1.title = "最新"
            item1.id = "2"
            itemArrayList.add(item1)
            val item2 = ClassifyItem()
            item2.title = "好评"
            item2.id = "3"
            itemArrayList.add(item2)
            val item3 = ClassifyItem()
            item3.title = "中"
            item3.id = "4"
            itemArrayList.add(item3)
            val item4 = ClassifyItem()
            item4.title = "差评"
            item4.id = "5"
            itemArrayList.add(item4)
            return itemArrayList
        }

    // Order matters: initData uses the tab adapter from initTabRecyclerView, and its request
    // callback uses mListAdapter and emptyView from initViews.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_with_tab)
        setTitleName(getString(R.string.goods_comment))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initTabRecyclerView()
        initViews()
        initData()
    }

    // ---------------------------------------------- 条目点击事件 -----
    fun onclick(v: View) {
        when (v.id) {
            else -> {}
        }
    }

    fun initData() {
        // Goods id sent with every request.
        id_2 = intent.getStringExtra("normal_params").toString()
        mCollageShopTabAdapter!!.setNewInstance(tabData)
        if (mCollageShopTabAdapter!!.data.size > 0) {
            mCollageShopTabAdapter!!.selectByPosition(0)
            current_classify_id = TextUtil.replaceEmpty2(mCollageShopTabAdapter!!.data[0].id)
            getData(0, true)
        }
    }

    //初始化头部
    private fun initTabRecyclerView() {
        //设置LinearLayoutManager为线性布局
        val layoutManager = LayoutManagerUtils.horizontalLayoutManager(context)
        tab_bar.layoutManager = layoutManager
        tab_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.back_ground))
        tab_bar.setHasFixedSize(false)
        tab_bar.isNestedScrollingEnabled = false
        mCollageShopTabAdapter = AllCommentTabAdapter(context, ArrayList())
        tab_bar.adapter = mCollageShopTabAdapter
        // A tab click scrolls the tab into view, marks it selected and reloads from page 1 with
        // the loading indicator for that tab's id.
        mCollageShopTabAdapter!!.setOnItemClickListener { adapter, view, i ->
            val clickData = mCollageShopTabAdapter!!.getItem(i)
            //滚动到指定位置
            (layoutManager as LinearLayoutManager).smoothScrollToPosition(tab_bar, RecyclerView.State(), i)
            mCollageShopTabAdapter!!.selectByPosition(i)
            current_classify_id = TextUtil.replaceEmpty2(clickData!!.id)
            getData(0, true)
        }
    }

    fun initViews() {
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = AllCommentAdapter(mutableListOf())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        mListAdapter!!.setHasStableIds(true)
        mListAdapter!!.setOnItemClickListener { adapter, view, position ->
        }
        //设置适配器
        base_recyclerView.adapter = mListAdapter
        //刷新
        base_smartRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            val startTime = System.currentTimeMillis()
            getData(0, true)
            val endTime = System.currentTimeMillis()
            val time = endTime - startTime
            // The delay passed to finishRefresh is the time measured around the getData call.
            refreshLayout.finishRefresh(time.toInt())
        }
        //加载更多
        base_smartRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            val startTime = System.currentTimeMillis()
            // Load more asks for the next page with show set to false, so the callback appends.
            getData(1, false)
            val endTime = System.currentTimeMillis()
            var time = (endTime - startTime).toInt()
            // The finish delay is at least 1000 ms; a measured 40 ms becomes 1000, while 1500
            // stays 1500.
            time = if (time <= 1000) 1000 else time
            refreshLayout.finishLoadMore(time)
        }
    }

    // type 0 reloads from page 1 and replaces the list, and any other type fetches the next page
    // and appends; show and type are handed to execute.
    fun getData(type: Int, show: Boolean) {
        // Page resets to 1 for type 0 and otherwise is the page after the last one loaded.
        homeIndexPost.page = if (type == 0) 1 else loadedPage + 1
        homeIndexPost.type = current_classify_id
        homeIndexPost.goods_id = id_2
        homeIndexPost.execute(show, type)
    }
}
