/*
 * Shows injury-prevention tips in a three-column grid with pull-to-refresh, and opens an article
 * list for a tapped tip. onCreate sets the title, builds the grid and listeners, then loads page 1
 * with a visible indicator. listPost's callback replaces the grid for type 0, appends for other
 * types, and shows the message as a toast when code is not 0. The page number lives on listPost
 * itself, so getListData resets or advances it before each request.
 */
package com.lc.solontechnologiesapp.activity.list_normal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.list_with_img.ArticleListActivity
import com.lc.solontechnologiesapp.adapter.basequick.TipsListAdapter
import com.lc.solontechnologiesapp.api.TipsListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.TipsItem
import com.lc.solontechnologiesapp.httpresult.TipsListResult
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_tips_list_layout.*

class TipsListActivity : BaseActivity() {

    private var emptyView: View? = null
    lateinit var mListAdapter : TipsListAdapter

    private  val listPost = TipsListPost(object : AsyCallBack<TipsListResult>() {

        override fun onSuccess(toast: String, type: Int, t: TipsListResult) {
            // Success is code 0 here; any other code leaves the grid unchanged.
            if (t.code == 0){
                if (type == 0){
                    mListAdapter.setNewInstance(t.data)
                }else{
                    mListAdapter.addData(t.data)
                }
            }else{
                ToastUtils.showLong(toast)
            }
        }

        // Stops both indicators whatever the outcome, and resets the adapter with null data when
        // it holds no items.
        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if (mListAdapter.itemCount == 0){
                mListAdapter.setNewInstance(null)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips_list_layout)
        setTitleName("工伤预防小贴士", R.color.white)
        setTitleBackground(R.color.main_color)
        initView()
        getListData(true,0)
    }

    private fun initView() {
        emptyView = setEmptyView(0, "暂无工伤预防小贴士")
        mListAdapter = TipsListAdapter(ArrayList())
        if (null != emptyView) {
            mListAdapter.setEmptyView(emptyView!!)
        }
        base_recyclerView.layoutManager = GridLayoutManager(context,3)
        base_recyclerView.adapter = mListAdapter

        base_smartRefreshLayout.setEnableLoadMore(false)
        base_smartRefreshLayout.setOnRefreshListener {
            val start = System.currentTimeMillis()
            getListData(false,0)
            it.finishRefresh((System.currentTimeMillis() - start).toInt())
        }

        base_smartRefreshLayout.setOnLoadMoreListener {
            val start = System.currentTimeMillis()
            getListData(false,1)
            var during = (System.currentTimeMillis() - start).toInt()
            // The load-more finish delay is held to at least one second: 40 ms elapsed becomes
            // 1000.
            during = if (during <= 1000) 1000 else during
            it.finishLoadMore(during)
        }

        // The tapped tip's article_classify_id and title go to ArticleListActivity as extras named
        // classify_id and title.
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position) as TipsItem?
            startVerifyActivity(ArticleListActivity::class.java, Intent().putExtra("classify_id",item?.article_classify_id).putExtra("title",item?.title))
        }
    }


    // type 0 resets listPost.page to 1; other types increment whatever page listPost already
    // holds.
    private fun getListData(isShow: Boolean, type: Int) {
        if (type == 0){
            listPost.page = 1
        }else{
            listPost.page ++
        }
        listPost.execute(isShow,type)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
