/*
 * Lists group-buy orders for the tab selected at the top and supports searching by keyword.
 * DoughListActivity holds the status and keyword and runs getData, then reports back through
 * getOrderListSuccess and getOrderListEnd. Choosing a tab, pressing search or pulling to refresh
 * loads the first page again. Load more adds the next page, but it is only turned on after a
 * result shows that more rows remain.
 */
package com.lc.solontechnologiesapp.activity.mall_order

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.DoughOrderListAdapter
import com.lc.solontechnologiesapp.base.DoughListActivity
import com.lc.solontechnologiesapp.bean_entity.tab.TabEntity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.DoughOrderListResult
import kotlinx.android.synthetic.main.activity_dough_order_list_with_tab.*

/**
 * 拼团订单----tab: group-buy orders per status tab (tab position = DoughListPost status "0"-"4"),
 * with an order search.
 */
class DoughOrderListWithTabActivity : DoughListActivity() {
    // Each title's index is the position passed to setTabStatus, so the order of this array sets
    // which status each tab asks for.
    private val tabTitles = arrayOf("全部", "取货中", "组队成功", "待成团", "组团失败")
    private lateinit var mListAdapter: DoughOrderListAdapter

    override fun getOrderListSuccess(orderListResult: DoughOrderListResult, type: Int) {
        if (orderListResult.code == HttpCodes.SUCCESS) {
            // Example: on page 1 with 10 per page and a total of 10, 10 < 10 is false, so load
            // more turns off.
            smartRefreshLayout.setEnableLoadMore(orderListResult.data.current_page * orderListResult.data.per_page < orderListResult.data.total)
            // Type 0 replaces the list, type 1 appends the next page.
            if (type == 0) {
                mListAdapter.setNewInstance(orderListResult.data.data)
            } else {
                mListAdapter.addData(orderListResult.data.data)
            }
        }
    }

    // Stops both indicators, so whichever one started the request finishes.
    override fun getOrderListEnd() {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        // When the list is empty it is cleared and shows emptyView instead.
        if (mListAdapter.data.size == 0) {
            mListAdapter.setNewInstance(null)
            mListAdapter.setEmptyView(emptyView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dough_order_list_with_tab)
        ButterKnife.bind(this)
        setTitleName("拼团订单", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initOtherViews()
        // No setTabStatus call comes before this first load, so it uses whatever status
        // DoughListActivity starts with.
        getData(true, 0)
    }

    private fun initOtherViews() {
        val tabEntities = ArrayList<CustomTabEntity>()
        for (tabTitle in tabTitles) {
            tabEntities.add(TabEntity(tabTitle, 0, 0))
        }
        tabLayout.setTabData(tabEntities)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                setTabStatus(position)
                getData(true, 0)
            }

            override fun onTabReselect(position: Int) {}
        })

        // emptyView is set before the first load, so getOrderListEnd has it to show.
        emptyView = setEmptyView(0, "暂无拼团订单～")
        recyclerView.layoutManager = LinearLayoutManager(context)
        mListAdapter = DoughOrderListAdapter(ArrayList())
        recyclerView.adapter = mListAdapter

        // Load more stays off until the first successful result turns it on.
        smartRefreshLayout.setEnableLoadMore(false)
        // Refresh reloads the first page with type 0, and load more adds the next page with type
        // 1.
        smartRefreshLayout.setOnRefreshListener { getData(false, 0) }
        smartRefreshLayout.setOnLoadMoreListener { getData(false, 1) }

        searchEdit_view.setHint(R.string.search_order_hint)
        searchEdit_view.setOnEditorActionListener { _, actionId, _ ->
            // The keyword is taken on every editor action; only the search action reloads.
            keyword = searchEdit_view.text.toString()
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getData(true, 0)
                return@setOnEditorActionListener true
            }
            // Returning false lets the default handling run for every action other than search.
            false
        }
    }
}
