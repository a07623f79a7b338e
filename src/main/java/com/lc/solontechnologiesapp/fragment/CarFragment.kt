/*
 * Shows the user's shopping cart in a pull-to-refresh list, loads it through MyCarListPost and
 * removes items through CartDeletePost. onViewCreated wires the views, registers on EventBus and
 * calls initData, which reaches listPost through getListData. listPost's onSuccess fills
 * mListAdapter, and its onEnd sets the bottom bar, the edit controls and the total price from
 * whatever the adapter now holds. The flags isEdit and isSelected are shared between the click
 * handler, the adapter's select-all callback and the list callbacks. initViews must run before any
 * request or event, because every callback uses the lateinit adapter.
 */
package com.lc.solontechnologiesapp.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.mall_goods.SearchActivity
import com.lc.solontechnologiesapp.activity.mall_order.ConfirmOrderActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.MyCarListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.CartDeletePost
import com.lc.solontechnologiesapp.api.mall_goods.MyCarListPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.BaseFragment
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.SearchHistoryType
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.CarEditEvent
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.MyCartListResult
import com.lc.solontechnologiesapp.postJson.ConfirmOrderData
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.CheckView
import com.lc.solontechnologiesapp.view.my_views.SystemTopStatusBarView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.util.UtilFormat

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment itself listens for clicks on the search box, the edit title, the select-all row and
 * the submit button, and onClick tells them apart by view id.
 */
class CarFragment : BaseFragment(), View.OnClickListener {

    /**
     * Built once in initViews and attached to the adapter again each time a load ends with no
     * items.
     */
    private var emptyView: View? = null
    private var emptyTv: View? = null
    /**
     * When false the submit button places an order; when true it deletes the selected goods. Only
     * setEditView(true) flips it.
     */
    private var isEdit = false

    //是否全选
    private var isSelected = false
    /**
     * Assigned in initViews; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mListAdapter: MyCarListAdapter

    //购物车
    private val listPost = MyCarListPost(object : AsyCallBack<MyCartListResult>() {
        // type is the post_type given to execute: 0 replaces the list, any other value appends to
        // it. The null-view check skips responses that arrive after the fragment's view is
        // destroyed.
        override fun onSuccess(toast: String, type: Int, result: MyCartListResult) {
            if (view == null) return
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    .setEnableLoadMore(false)


                // If select-all is on, each new group and every child in it is marked selected
                // before display, so a reload keeps everything selected.
                if (requireView().findViewById<CheckView>(R.id.collect_all_checkbox).isCheck) {
                    for (index in data.indices) {
                        data[index].isSelected = true
                        for (child in data[index].children) {
                            child.isSelected = true
                        }
                    }
                }

                if (type == 0) {
                    mListAdapter.setNewInstance(data)
                } else {
                    mListAdapter.addData(data)
                }
            } else {
                ToastUtils.showLong(toast)
            }
        }

        // Runs after a success or a failure, so the spinners are stopped and the bottom bar and
        // price are reset from the adapter's contents either way.
        override fun onEnd(toast: String, type: Int) {
            if (view == null) return
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishLoadMore()

            // An empty adapter covers both an empty cart and a failed first load: the list is
            // cleared, the empty view is attached and the bottom bar is hidden.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewInstance(null)
                if (emptyView != null) {
                    mListAdapter.setEmptyView(emptyView!!)
                }
                requireView().findViewById<LinearLayout>(R.id.collect_bottom_layout).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.collect_bottom_layout).visibility =
                    View.VISIBLE
            }

            // With false, isEdit is not toggled; the labels for the current mode are only applied
            // again, or the edit controls are hidden when the list is empty.
            setEditView(false)
            refreshPrice()

        }
    })
    /**
     * Captured from the adapter before the confirm dialog opens, so onAffirm sends the selection
     * that existed when delete was pressed.
     */
    private var select_collect_ids = ""

    //删除购物车
    private val cartDeletePost = CartDeletePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // A successful delete reloads page 1 with the loading indicator; bottom bar, edit
                // mode and price are then reset by listPost's onEnd.
                getListData(true, 0)
            } else {
                ToastUtils.showLong(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            if (view == null) return
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishLoadMore()
        }
    })


    override fun layoutId(): Int {
        return R.layout.fragment_car_layout
    }

    /**
     * register comes after initViews because a sticky MyLoginEvent is delivered during
     * registration and its handler uses mListAdapter and the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTopViews()
        searchViewCallback()
        initViews()
        EventBus.getDefault().register(this)
        initData()
    }


    private fun initTopViews() {
        requireView().findViewById<SystemTopStatusBarView>(R.id.systemTopStatusBarView)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<TextView>(R.id.topTitleTv).text = getString(R.string.shopcar)
        requireView().findViewById<TextView>(R.id.rightTitleTv).text = getString(R.string.edit)
        requireView().findViewById<TextView>(R.id.rightTitleTv).setOnClickListener(this)
    }


    /**
     * The search field cannot take focus, so a tap opens SearchActivity instead of the keyboard.
     */
    fun searchViewCallback() {
        requireView().findViewById<EditText>(R.id.search_et).isCursorVisible = false
        requireView().findViewById<EditText>(R.id.search_et).isFocusableInTouchMode = false
        requireView().findViewById<EditText>(R.id.search_et).isFocusable = false
        requireView().findViewById<EditText>(R.id.search_et).hint =
            getString(R.string.search_dough_hint)
        requireView().findViewById<EditText>(R.id.search_et).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.title_search_layout).setOnClickListener(this)
    }


    fun initData() {
        getListData(true, 0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //搜索
            R.id.search_et, R.id.title_search_layout -> {
                SearchActivity.launchActivity(requireContext(), SearchHistoryType.GOODS)
            }
            //编辑
            R.id.rightTitleTv -> {
                setEditView(true)
            }
            //全选
            R.id.collect_all -> {
                // The flag is flipped, then pushed to the checkbox and the adapter before the
                // total is recomputed from the new selection.
                isSelected = !isSelected
                requireView().findViewById<CheckView>(R.id.collect_all_checkbox).isCheck =
                    isSelected
                mListAdapter.selectAll(isSelected)
                refreshPrice()
            }
            R.id.submit -> {
                //删除
                if (isEdit) {
                    removeSelectGoods()
                } else {
                    // An empty selection shows a "please select goods" toast and stops before any
                    // order screen opens.
                    val cartId: String = mListAdapter.selectCarId
                    if (TextUtil.isNull(cartId)) {
                        ToastUtils.showShort("请选择商品")
                        return
                    }
                    // The order screen receives the cart ids inside a Serializable
                    // ConfirmOrderData under the extra key "ConfirmOrderData", marked as coming
                    // from the cart.
                    val confirmOrderData = ConfirmOrderData()
                    confirmOrderData.cart_ids = cartId
                    confirmOrderData.isCar = true
                    confirmOrderData.order_type = "1"
                    startActivity(
                        Intent(getContext(), ConfirmOrderActivity::class.java).putExtra(
                            "ConfirmOrderData",
                            confirmOrderData as Serializable
                        )
                    )
                }
            }
        }
    }

    private fun initViews() {
        requireView().findViewById<LinearLayout>(R.id.collect_all).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.submit).setOnClickListener(this)
        // setEmptyView may give back null, so the message view is only looked up when a view
        // exists.
        emptyView = setEmptyView(0, "暂无商品")
        if (emptyView != null) {
            emptyTv = emptyView!!.findViewById(R.id.empty_data_message_tv)
        }

        mListAdapter = MyCarListAdapter(ArrayList())
        mListAdapter.setEdit(true)
        // The adapter reports whether every item is now selected, keeping isSelected, the checkbox
        // and the total in step when the user ticks items one by one.
        mListAdapter.setOnSelectAllListener {
            isSelected = it
            requireView().findViewById<CheckView>(R.id.collect_all_checkbox).isCheck = isSelected
            refreshPrice()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(getContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mListAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener { refreshLayout: RefreshLayout ->
                val beginTime = System.currentTimeMillis()
                // false skips the loading dialog because the refresh header already shows
                // progress; the delay passed to finishRefresh is only the time spent inside
                // getListData.
                getListData(false, 0)
                val endRefreshTime = System.currentTimeMillis()
                refreshLayout.finishRefresh((endRefreshTime - beginTime).toInt())
            }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                val beginTime = System.currentTimeMillis()
                getListData(false, 1)
                val endRefreshTime = System.currentTimeMillis()
                var time = (endRefreshTime - beginTime).toInt()
                // The load-more animation lasts at least one second: 15 ms elapsed becomes 1000
                // ms, while 1200 ms stays 1200 ms.
                if (time <= 1000) {
                    time = 1000
                }
                refreshLayout.finishLoadMore(time)
            }
    }

    /**
     * isRight true flips isEdit; with items, the title reads edit or complete, submit reads order
     * or delete, and the total is hidden while editing. With no items both controls are hidden and
     * isEdit keeps its value.
     */
    fun setEditView(isRight: Boolean) {
        if (mListAdapter.data.size > 0) {
            if (isRight) {
                isEdit = !isEdit
            }

            requireView().findViewById<TextView>(R.id.rightTitleTv).text = if (!isEdit) {
                getString(R.string.edit)
            } else {
                getString(R.string.complete)
            }
            requireView().findViewById<TextView>(R.id.rightTitleTv).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.collect_all).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.submit).text = if (!isEdit) {
                getString(R.string.submit_order)
            } else {
                getString(R.string.delete)
            }
            requireView().findViewById<LinearLayout>(R.id.total_views).visibility =
                if (!isEdit) View.VISIBLE else View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.rightTitleTv).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.collect_all).visibility = View.GONE
        }
    }

    /**
     * The adapter's selectGoodsPrice is formatted by formatPrice and then by getYMoney2 before
     * being shown.
     */
    fun refreshPrice() {
        requireView().findViewById<TextView>(R.id.total_tv).text =
            MoneyUtils.getYMoney2(UtilFormat.getInstance().formatPrice(mListAdapter.selectGoodsPrice))
    }


    /**
     * 删除商品弹窗
     */
    private var affirmDialog: AffirmDialog? = null
    /**
     * Builds a new confirm dialog on each call; confirming copies the captured ids into
     * cartDeletePost.cart_id and executes it, and cancelling does nothing.
     */
    fun removeSelectGoods() {
        select_collect_ids = mListAdapter.selectGoods
        Log.e("select_collect_ids", select_collect_ids)
        if (TextUtil.isNull(select_collect_ids)) {
            ToastUtils.showLong("请选择商品")
            return
        }

        affirmDialog = object : AffirmDialog(context, "确认删除商品?") {
            override fun onAffirm() {
                cartDeletePost.cart_id = select_collect_ids
                cartDeletePost.execute()
            }

            override fun onCancel() {}
        }
        if (!affirmDialog!!.isShowing) {
            affirmDialog!!.show()
        }

    }


    /**
     * 刷新购物车数据
     */
    @Subscribe
    fun onCarEditEvent(carEditEvent: CarEditEvent) {
        // STATUS01 reloads from page 1, STATUS03 only recomputes the total, STATUS02 does nothing.
        // With the default thread mode this runs on the poster's thread, and both handled cases
        // touch views.
        when (carEditEvent.type) {
            CarEditEvent.STATUS01 -> {
                initData()
            }

            CarEditEvent.STATUS02 -> {
            }

            CarEditEvent.STATUS03 -> {
                refreshPrice()
            }
        }
    }


    /**
     * Sticky, so the last login event is delivered at registration too. Logout empties the list,
     * hides the bottom bar, resets the edit controls and shows the zero total; a successful login
     * reloads the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshData(myLoginEvent: MyLoginEvent) {
        //退出登录
        if (myLoginEvent.status == MyLoginEvent.LOGIN_QUIT) {
            mListAdapter.setNewInstance(ArrayList())
            requireView().findViewById<LinearLayout>(R.id.collect_bottom_layout).visibility =
                View.GONE
            setEditView(false)
            refreshPrice()
        } else if (myLoginEvent.status == MyLoginEvent.LOGIN_SUCCESS) {
            initData()
        }
    }


    private fun getListData(is_show: Boolean, post_type: Int) {
        // post_type 0 restarts paging and any other value advances it: page 3 becomes 1 on refresh
        // or 4 on load more. post_type comes back as type in listPost's callbacks.
        if (post_type == 0) {
            listPost.page = 1
        } else {
            listPost.page++
        }
        listPost.execute(is_show, post_type)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each new view registers once and
        // nothing is delivered after its view is gone.
        EventBus.getDefault().unregister(this)
    }
}
