/*
 * Lists industry news in a single-column list, filtered by category tabs. onCreate builds the
 * views, then starts the category request and the first page one after the other, so the first
 * list carries no category. listPost holds the chosen category between loads: a tab click sets it
 * and reloads page 1, refresh reloads page 1, and load-more requests loadedPage + 1. Rows open
 * ArticleDetailsActivity in its news mode, passing information_id as "article_id". onEnd runs
 * after either outcome; it ends both refresh animations and shows the empty view if no rows
 * remain.
 */
package com.lc.solontechnologiesapp.activity.list_with_tab

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.ArticleDetailsActivity
import com.lc.solontechnologiesapp.adapter.basequick.IndustryConsultingClassifyTabsAdapter
import com.lc.solontechnologiesapp.adapter.basequick.IndustryConsultingListAdapter
import com.lc.solontechnologiesapp.api.IndustryConsultingListPost
import com.lc.solontechnologiesapp.api.InformationCateIndexPost
import com.lc.solontechnologiesapp.api_config.NewsDetailsType
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.IntentKeys
import com.lc.solontechnologiesapp.httpresult.IndustryConsultingListResult
import com.lc.solontechnologiesapp.httpresult.InformationCateIndexResult
import com.lc.solontechnologiesapp.utils.LayoutManagerUtils
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_industry_consulting_with_tab.*

/**
 * 行业资讯：news categories as tabs ("全部" first) over the news list; a row opens the news item in
 * ArticleDetailsActivity.
 */
class IndustryConsultingWithTabActivity : BaseActivity() {
    private lateinit var mTabAdapter: IndustryConsultingClassifyTabsAdapter
    private lateinit var mListAdapter: IndustryConsultingListAdapter
    private var emptyView: View? = null

    // On a failed code the tabs stay empty; on success the categories go through
    // ClassifyItem.getAllTypeData before replacing them.
    private val cateIndexPost = InformationCateIndexPost(object : AsyCallBack<InformationCateIndexResult>() {
        override fun onSuccess(toast: String?, type: Int, result: InformationCateIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data?.let { mTabAdapter.setNewInstance(ClassifyItem.getAllTypeData(ArrayList(it))) }
            }
        }
    })

    // Page number the server last returned. A failed load-more leaves it alone, so the next
    // attempt asks for the same page.
    private var loadedPage = 1
    private val listPost = IndustryConsultingListPost(object : AsyCallBack<IndustryConsultingListResult>() {
        override fun onSuccess(toast: String?, type: Int, result: IndustryConsultingListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // With current_page 1, per_page 15 and total 15, 15 < 15 is false, so load-more
                // turns off after the only page.
                base_smartRefreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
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
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if (mListAdapter.data.size == 0) {
                // Clears the rows before attaching the empty view.
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_industry_consulting_with_tab)
        setTitleName("行业资讯", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        cateIndexPost.execute()
        getListData(true, 0)
    }

    private fun initView() {
        tab_bar.layoutManager = LayoutManagerUtils.horizontalLayoutManager(context)
        mTabAdapter = IndustryConsultingClassifyTabsAdapter(ArrayList())
        // "全部" has no category id, so the list is not filtered.
        mTabAdapter.setOnItemClickListener { _, _, position ->
            mTabAdapter.selectByPosition(position)
            // Stored on listPost, so refresh and load-more keep using this category.
            listPost.cate_id = mTabAdapter.getItem(position).information_cate_id
            getListData(true, 0)
        }
        tab_bar.adapter = mTabAdapter

        // Created once and reattached whenever the list ends up empty.
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = IndustryConsultingListAdapter(ArrayList())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        mListAdapter.setOnItemClickListener { _, _, position ->
            val item = mListAdapter.getItem(position)
            // The NEWS_DETAILS_TYPE extra makes the details screen fetch news instead of an
            // announcement.
            startVerifyActivity(ArticleDetailsActivity::class.java,
                Intent().putExtra("title", item.title)
                    .putExtra("article_id", item.information_id)
                    .putExtra(IntentKeys.NEWS_DETAILS_TYPE, NewsDetailsType.INFORMATION))
        }

        // Disabled until a response reports further pages.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener { getListData(false, 0) }
        // Pull gestures load without show, unlike the first load and tab clicks.
        base_smartRefreshLayout.setOnLoadMoreListener { getListData(false, 1) }
    }

    /**
     * Type 0 reloads page 1, type 1 asks for the next page.
     */
    private fun getListData(show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // With loadedPage 4, this asks for page 5.
            listPost.page = loadedPage + 1
        }
        listPost.execute(show, type)
    }
}
