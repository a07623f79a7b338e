/*
 * Shows one category of articles as a paged list that can be searched, pulled to refresh and
 * extended by loading more. onCreate reads the title and classify_id extras, wires the list,
 * refresh layout and search box in initView, then asks for page 1. Every request goes through
 * getListData, which writes page, classify_id and keyword onto the single listPost object and
 * executes it. Its callback replaces the rows for type 0 and appends them otherwise. The callback
 * and getListData share loadedPage and keyword, and initView must run before the first request
 * because the callback uses the lateinit adapter.
 */
package com.lc.solontechnologiesapp.activity.list_with_img

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.ArticleDetailsActivity
import com.lc.solontechnologiesapp.adapter.basequick.general.ArticleListAdapter
import com.lc.solontechnologiesapp.api.general.ArticleListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.ArticleItem
import com.lc.solontechnologiesapp.httpresult.ArticleListResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_article_list_layout.*

class ArticleListActivity : BaseActivity() {
    lateinit var mListAdapter: ArticleListAdapter

    private var title = ""

    private var classify_id = ""

    private var emptyView: View? = null

    private var keyword = ""

    // Page number reported by the last successful response; a load-more request asks for this plus
    // one.
    private var loadedPage = 1

    private val listPost = ArticleListPost(object : AsyCallBack<ArticleListResult>() {
        override fun onSuccess(toast: String, type: Int, result: ArticleListResult) {
            if (result.code == com.lc.solontechnologiesapp.configs.HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Load more stays on only while rows remain: with per_page 10 and total 25, page 2
                // gives 20 < 25 and enables it, while page 3 gives 30 and turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    base_smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    base_smartRefreshLayout.setEnableLoadMore(false)
                }
                // Type 0 comes from the first load, pull-to-refresh and searches, and replaces
                // every row; any other type adds the new page after the rows already shown.
                if (type == 0) {
                    mListAdapter!!.setNewInstance(result.data.list)
                } else {
                    val list: MutableList<ArticleItem> = result.data.list
                    mListAdapter!!.addData(list)
                }
            } else {
                ToastUtils.showLong(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // When a request leaves no rows, the adapter is handed null data so that it holds no
            // rows and the empty view set in initView stays in place.
            if (mListAdapter.getItemCount() == 0) {
                mListAdapter!!.setNewInstance(null)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_list_layout)
        // A missing extra yields null, and toString then turns it into the text "null" rather than
        // an empty string.
        title = intent.getStringExtra("title").toString()
        classify_id = intent.getStringExtra("classify_id").toString()
        setTitleName(title,R.color.white)
        setTitleBackground(R.color.main_color)
        initView()
        getListData(true, 0)
    }

    private fun initView() {
        // The empty view's text is built from title, so this must run after onCreate has read the
        // extra.
        emptyView = setEmptyView(0, "暂无" + title)
        mListAdapter = ArticleListAdapter(ArrayList())
        emptyView?.let { mListAdapter.setEmptyView(it) }
        base_recyclerView.setLayoutManager(LinearLayoutManager(context))
        base_recyclerView.setAdapter(mListAdapter)
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reloads page 1 using the text currently in the box; the refresh
                // is finished after a delay equal to the time getListData took to return.
                val currentTimeMillis = System.currentTimeMillis()
                getListData(false, 0)
                refreshLayout.finishRefresh((System.currentTimeMillis() - currentTimeMillis).toInt())
            }
        })
        base_smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val currentTimeMillis = System.currentTimeMillis()
                getListData(false, 1)
                // Load more keeps its indicator for at least 1000 ms: a call that returns in 40 ms
                // gives 1000, and one that takes 1500 ms gives 1500.
                var max = (System.currentTimeMillis() - currentTimeMillis).toInt()
                if (max <= 1000) {
                    max = 1000
                }
                refreshLayout.finishLoadMore(max)
            }
        })
        mListAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = mListAdapter!!.getItem(position)
            val intent = Intent()
            intent.putExtra("title", item?.title)
            intent.putExtra("article_id", item?.id)
            startVerifyActivity(
                ArticleDetailsActivity::class.java,
                intent
            )
        }
        search_et.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The clear icon shows only while TextUtil.isNull rejects the text; INVISIBLE keeps
            // the icon's space in the layout.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtil.isNull(s.toString())){
                    img_search_close.setVisibility(View.VISIBLE)
                }else{
                    img_search_close.setVisibility(View.INVISIBLE)
                }
            }
        })
        search_et.setOnEditorActionListener({ v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { //自己需要的动作
                // The keyboard's search key starts a fresh page-1 load, and returning true marks
                // the action as handled.
                getListData(true, 0)
                return@setOnEditorActionListener true
            }
            false
        })
    }

    // type 0 restarts at page 1 and any other type asks for loadedPage + 1, so with page 2 loaded
    // the next request is page 3; istype is passed straight to execute.
    private fun getListData(istype: Boolean, type: Int) {
        if (type == 0) {
            listPost!!.page = 1
        } else {
            listPost!!.page = loadedPage + 1
        }
        // The keyword is read from the box on first-page loads; load more keeps the keyword of
        // the rows already shown.
        if (type == 0) keyword = search_et.getEditableText().toString()
        listPost.classify_id = classify_id
        listPost.keyword = keyword
        listPost.execute(istype, type)
    }

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.img_search_close->{
                // Emptying the box before reloading means the page-1 load reads an empty keyword
                // and brings back the whole category.
                search_et.setText("")
                getListData(true, 0)
            }
            R.id.search_tv->{
                getListData(true, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
