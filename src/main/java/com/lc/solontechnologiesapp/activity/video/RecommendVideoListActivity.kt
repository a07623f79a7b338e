/*
 * Shows a refreshable list of recommended videos that is loaded page by page. onCreate builds the
 * list and refresh layout in initView, then requests page 1. Pull-to-refresh asks for page 1
 * again, and load-more asks for the page after loadedPage. Both go through getListData, which sets
 * the page on the shared listPost request. Its callback records the returned page, turns load-more
 * on or off from the paging totals, and either replaces or appends items depending on the request
 * type.
 */
package com.lc.solontechnologiesapp.activity.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.RecommendVideoAdapter
import com.lc.solontechnologiesapp.api.general.RecommendVideoListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.RecommendVideotem
import com.lc.solontechnologiesapp.httpresult.RecommendVideoListResult
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_recommemd_video_list_layout.*

import java.util.ArrayList

class RecommendVideoListActivity : BaseActivity() {//推荐视频列表

    private var emptyView: View? = null//空界面

    /**
     * Created in initView, which onCreate runs before the first request, so the request callback
     * always finds it set.
     */
    lateinit var mListAdapter: RecommendVideoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommemd_video_list_layout)
        setTitleName("推荐视频列表", R.color.white)//标题文字
        initView()
        getListData(true, 0)
    }


    private fun initView() {
        emptyView = setEmptyView(0, "暂无推荐视频")//空界面的内容
        mListAdapter = RecommendVideoAdapter(ArrayList())
        emptyView?.let { mListAdapter.setEmptyView(it) }//设置空界面
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter

        // Load-more stays off until a response shows that more pages exist after the current one.
        base_smartRefreshLayout.setEnableLoadMore(false)//关闭加载更多
        base_smartRefreshLayout.apply {
            setOnRefreshListener {
                val start = System.currentTimeMillis()
                getListData(false, 0)
                // The delay passed is the time spent issuing the request, in milliseconds.
                finishRefresh((System.currentTimeMillis() - start).toInt())
            }
            setOnLoadMoreListener {
                val start = System.currentTimeMillis()
                getListData(false, 1)
                //加载更多至少持续1秒
                var count = (System.currentTimeMillis() - start).toInt()
                // For example, 300 ms elapsed becomes 1000, while 1500 ms stays 1500.
                if (count <= 1000) {
                    count = 1000
                }
                finishLoadMore(count)
            }
        }
        mListAdapter.setOnItemClickListener { adapter, view, i -> //点击某项
            val mainDataTemp: RecommendVideotem = mListAdapter.getItem(i) as RecommendVideotem
        }
    }

    /**
     * The last page number the server reported. A load-more request asks for this value plus 1.
     */
    private var loadedPage = 1

    private val listPost: RecommendVideoListPost = //请求
        RecommendVideoListPost(object : AsyCallBack<RecommendVideoListResult>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(
                toast: String,
                type: Int,
                result: RecommendVideoListResult
            ) {
                if (result.code == 0) {
                    // Updated only when the response code is 0, so a failed load-more can be
                    // retried for the same page.
                    loadedPage = result.data.current_page
                    // With per_page 10 and total 25, page 2 gives 20 < 25 and load-more is
                    // enabled; page 3 gives 30, so it is disabled.
                    if (result.data.current_page * result.data.per_page < result.data.total) {
                        base_smartRefreshLayout.setEnableLoadMore(true)
                    } else {
                        base_smartRefreshLayout.setEnableLoadMore(false)
                    }
                    // type comes from getListData: 0 replaces the whole list, and 1 appends the
                    // new page.
                    if (type == 0) {
                        mListAdapter.setNewInstance(result.data.data)
                    } else {
                        mListAdapter.addData(result.data.data)
                    }
                } else ToastUtils.showLong(toast)
            }

            override fun onEnd(toast: String, type: Int) {
                base_smartRefreshLayout.finishRefresh() //刷新回来结束刷新状态
                base_smartRefreshLayout.finishLoadMore() //完毕加载更多
                // If nothing has been loaded, the adapter is reset with no data, so the empty view
                // from initView applies.
                if (mListAdapter.itemCount == 0) {
                    mListAdapter.setNewInstance(null)
                }
            }
        })

    /**
     * is_show is passed straight to execute. type decides the page here and comes back as the
     * callback's type.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        // Type 0 restarts from page 1. Otherwise the page after the last loaded one is requested.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, type)
    }



    override fun onDestroy() {
        super.onDestroy()
    }
}
