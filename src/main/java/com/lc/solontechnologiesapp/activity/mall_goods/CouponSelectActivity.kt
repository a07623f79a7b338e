/*
 * Lists the coupons passed in through the intent extra "normal_params" and lets the user pick one.
 * Tapping a row's use-now button posts that coupon on the default EventBus and closes the screen,
 * so the caller receives the choice as an event. initView must run before initData because
 * initData fills mListAdapter. A paged coupon request with refresh and load-more handlers is also
 * wired, but both gestures start disabled, and load-more is turned on only after a successful page
 * shows that more records remain.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.CouponSelectAdapter
import com.lc.solontechnologiesapp.api.mall_goods.NewCouponListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.CouponItemData
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.CouponListResult
import com.lc.solontechnologiesapp.postJson.SelectCouponDataBean
import com.zcx.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_normal_list.*

import org.greenrobot.eventbus.EventBus

class CouponSelectActivity : BaseActivity() {
    /**
     * Placeholder view created in initView and attached by checkEmpty when the list has no items.
     */
    private var emptyView: View? = null
    private var addressItem: SelectCouponDataBean? = null
    lateinit var mListAdapter: CouponSelectAdapter
    fun onclick(v: View) {
        when (v.id) {
        }
    }

    /**
     * Acts only when the adapter is empty: it clears the data and attaches emptyView, if one was
     * created, so a message shows instead of a blank list.
     */
    fun checkEmpty() {
        if (mListAdapter.itemCount == 0) {
            mListAdapter.setNewInstance(null)
            if (emptyView != null) {
                mListAdapter.setEmptyView(emptyView!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_normal_list)
        setTitleName(R.string.select_coupon)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        initData()
    }

    private fun initData() {
        // The coupon list comes from the opening screen; its coupon_arr fills the adapter
        // directly, with no request.
        addressItem = intent.getSerializableExtra("normal_params") as SelectCouponDataBean
        if (addressItem != null) {
            var list = addressItem?.coupon_arr
            mListAdapter.setNewInstance(list)
            checkEmpty()
        }
    }

    private fun initView() {
        emptyView = setEmptyView(0, getString(R.string.no_data_apply_record))
        mListAdapter = CouponSelectAdapter(arrayListOf())
        // Registering the child view makes the child-click listener below fire for taps on it.
        mListAdapter.addChildClickViewIds(R.id.use_now_tv)
        mListAdapter.setOnItemChildClickListener { _, view, i ->
            var item = mListAdapter.getItem(i)
            when (view.id) {
                R.id.use_now_tv -> {
                    // The coupon item itself is the event, so a subscriber for that type receives
                    // it before this screen finishes.
                    EventBus.getDefault().post(item)
                    finish()

                }
            }
        }


        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        // Both gestures begin disabled; the list callback may later enable load-more.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setEnableRefresh(false)

        base_smartRefreshLayout.run {

            setOnRefreshListener {
                val start = System.currentTimeMillis()
                getListData(false, 0);
                val runTime = (System.currentTimeMillis() - start).toInt()

                base_smartRefreshLayout.finishRefresh(runTime)

            }
            setOnLoadMoreListener {
                val start = System.currentTimeMillis()

                getListData(false, 1);

                val runTime = (System.currentTimeMillis() - start).toInt()
                // The load-more indicator closes after at least 1000 ms: if the call took 300 ms,
                // finishLoadMore(1000) is used.
                base_smartRefreshLayout.finishLoadMore(if (runTime > 1000) runTime else 1000)
            }
        }


    }

    /**
     * Page number of the last successful response; getListData asks for the page after it when
     * appending.
     */
    private var loadedPage = 1
    private val listPost = NewCouponListPost(object : AsyCallBack<CouponListResult>() {
        override fun onSuccess(toast: String, type: Int, result: CouponListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Load-more stays on only while records remain. With current_page 2, per_page 10
                // and total 25, 20 < 25 keeps it on. At page 3, 30 < 25 is false and turns it off.
                base_smartRefreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // Type 0 replaces the list with this page; any other type appends it.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    val data = result.data.data
                    mListAdapter.addData(data)
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // Closes both the refresh and load-more indicators, whichever gesture started the
            // request.
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            mListAdapter.setNewInstance(CouponItemData.getTestData(8))
            checkEmpty()
        }

    })

    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            // Type 0 restarts at page 1 and the callback replaces the list. Any other type
            // asks for the page after the last one loaded and the callback appends.
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type);
    }

}
