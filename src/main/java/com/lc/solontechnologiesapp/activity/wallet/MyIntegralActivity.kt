/*
 * Shows the user's points total above a paged list of points records. The title bar turns from
 * transparent to white once the user scrolls past the header image. getListData picks the page: 1
 * for type 0, otherwise the page after loadedPage. It passes type on to execute, and onSuccess
 * uses it to either replace or append the rows. Each answer updates loadedPage and enables
 * load-more only while more rows remain. onEnd closes both refresh indicators and shows the empty
 * view when nothing is listed.
 */
package com.lc.solontechnologiesapp.activity.wallet

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.MyIntegralAdapter
import com.lc.solontechnologiesapp.api.general.IntegralIndexPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.IntegralIndexResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_my_integral_layout.*

class MyIntegralActivity : BaseActivity() {
    // Height of top_bg, measured just before its first draw; while it is still 0, every scrollY
    // passes the check in the scroll listener.
    var headerViewHeight = 0
    lateinit var mListAdapter: MyIntegralAdapter
    private var emptyView: View? = null
    // Page number the server last reported; the next load-more asks for loadedPage + 1.
    private var loadedPage = 1
    private val integralIndexPost = IntegralIndexPost(object : AsyCallBack<IntegralIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: IntegralIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data?.let {
                    val list = it.list
                    loadedPage = list.current_page
                    // For example, page 2 with 10 per page and a total of 25 gives 20 < 25, so
                    // load-more stays on; page 3 gives 30, which is not below 25, so it turns off.
                    base_smartRefreshLayout.setEnableLoadMore(list.current_page * list.per_page < list.total)
                    // Type 0 is a fresh first page: the total is updated and the list replaced;
                    // any other type appends a further page.
                    if (type == 0) {
                        val value = TextUtil.replaceEmptyNumValue(it.integral)
                        integral_tv?.text = value
                        mListAdapter.setNewInstance(list.data)
                    } else {
                        mListAdapter.addData(list.data)
                    }
                }
            } else ToastUtils.showLong(result.msg)
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // onEnd also runs after failures, so the empty view appears whenever no rows are
            // loaded, whatever the outcome.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_integral_layout)
        setTitleName(getString(R.string.my_integral), R.color.white)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        initView()
        initData()
    }

    // true gives a white bar with a black title and dark back icon; false gives a transparent bar
    // with a white title and white icon.
    private fun refreshTitleViews(isVisible: Boolean) {
        setTitleName(getString(R.string.my_integral), if (isVisible) R.color.text_black else R.color.white)
        setTitleBackground(if (!isVisible) R.color.transparent else R.color.white)
        setLeftButtonImg(if (isVisible) R.mipmap.icon_base_title_back else R.mipmap.icon_base_title_white)
    }

    private fun initView() {
        refreshTitleViews(false)
        top_bg.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                headerViewHeight = top_bg.height
                // The listener removes itself so the height is read only once; returning false
                // skips this one draw pass.
                top_bg.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })

        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            refreshTitleViews(scrollY >= headerViewHeight)
        })
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = MyIntegralAdapter(ArrayList())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener {
            val time = System.currentTimeMillis()
            // initData only starts the request, so time3 is just the time that call took; onEnd
            // closes the refresh again when the answer arrives.
            initData()
            val time2 = System.currentTimeMillis()
            val time3 = (time2 - time).toInt()
            it.finishRefresh(time3)
        }
        base_smartRefreshLayout.setOnLoadMoreListener {
            val time = System.currentTimeMillis()
            getListData(false, 1)
            val time2 = System.currentTimeMillis()
            var time3 = (time2 - time).toInt()
            // The footer is held for at least 1000 ms, while onEnd's finishLoadMore can close it
            // as soon as the response arrives.
            if (time3 <= 1000) time3 = 1000
            it.finishLoadMore(time3)
        }
    }

    fun initData() {
        getListData(true, 0)
    }

    private fun getListData(isShow: Boolean, type: Int) {
        if (type == 0) {
            integralIndexPost.page = 1
        } else {
            // For example, loadedPage 2 gives page 3; loadedPage changes only on success, so a
            // failed load-more asks for the same page next time.
            integralIndexPost.page = loadedPage + 1
        }
        integralIndexPost.execute(isShow, type)
    }
}
