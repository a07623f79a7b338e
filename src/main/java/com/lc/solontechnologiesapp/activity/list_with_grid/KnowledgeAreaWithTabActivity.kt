/*
 * Lists knowledge items in a two-column grid filtered by category tabs. onCreate builds the views,
 * then fires the category request and the first list page back to back, so the grid starts
 * unfiltered. listPost is shared by every load: a tab click stores the category id on it and
 * reloads page 1, pull-to-refresh reloads page 1, and load-more asks for the page after
 * loadedPage. onEnd runs after success or failure; it stops both spinners and shows the empty view
 * whenever the list ends up empty.
 */
package com.lc.solontechnologiesapp.activity.list_with_grid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.video.VideoFirstDetailsActivity
import com.lc.solontechnologiesapp.adapter.basequick.IndustryConsultingClassifyTabsAdapter
import com.lc.solontechnologiesapp.adapter.basequick.KnowledgeAreaListAdapter
import com.lc.solontechnologiesapp.api.KnowledgeCateIndexPost
import com.lc.solontechnologiesapp.api.KnowledgeListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.KnowledgeCateIndexResult
import com.lc.solontechnologiesapp.httpresult.KnowledgeListResult
import com.lc.solontechnologiesapp.utils.LayoutManagerUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_knowledge_area_with_tab.*

/**
 * 知识专区：knowledge categories as tabs ("全部" first) over a two-column grid; a cell opens its
 * video page (VideoFirstDetailsActivity).
 */
class KnowledgeAreaWithTabActivity : BaseActivity() {
    private lateinit var mTabAdapter: IndustryConsultingClassifyTabsAdapter
    private lateinit var mListAdapter: KnowledgeAreaListAdapter
    private var emptyView: View? = null
    // Last page the server confirmed. Only a successful response moves it, so a failed load-more
    // asks for the same page again.
    private var loadedPage = 1

    private val cateIndexPost = KnowledgeCateIndexPost(object : AsyCallBack<KnowledgeCateIndexResult>() {
        override fun onSuccess(toast: String?, type: Int, result: KnowledgeCateIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // The server list is copied and passed through ClassifyItem.getAllTypeData before
                // it replaces the tabs; on a failed code the tab bar keeps its empty starting
                // list.
                result.data?.let { mTabAdapter.setNewInstance(ClassifyItem.getAllTypeData(ArrayList(it))) }
            }
        }
    })

    private val listPost = KnowledgeListPost(object : AsyCallBack<KnowledgeListResult>() {
        override fun onSuccess(toast: String?, type: Int, result: KnowledgeListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Load-more stays on only while items remain. With current_page 2, per_page 10 and
                // total 25, 20 < 25 is true, so it stays on; after page 3, 30 < 25 is false and it
                // turns off.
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
                // Clears the list before attaching the empty view.
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowledge_area_with_tab)
        setTitleName("知识专区", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        cateIndexPost.execute()
        getListData(true, 0)
    }

    private fun initView() {
        tab_bar.layoutManager = LayoutManagerUtils.horizontalLayoutManager(context)
        mTabAdapter = IndustryConsultingClassifyTabsAdapter(ArrayList())
        // "全部" has no category id, so the grid is not filtered.
        mTabAdapter.setOnItemClickListener { _, _, position ->
            mTabAdapter.selectByPosition(position)
            // Kept on listPost, so later refreshes and load-more stay in this category.
            listPost.cate_id = mTabAdapter.getItem(position).knowledge_cate_id
            getListData(true, 0)
        }
        tab_bar.adapter = mTabAdapter

        // Built once and reused each time the grid comes back empty.
        emptyView = setEmptyView(0, getString(R.string.no_data))
        mListAdapter = KnowledgeAreaListAdapter(ArrayList())
        base_recyclerView.layoutManager = GridLayoutManager(context, 2)
        base_recyclerView.addItemDecoration(GridSpacingItemDecoration(2, ConvertUtils.dp2px(10f), true))
        base_recyclerView.adapter = mListAdapter
        mListAdapter.setOnItemClickListener { _, _, position ->
            val item = mListAdapter.getItem(position)
            // The item's knowledge_id is passed as "video_id".
            startVerifyActivity(VideoFirstDetailsActivity::class.java,
                Intent().putExtra("title", item.title).putExtra("video_id", item.knowledge_id))
        }

        // Off until a response shows that more pages exist.
        base_smartRefreshLayout.setEnableLoadMore(false)
        // Pull gestures pass show=false, while the first load and tab clicks pass true.
        base_smartRefreshLayout.setOnRefreshListener { getListData(false, 0) }
        base_smartRefreshLayout.setOnLoadMoreListener { getListData(false, 1) }
    }

    /**
     * Type 0 reloads page 1, type 1 asks for the next page.
     */
    private fun getListData(show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            // For example, with loadedPage 2 this asks for page 3.
            listPost.page = loadedPage + 1
        }
        listPost.execute(show, type)
    }
}
