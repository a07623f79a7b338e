/*
 * Shows a searchable two-column grid of dough goods, pages through results from HomeDoughListPost
 * and opens the detail screen on tap. Every load goes through getListData, which writes the
 * trimmed search text and a page number into the shared listPost before executing it. The callback
 * then replaces the list for type 0 or appends for any other type, and it records the confirmed
 * page in loadedPage. Login events from EventBus only switch the adapter's login flag. initViews
 * must run before EventBus registration and initData, because the sticky event handler and the
 * first response both use mListAdapter.
 */
package com.lc.solontechnologiesapp.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.HomeDoughListNewAdapter
import com.lc.solontechnologiesapp.api.mall_goods.HomeDoughListPost
import com.lc.solontechnologiesapp.base.BaseFragment
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.HomeDoughListResult
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.my_views.SystemTopStatusBarView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商城-面团
 */
class DoughFragment : BaseFragment(), View.OnClickListener {

    /**
     * Built once in initViews; onEnd shows it whenever a load leaves the adapter with no items.
     */
    private var emptyView: View? = null
    /**
     * Last page number the server confirmed; load-more requests ask for the page after it.
     */
    private var loadedPage = 1
    lateinit var mListAdapter: HomeDoughListNewAdapter
    /**
     * A single request object serves every load, so its page and search_title are those set by the
     * most recent getListData call.
     */
    private val listPost = HomeDoughListPost(object : AsyCallBack<HomeDoughListResult>() {
        override fun onSuccess(toast: String, type: Int, result: HomeDoughListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                view?.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
                    ?.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // Type 0 is the first-page load from start-up, search or refresh, so it replaces
                // the list; load-more appends.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                // On any other code the list is left as it is and only the returned toast text is
                // shown.
                ToastUtils.showShort(toast)
            }
        }

        // Runs for success and failure alike, so both indicators are closed here whatever the
        // outcome.
        override fun onEnd(toast: String, type: Int) {
            view?.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
                ?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
                ?.finishLoadMore()
            // Clearing the data before attaching emptyView makes the placeholder appear whenever a
            // load leaves the grid with no items.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    override fun layoutId(): Int {
        return R.layout.fragment_dough
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search_btn -> {
                getListData(true, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The view can be recreated while the fragment lives on, and unregistering happens only in
        // onDestroy, so the check stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initData()
    }

    fun initViews() {
        requireView().findViewById<SystemTopStatusBarView>(R.id.systemTopStatusBarView).setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        requireView().findViewById<TextView>(R.id.titleTv).text = getString(R.string.dough)
        requireView().findViewById<TextView>(R.id.titleTv).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.search_et).hint = getString(R.string.search_dough_hint)

        requireView().findViewById<EditText>(R.id.search_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable) {
                    // When TextUtil.isNull accepts the edited text, the first page reloads with
                    // whatever trimmed text remains, without waiting for the search button.
                    if (TextUtil.isNull(p0.toString())) {
                        getListData(true, 0)
                    }
                }
            })

        requireView().findViewById<EditText>(R.id.search_et)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getListData(true, 0)
                    true
                } else {
                    false
                }
            }

        requireView().findViewById<TextView>(R.id.search_btn).setOnClickListener(this)

        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = HomeDoughListNewAdapter(ArrayList())
        mListAdapter.refreshLoginStatus(LoginUtil.isLogin())
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("GOODS_TYPE", "3").putExtra("GOODS_ID", mListAdapter.data[position].pink_id))
        }
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = GridLayoutManager(context, 2)
        // Stops another spacing decoration from being added each time the view is rebuilt.
        if (requireView().findViewById<RecyclerView>(R.id.base_recyclerView).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.base_recyclerView).addItemDecoration(
                GridSpacingItemDecoration(2, ConvertUtils.dp2px(10f), true)
            )
        }
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
            .setOnRefreshListener { reLayout ->
                val startTime = System.currentTimeMillis()
                // cost only times the call that starts the request, so finishRefresh gets a short
                // delay. onEnd closes the indicator again when the response arrives.
                getListData(false, 0)
                val endTime = System.currentTimeMillis()
                val cost = (endTime - startTime).toInt()
                reLayout.finishRefresh(cost)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
            .setOnLoadMoreListener { reLayout ->
                val startTime = System.currentTimeMillis()
                getListData(false, 1)
                val endTime = System.currentTimeMillis()
                var cost = (endTime - startTime).toInt()
                // The load-more indicator stays for at least 1000 ms, so a 40 ms cost becomes
                // 1000.
                if (cost <= 1000) cost = 1000
                reLayout.finishLoadMore(cost)
            }
    }

    fun initData() {
        getListData(true, 0)
    }

    private fun getListData(isShow: Boolean, type: Int) {
        // The text is read on every call, so refresh and load-more keep the current search filter.
        listPost.search_title = requireView().findViewById<EditText>(R.id.search_et).text.toString().trim()

        if (type == 0) {
            listPost.page = 1
        } else {
            // The next page follows the last one the server confirmed, so loadedPage 2 asks for
            // page 3.
            listPost.page = loadedPage + 1
        }
        listPost.execute(isShow, type)
    }

    /**
     * Because the subscription is sticky, the last posted MyLoginEvent is delivered on
     * registration. The adapter therefore gets the login state even if it changed before this
     * fragment existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshData(event: MyLoginEvent) {
        // Statuses other than these two are ignored.
        when (event.status) {
            MyLoginEvent.LOGIN_QUIT -> {
                mListAdapter.refreshLoginStatus(false)
            }
            MyLoginEvent.LOGIN_SUCCESS -> {
                mListAdapter.refreshLoginStatus(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the single registration in onViewCreated, so events stop once
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
