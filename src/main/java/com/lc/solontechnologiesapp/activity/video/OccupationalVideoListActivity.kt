/*
 * Shows a searchable, paged list of videos backed by OccupationalVideoListPost and a
 * SmartRefreshLayout. onCreate builds the list, then asks for page 1. Every request goes through
 * getListData, which sets the page and keyword on the shared listPost and runs it. The type
 * argument travels with the request and comes back in onSuccess, which either replaces the list
 * (type 0) or appends to it. The success handler records the server's current page in loadedPage
 * and turns load-more on or off from the totals it returns. Pull-to-refresh, the keyboard search
 * action, the clear icon and the search text button all restart from page 1 with the current
 * search text.
 */
package com.lc.solontechnologiesapp.activity.video

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.OccupationVideoAdapter
import com.lc.solontechnologiesapp.api.general.OccupationalVideoListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.OccupationalVideotem
import com.lc.solontechnologiesapp.httpresult.OccupationalVideoListResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_occupational_video_list_layout.*

class OccupationalVideoListActivity : BaseActivity() {
    // Set in initView; listPost's callback uses it, so no request may run before initView.
    lateinit var mListAdapter:OccupationVideoAdapter

    // Copied from the search box on every request, so a load-more also uses whatever text is in
    // the box at that moment.
    private var keyword: String=""
    private var emptyView: View? = null
    // Last page the server reported; load-more asks for the page after it.
    private var loadedPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_occupational_video_list_layout)
        setTitleName("工伤预防视频", R.color.white)
        initView()
        // The first load passes true for is_show, while pull-to-refresh and load-more pass false.
        getListData(true, 0)
    }

    private fun initView() {
        emptyView = setEmptyView(0, "暂无工伤预防视频")
        mListAdapter = OccupationVideoAdapter(ArrayList())
        // The empty view is attached only if the base class returned one.
        if (emptyView != null) {
            mListAdapter.setEmptyView(emptyView!!)
        }
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter

        // Load-more stays off until a response shows that more items exist.
        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.apply {
            setOnRefreshListener { reLayout: RefreshLayout ->
                val st = System.currentTimeMillis()
                // A refresh always goes back to page 1 and replaces the list.
                getListData(false, 0)
                reLayout.finishRefresh((System.currentTimeMillis() - st).toInt())
            }
            setOnLoadMoreListener { reLayout: RefreshLayout ->
                val st = System.currentTimeMillis()
                getListData(false, 1)
                val t = (System.currentTimeMillis() - st).toInt()
                // The load-more animation lasts at least 1000 ms: an elapsed 40 ms becomes 1000,
                // while 1500 stays 1500.
                reLayout.finishLoadMore(if (t <= 1000) 1000 else t)
            }
        }
        mListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val videotem =mListAdapter.getItem(position) as OccupationalVideotem
        }
        //软键盘搜索事件
        search_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The clear icon appears only while TextUtil.isNull reports text; INVISIBLE keeps its
            // space in the layout.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtil.isNull(s.toString())) {
                    img_search_close.setVisibility(View.VISIBLE)
                } else {
                    img_search_close.setVisibility(View.INVISIBLE)
                }
            }
        })
        // The keyboard's search action starts a new page-1 search and consumes the event; other
        // actions return false and are left to default handling.
        search_et.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    getListData(true, 0)
                    true
                }
                else -> false
            }
        }
    }

    // Type 0 asks for page 1; any other type asks for loadedPage plus one, so after page 2 has
    // loaded the next request is for page 3.
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page = loadedPage + 1
        }
            keyword = search_et.getEditableText().toString()
            listPost.keyword=keyword

        listPost.execute(is_show, type)
    }

    // Built with the activity, so one request object and one callback serve every load; page and
    // keyword are overwritten before each execute.
    private val listPost = OccupationalVideoListPost(object :AsyCallBack<OccupationalVideoListResult>() {
        override fun onEnd(toast: String, type: Int) {
            // Both refresh and load-more indicators are stopped after any request ends, whatever
            // kind it was.
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            // If the list is still empty after a request, the adapter is reset with a null list.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
            }
        }

        override fun onSuccess(toast: String, type: Int, result: OccupationalVideoListResult) {
               if (result.code == 0){
                   loadedPage = result.data.current_page
                   // The product counts items covered so far, not pages: page 2 with 10 per page
                   // gives 20, so a total of 25 turns load-more on and a total of 20 turns it off.
                   val totalPage  = result.data.current_page*result.data.per_page
                   if (totalPage < result.data.total) {
                       base_smartRefreshLayout.setEnableLoadMore(true)
                   } else {
                       base_smartRefreshLayout.setEnableLoadMore(false)
                   }

                   // The type given to getListData decides whether the results replace the list or
                   // are appended to it.
                   if (type == 0) {
                       mListAdapter.setNewInstance(result.data.data)
                   } else {
                       mListAdapter.addData(result.data.data)
                   }
               }else{
                   // A non-zero code shows the server's message and leaves the list and loadedPage
                   // unchanged.
                   ToastUtils.showLong(toast)
               }

        }
    })

    fun onclick(v: View?) {
        when(v?.id){
            R.id.img_search_close -> {
                // Clearing the text also fires afterTextChanged, which hides the clear icon,
                // before the unfiltered page 1 is fetched.
                search_et.setText("")
                getListData(true, 0)
            }
            R.id.search_tv -> {
                // The search text button does the same as the keyboard search action.
                getListData(true, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
