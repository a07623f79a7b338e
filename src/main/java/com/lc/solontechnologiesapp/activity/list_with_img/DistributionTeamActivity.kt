/*
 * Shows the distribution team as a paged list that can be filtered by two tabs, refreshed and
 * extended by loading more. The left tab opens a picker of business types and stores the chosen id
 * in current_params, while the right tab stores a fixed value; both then reload page 1. Until the
 * first request ends, sample rows from TestData fill the list, and sampleShown records whether
 * they are still there. getListData writes page, title and type onto the shared homeIndexPost and
 * executes it. Its callback replaces or appends rows, toggles load more and puts the empty view in
 * place when nothing is left.
 */
package com.lc.solontechnologiesapp.activity.list_with_img

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.DistributionTeamAdapter
import com.lc.solontechnologiesapp.api.mall_goods.DistributionTeamPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.BusinessTypeData
import com.lc.solontechnologiesapp.bean_entity.DistributionTeamItem
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.PickViewLocalData
import com.lc.solontechnologiesapp.configs.TestData
import com.lc.solontechnologiesapp.httpresult.DistributionTeamResult
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zcx.helper.http.AsyCallBack

class DistributionTeamActivity : BaseActivity() {
    private var emptyView: View? = null

    fun onclick(v:View){
        when(v.id){
            R.id.left_tab_tv->{
                // The picker returns its selection as the third option, which is cast to
                // BusinessTypeData; its title labels the left tab and its id becomes the type
                // filter.
                PickerViewTool.showPickerView(context,PickViewLocalData.getBusinessData(),PickerType.IDENTITY){options1,option2,option3->
                    findViewById<TextView>(R.id.left_tab_tv).text = (option3 as BusinessTypeData).title
                    current_params = (option3).id
                    // Picking a business type sets the right tab back to text_black, while tapping
                    // the right tab sets it to main_color, so its color shows whether its fixed
                    // filter is the active one.
                    findViewById<TextView>(R.id.right_tab_tv).setTextColor(ContextCompat.getColor(context,R.color.text_black))
                    getListData(true, 0);
                }

            }
            R.id.right_tab_tv->{
                current_params = "3"
                findViewById<TextView>(R.id.right_tab_tv).setTextColor(ContextCompat.getColor(context,R.color.main_color))
                getListData(true, 0);
            }
        }
    }
    private lateinit var mListAdapter: DistributionTeamAdapter
    /**
     * This is the only assignment in the code shown, so title is sent as an empty string on every
     * request.
     */
    private var keyword = ""
    private var current_params = ""
    /**
     * Stays true while the TestData rows fill the list, and is cleared by the first page-1 success
     * or by the first onEnd.
     */
    private var sampleShown = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribution_team)
        setTitleName(R.string.distribution_team)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        // These sample rows fill the list until the first request ends, successful or not.
        mListAdapter?.setNewInstance(TestData.getTeamData(8))
        getListData(true, 0);
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
    }
    fun initViews(){
        findViewById<LinearLayout>(R.id.parent_view).setBackgroundColor(ContextCompat.getColor(context,R.color.back_ground))
        emptyView = setEmptyView(0, getString(R.string.no_data_team))
        mListAdapter =DistributionTeamAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).setLayoutManager(LinearLayoutManager(context))
        mListAdapter?.setHasStableIds(true)
        mListAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            startVerifyActivity(DistributionTeamDetailActivity::class.java)
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).setAdapter(mListAdapter)
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        smartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val currentTimeMillis = System.currentTimeMillis()
                getListData(true, 0)
                refreshLayout!!.finishRefresh((System.currentTimeMillis() - currentTimeMillis).toInt())
            }
        })
        smartRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val currentTimeMillis = System.currentTimeMillis()
                getListData(true, 1)
                // Load more holds its indicator for at least 1000 ms: if 40 ms elapsed the delay
                // is 1000, and if 1500 ms elapsed it is 1500.
                val max = Math.max(
                    1000,
                    (System.currentTimeMillis() - currentTimeMillis).toInt()
                )
                refreshLayout?.finishLoadMore(max)
            }
        })
    }

    private var loadedPage = 1
    private val homeIndexPost: DistributionTeamPost? = DistributionTeamPost(object : AsyCallBack<DistributionTeamResult>() {
        override fun onSuccess(toast: String, type: Int, result: DistributionTeamResult) {
            // Other codes change nothing here, so the samples or earlier rows stay until onEnd
            // runs.
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // With per_page 20 and total 45, page 2 gives 40 < 45 and keeps load more on,
                // while page 3 gives 60 and turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                }
                if (type == 0) {
                    // Clearing the flag here keeps onEnd from wiping the real rows that just
                    // replaced the samples.
                    sampleShown = false
                    mListAdapter?.setNewInstance(result.data.data)
                } else {
                    val list: List<DistributionTeamItem?>? = result.data.data
                    mListAdapter?.addData(list as MutableList<DistributionTeamItem>)
                }
            }
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)?.finishLoadMore()
            // If the first request did not succeed, the samples are still shown and are removed
            // here; after that the flag stays false.
            if (sampleShown) {
                sampleShown = false
                mListAdapter?.setNewInstance(null)
            }
            // The empty view is attached only once the list has no rows, which happens after the
            // samples are gone.
            if (mListAdapter?.itemCount == 0) {
                mListAdapter?.setNewInstance(null)
                if (emptyView != null) {
                    mListAdapter?.setEmptyView(emptyView!!)
                }
            }
        }

    })

    //列表型网络请求
    fun getListData(istype: Boolean, type: Int) {
        // type 0 restarts at page 1. Any other type asks for the page after the last one
        // loaded.
        homeIndexPost?.page = if (type == 0) 1 else loadedPage + 1
        // keyword is sent as the request's title and current_params as its type; current_params
        // stays empty until one of the tabs is used.
        homeIndexPost?.title = keyword
        homeIndexPost?.type=current_params
        homeIndexPost?.execute(istype, type)
    }
}
