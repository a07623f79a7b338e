/*
 * Shows a paged, filterable team list, fed by one reused DistributionTeamPost whose callback
 * writes into the adapter. onCreate fills the list with eight placeholder rows and requests page
 * 1; the tab clicks and pull-to-refresh request page 1 again with the current filter, while load
 * more requests the page after loadedPage. onSuccess replaces rows for type 0 and appends them for
 * type 1, and onEnd stops the refresh animations, drops leftover placeholders and shows the empty
 * view when no rows remain.
 */
package com.lc.solontechnologiesapp.activity.list_with_img

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.DistributionTeamDetailAdapter
import com.lc.solontechnologiesapp.api.mall_goods.DistributionTeamPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.BusinessTypeData
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.PickViewLocalData
import com.lc.solontechnologiesapp.configs.TestData
import com.lc.solontechnologiesapp.httpresult.DistributionTeamResult
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

/**
 * 我的团队
 */
@Suppress("SameParameterValue", "DEPRECATION")
class DistributionTeamDetailActivity : BaseActivity() {
    private lateinit var mListAdapter: DistributionTeamDetailAdapter

    private var keyword = ""
    /**
     * Filter sent as the request's type: the left tab picker stores the chosen item's id here and
     * the right tab stores "3".
     */
    private var current_params = ""

    private var emptyView: View? = null

    /**
     * True only while the rows shown are the onCreate placeholders; a successful response clears
     * it, otherwise onEnd removes those rows.
     */
    private var placeholderShown = false

    /**
     * Page of the last successful response, starting at 1; a failed request leaves it unchanged.
     */
    private var loadedPage = 1

    fun onclick(v: View) {
        when (v.id) {
            // Picking a business type shows its title on the left tab, makes its id the filter,
            // sets the right tab back to text_black from the main_color it gets when tapped, and
            // reloads from page 1.
            R.id.left_tab_tv -> PickerViewTool.showPickerView(context, PickViewLocalData.getBusinessData(), PickerType.IDENTITY) { _, _, data ->
                data as BusinessTypeData
                findViewById<TextView>(R.id.left_tab_tv).text = data.title
                current_params = data.id
                findViewById<TextView>(R.id.right_tab_tv).setTextColor(ContextCompat.getColor(context, R.color.text_black))
                getListData(true, 0)
            }

            R.id.right_tab -> {
                current_params = "3"
                findViewById<TextView>(R.id.right_tab_tv).setTextColor(ContextCompat.getColor(context, R.color.main_color))
                getListData(true, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribution_team)
        setTitleName(R.string.distribution_team_detail)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        initViews()
        // Placeholder rows are shown until the first response; they are cleared if it is not
        // a success.
        mListAdapter.setNewInstance(TestData.getTeamData(8))
        placeholderShown = true

        getListData(true, 0)
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)

    }

    /**
     * 初始化视图
     */
    fun initViews() {
        findViewById<LinearLayout>(R.id.parent_view).setBackgroundColor(ContextCompat.getColor(context, R.color.back_ground))
        emptyView = setEmptyView(0, getString(R.string.no_data_team))
        mListAdapter = DistributionTeamDetailAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        mListAdapter.setHasStableIds(true)
        mListAdapter.setOnItemClickListener { _, _, _ ->
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        //刷新和加载监听器
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).apply {
            setOnRefreshListener { refreshLayout ->
                val startTime = System.currentTimeMillis()
                getListData(true, 0)
                // The delay given to finishRefresh is only the time spent inside getListData;
                // onEnd also finishes the refresh when the request ends.
                refreshLayout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
            }
            setOnLoadMoreListener { refreshLayout ->
                val startTime = System.currentTimeMillis()
                getListData(true, 1)
                val delay = (System.currentTimeMillis() - startTime).toInt()
                // Load more is finished after at least 1000 ms: a 40 ms call gives 1000, a 1500 ms
                // call gives 1500.
                refreshLayout.finishLoadMore(if (delay > 1000) delay else 1000)
            }
        }
    }

    //列表数据接口
    private val homeIndexPost = DistributionTeamPost(object : AsyCallBack<DistributionTeamResult>() {

        override fun onSuccess(toast: String, type: Int, result: DistributionTeamResult) {
            if (result.code == HttpCodes.SUCCESS) {
                placeholderShown = false
                loadedPage = result.data.current_page
                // Load more stays on only while the pages so far cover fewer rows than total: page
                // 2 of 10 with total 25 gives 20 < 25 (on), page 3 gives 30 < 25 (off).
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                if (type == 0)
                    mListAdapter.setNewInstance(result.data.data)
                else
                    mListAdapter.addData(result.data.data)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // The flag still being set here means the first request did not succeed, so the
            // placeholder rows are cleared instead of staying on screen.
            if (placeholderShown) {
                placeholderShown = false
                mListAdapter.setNewInstance(null)
            }
            // An empty list, whether just cleared or returned empty, gets the no-team empty view
            // attached.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    /**
     * 获取列表数据
     * type 0：刷新，1：加载更多
     */
    fun getListData(show: Boolean, type: Int) {
        // The request object is shared, so every call overwrites page, title and type before
        // execute; after page 2 succeeds, load more asks for page 3.
        homeIndexPost.apply {
            // Refresh always restarts at page 1. Load more asks for the page after the last one
            // loaded successfully.
            this.page = if (type == 0) 1 else loadedPage + 1
            this.title = keyword
            this.type = current_params
            execute(show, type)
        }
    }

}
