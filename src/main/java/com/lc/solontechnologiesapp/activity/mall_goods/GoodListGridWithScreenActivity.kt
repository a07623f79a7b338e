/*
 * Shows goods in a two-column grid that can be narrowed by store, category, brand, label, search
 * text and a price range. onCreate copies the intent filters onto listPost, switches to the
 * special-offer URL when "is_special" is set, then loads page 1. listPost keeps every filter
 * between requests, so search, the price filter, refresh and load-more each change one field or
 * the page and resend. Views are looked up by id rather than through synthetic properties because
 * layoutId() can point to a subclass's layout.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.GoodListAdapter
import com.lc.solontechnologiesapp.api.ApiConn
import com.lc.solontechnologiesapp.api.mall_goods.GoodListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.GoodScreenDialog
import com.lc.solontechnologiesapp.httpresult.GoodListResult
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zcx.helper.http.AsyCallBack

/**
 * 商品列表：goods grid with a search box and a price filter (GoodScreenDialog). Optional extras:
 * "STORE_ID", "CLASSIFY_ID", "BRAND_ID", "label", "normal_params" (search text), "is_special"
 * (the special-offer list) and "title". Subclasses add a header through their own layout, which
 * keeps the ids used here.
 */
open class GoodListGridWithScreenActivity : BaseActivity() {
    /**
     * Public so subclasses can reach the adapter; it is set in initViews, so it must not be read
     * before onCreate.
     */
    lateinit var mListAdapter: GoodListAdapter
    private var emptyView: View? = null
    private var screenDialog: GoodScreenDialog? = null

    private var loadedPage = 1
    /**
     * Public so subclasses can set more filters before calling getListData.
     */
    val listPost = GoodListPost(object : AsyCallBack<GoodListResult>() {
        override fun onSuccess(toast: String?, type: Int, result: GoodListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // Only a successful response moves it, so a failed load-more asks for the same
                // page again.
                loadedPage = result.data.current_page
                // With current_page 2, per_page 20 and total 40, 40 < 40 is false, so load-more
                // turns off.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
                    .setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // Type 0 replaces the list, type 1 appends the next page.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            if (mListAdapter.data.size == 0) {
                // Clears the rows before the empty view is attached.
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    /**
     * Subclasses override this to swap in a layout with a header.
     */
    protected open fun layoutId(): Int = R.layout.activity_good_list_grid_with_screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below and in the callbacks.
        setContentView(layoutId())
        val isSpecial = intent.getBooleanExtra("is_special", false)
        // A "title" extra wins; otherwise the special-offer flag picks between the two built-in
        // titles.
        setTitleName(intent.getStringExtra("title") ?: if (isSpecial) "厂家特价" else "商品列表", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // Absent extras stay null and are not sent.
        listPost.business_list_id = intent.getStringExtra("STORE_ID")
        listPost.typeid = intent.getStringExtra("CLASSIFY_ID")
        listPost.brand_id = intent.getStringExtra("BRAND_ID")
        listPost.label = intent.getStringExtra("label")
        listPost.search_title = intent.getStringExtra("normal_params")
        // Changes only the endpoint; the same filters and paging still apply.
        if (isSpecial) listPost.setUrl(ApiConn.SPECIAL_GOODS_LIST)
        initViews()
        getListData(true, 0)
    }

    private fun initViews() {
        emptyView = setEmptyView(0, getString(R.string.no_data_goods))
        mListAdapter = GoodListAdapter(ArrayList())
        // Login state is read once here, at creation.
        mListAdapter.refreshLoginStatus(LoginUtil.isLogin())
        val recyclerView = findViewById<RecyclerView>(R.id.base_recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, ConvertUtils.dp2px(10f), true))
        recyclerView.adapter = mListAdapter
        // Special-price rows open as special goods with their special id, as home's special slots do.
        mListAdapter.setOnItemClickListener { _, _, position ->
            if (intent.getBooleanExtra("is_special", false)) startActivity(Intent(context, GoodsDetailActivity::class.java)
                .putExtra("GOODS_TYPE", "4").putExtra("GOODS_ID", mListAdapter.getItem(position).special_id))
            else startActivity(Intent(context, GoodsDetailActivity::class.java)
                .putExtra("GOODS_ID", mListAdapter.getItem(position).goods_id))
        }

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getListData(false, 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getListData(false, 0)
            }
        })

        val searchEt = findViewById<EditText>(R.id.search_et)
        // Starts with the "normal_params" text, if any, so the box matches the first request.
        searchEt.setText(listPost.search_title)
        searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed text replaces the search, the other filters stay, and page 1
                // reloads.
                listPost.search_title = searchEt.text.toString().trim()
                getListData(true, 0)
                return@setOnEditorActionListener true
            }
            // Other editor actions are left to default handling.
            false
        }

        // One filter sheet per screen, so it keeps what was typed into it.
        findViewById<View>(R.id.screen_tv).setOnClickListener { v ->
            if (screenDialog == null) {
                // The dialog is anchored to the clicked filter view.
                screenDialog = object : GoodScreenDialog(context, v) {
                    override fun onCancel() {}

                    override fun onNearbyScreen(param01: String, param02: String) {
                        // Both price bounds are replaced together, and every other filter is kept.
                        listPost.minprice = param01
                        listPost.maxprice = param02
                        getListData(true, 0)
                    }
                }
            }
            // Later taps reopen the same dialog instance.
            screenDialog?.show()
        }
    }

    /**
     * Type 0 reloads page 1, type 1 asks for the next page.
     */
    fun getListData(show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // With loadedPage 2, this asks for page 3.
            listPost.page = loadedPage + 1
        }
        listPost.execute(show, type)
    }
}
