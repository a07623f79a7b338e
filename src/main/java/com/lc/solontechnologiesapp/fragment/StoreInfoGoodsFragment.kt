/*
 * Lists one shop's goods in a two-column grid with pull-to-refresh and paging, and opens goods
 * detail on tap. initData reads the shop id from the "normal_params" argument. Each getListData
 * call writes that id and a page number into the shared listPost. The callback replaces the list
 * for type 0, appends otherwise and records the confirmed page in loadedPage. onEnd closes the
 * indicators and shows emptyView when nothing is loaded. initViews must run before initData,
 * because the response handlers use mListAdapter.
 */
package com.lc.solontechnologiesapp.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.GoodListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.GoodListPost
import com.lc.solontechnologiesapp.base.BaseFragment
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.GoodListResult
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.lc.solontechnologiesapp.utils.TextUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zcx.helper.http.AsyCallBack

/**
 * 商家详情-商品
 */
class StoreInfoGoodsFragment : BaseFragment(), View.OnClickListener {

    private var emptyView: View? = null
    private lateinit var mListAdapter: GoodListAdapter
    /**
     * Last page the server confirmed; load-more asks for the page after it.
     */
    private var loadedPage = 1
    private val listPost = GoodListPost(object : AsyCallBack<GoodListResult>() {
        override fun onSuccess(toast: String, type: Int, result: GoodListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // This is recorded before the view check, so paging stays in step even if the
                // response arrives after the view is gone.
                loadedPage = result.data.current_page
                // With no view, the adapter and refresh layout are not touched. A non-success code
                // also leaves them unchanged and shows no message.
                val root = view ?: return
                root.findViewById<SmartRefreshLayout>(R.id.goods_smartRefreshLayout)
                    .setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // Type 0 comes from the first load or a refresh and replaces the list; load-more
                // appends.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            }
        }

        // Runs after every request, so refresh and load-more indicators are closed whatever the
        // outcome.
        override fun onEnd(toast: String, type: Int) {
            val root = view ?: return
            root.findViewById<SmartRefreshLayout>(R.id.goods_smartRefreshLayout)
                .finishRefresh()
            root.findViewById<SmartRefreshLayout>(R.id.goods_smartRefreshLayout)
                .finishLoadMore()
            // Clearing the data before attaching emptyView shows the "暂无商品" placeholder whenever
            // the list ends up with no goods.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    /**
     * Sent as business_list_id with every request; initData sets it from the fragment arguments.
     */
    var shopId: String = ""

    override fun layoutId(): Int {
        return R.layout.fragment_store_goods_layout
    }

    /**
     * Builds a separate fragment with an empty arguments bundle. That fragment has no
     * "normal_params", so its shopId becomes whatever replaceEmpty2 returns for null.
     */
    fun newInstance(status: Int): StoreInfoGoodsFragment {
        val fragment = StoreInfoGoodsFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun initViews() {
        emptyView = setEmptyView(0, "暂无商品")
        mListAdapter = GoodListAdapter(ArrayList())
        mListAdapter.refreshLoginStatus(LoginUtil.isLogin())
        requireView().findViewById<RecyclerView>(R.id.goods_recyclerView).layoutManager =
            GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.goods_recyclerView)
            .addItemDecoration(GridSpacingItemDecoration(2, ConvertUtils.dp2px(10f), true))
        requireView().findViewById<RecyclerView>(R.id.goods_recyclerView).adapter = mListAdapter
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)
            // Only the goods id is passed to detail, with no goods type extra.
            startActivity(
                Intent(context, GoodsDetailActivity::class.java)
                    .putExtra("GOODS_ID", item.goods_id)
            )
        }

        // Load more stays off until a response shows that more pages exist.
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_smartRefreshLayout)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_smartRefreshLayout)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getListData(false, 1)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    getListData(false, 0)
                }
            })
    }

    fun initData() {
        // The id is read when the view is created, so arguments set before then are the ones used.
        shopId = TextUtil.replaceEmpty2(arguments?.getString("normal_params"))
        Log.i("i", "initDatas" + shopId)
        // The first load uses isShow true; refresh and load-more pass false.
        getListData(true, 0)
    }

    private fun getListData(isShow: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // The next page follows the last confirmed one, so loadedPage 1 requests page 2.
            listPost.page = loadedPage + 1
        }

        listPost.business_list_id = shopId
        listPost.execute(isShow, type)
    }

    /**
     * Hiding or showing the fragment does not reload the goods.
     */
    override fun onHiddenChanged(hidden: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
