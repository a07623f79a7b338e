/*
 * Shows a two-pane category screen: a left list of top-level categories and a right list with the
 * children of the selected one. One request, started by initData, fills both lists. onCreate
 * builds the header and search entry, then wires both lists before that first request, because the
 * request callback writes into both adapters. Tapping a left row swaps the right list and
 * remembers that row's type id, and pull-to-refresh reruns the same request. The search box cannot
 * be typed into and only opens the goods search screen.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ClassifyLeftAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ClassifyRightAdapter
import com.lc.solontechnologiesapp.api.general.NewHomeClassifyPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.SearchHistoryType
import com.lc.solontechnologiesapp.httpresult.HomeClassifyResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

import kotlinx.android.synthetic.main.activity_classify_list.*

/**
 * @description 分类
 */
class ClassifyActivity : BaseActivity(), View.OnClickListener {
    // Id of the selected top-level category; it starts empty and is set from the first category on
    // each successful load or from the tapped left row.
    private var goods_classify_id: String = ""
    private lateinit var classifyLeftAdapter: ClassifyLeftAdapter
    private lateinit var classifyRightAdapter: ClassifyRightAdapter

    private lateinit var mRightLinearLayoutManager: LinearLayoutManager


    // On success the left list gets every top-level category; when there is at least one, the
    // first is selected and its children fill the right list, while an empty result leaves the
    // right list unchanged.
    private val classifyPost = NewHomeClassifyPost(object : AsyCallBack<HomeClassifyResult>() {
        override fun onSuccess(toast: String, type: Int, info: HomeClassifyResult) {
            when (info.code) {
                HttpCodes.SUCCESS -> {
                    classifyLeftAdapter.setNewInstance(info.data)
                    if (info.data.size > 0) {
                        classifyRightAdapter.setNewInstance(info.data[0].children)
                        goods_classify_id = TextUtil.replaceEmpty2(info.data[0].goods_type_id)
                        classifyLeftAdapter.selectByPosition(0)
                    }
                }
            }
        }

        // Hides the loading dialog opened in initData and stops the spinner started by a
        // pull-to-refresh swipe.
        override fun onEnd(toast: String, type: Int) {
            super.onEnd(toast, type)
            Http.getInstance().dismiss()
            swipeRefreshLayout.isRefreshing = false
        }

    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classify_list)
        // The lists must exist before initData, since the request callback uses the lateinit
        // adapters and would throw if they were unset.
        initViews()
        initLeftList()
        initRightList()
        initData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search_et, R.id.title_search_layout -> {
                SearchActivity.launchActivity(context, SearchHistoryType.GOODS)
            }
        }
    }

    fun initViews() {

        top_search_views.setBackgroundColor(ContextCompat.getColor(context, R.color.white))


        backIcon.visibility = View.VISIBLE


        titleTv.text = getString(R.string.classify)
        titleTv.visibility = View.VISIBLE

        // Making the field unfocusable keeps the keyboard closed, so a tap reaches onClick and
        // opens the search screen instead of starting text entry here.
        search_et.isCursorVisible = false
        search_et.isFocusableInTouchMode = false
        search_et.isFocusable = false
        search_et.hint = getString(R.string.search_hint)

        title_search_layout.setOnClickListener(this)
        search_et.setOnClickListener(this)


        swipeRefreshLayout.run {
            setColorSchemeResources(
                R.color.main_color,
                R.color.blue,
                R.color.text_green,
                R.color.tab_orange
            )
            // A swipe reloads the whole category tree and, on success, resets the selection to the
            // first category.
            setOnRefreshListener {
                initData()
            }
        }
    }


    private fun initLeftList() {
        classify_left_list.layoutManager = VirtualLayoutManager(context)
        classifyLeftAdapter = ClassifyLeftAdapter(arrayListOf())
        // Example: tapping position 2 stores that item's goods_type_id, highlights row 2 and
        // replaces the right list with that item's children.
        classifyLeftAdapter.setOnItemClickListener { _, _, position ->
            val item =
                classifyLeftAdapter.data[position]

            goods_classify_id = item.goods_type_id
            classifyLeftAdapter.selectByPosition(position)
            classifyRightAdapter.setNewInstance(item.children)

        }
        classify_left_list.adapter = classifyLeftAdapter
    }

    private fun initRightList() {
        mRightLinearLayoutManager = LinearLayoutManager(context)
        classify_right_list.layoutManager =
            mRightLinearLayoutManager
        classifyRightAdapter = ClassifyRightAdapter(arrayListOf())
        classifyRightAdapter.setOnItemChildClickListener { _, _, position ->


        }
        classify_right_list.adapter = classifyRightAdapter


    }

    // The loading dialog shown here is dismissed by the callback's onEnd.
    fun initData() {
        Http.getInstance().show()
        classifyPost.execute(false, 0)
    }
}
