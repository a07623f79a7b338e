/*
 * Shows the user's browsing-history list, lets them select entries in an edit mode and delete them
 * on the server. The list comes from listPost, which getListData points at a page: page 1 to
 * replace the list, or the page after loadedPage to append to it. Each load resets the select-all
 * checkbox, decides whether load-more stays enabled, and ends in checkEmpty, which keeps the empty
 * view, the edit button and the bottom bar in step with the adapter. A delete goes through a
 * confirm dialog to cancelCollectedPost; on success it reloads page 1 and posts a refresh event
 * for the mine screen.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ViewHistoryListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.DelViewHistoryPost
import com.lc.solontechnologiesapp.api.mall_goods.ViewHistoryPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.CollectEvent
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.ViewHistoryListResult
import com.lc.solontechnologiesapp.new_conn.UnCollectPost
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.CheckView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 历史记录
 */
class HistoryListActivity : BaseActivity() {

    /**
     * Edit mode flag; it is flipped only from the right title button through setEditView, and it
     * decides whether tapping an item opens it or selects it.
     */
    private var isEdit: Boolean = false
    /**
     * Select-all state, mirrored onto collect_all_checkbox; it is reset to false after every
     * successful list load.
     */
    private var isSelected = false
    /**
     * Selected ids string taken from getSelectGoods when delete is tapped; the confirm dialog's
     * onAffirm reads it later.
     */
    var mem_collect_ids = ""
    private var emptyView: View? = null
    private var affirmDialog: AffirmDialog? = null

    private var emptyTv: View? = null // 空数据时文本

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_list)

        findViewById<TextView>(R.id.base_title_left_tv).text = getString(R.string.view_history)
        findViewById<TextView>(R.id.base_title_left_tv).visibility = View.VISIBLE

        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        initView()

        getListData(true, 0)
    }

    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        setEditView(true)
    }

    /**
     * With isRight false the current mode is only re-applied, not toggled. If the adapter is
     * empty, the right button and bottom bar are hidden and isEdit keeps its value.
     */
    fun setEditView(isRight: Boolean) {
        if (mListAdapter.data.isNotEmpty()) {

            if (isRight) {
                isEdit = !isEdit
            }
            setRightName(if (isEdit) getString(R.string.complete) else getString(R.string.edit), R.color.text_black3)
            findViewById<LinearLayout>(R.id.collect_bottom_layout).visibility = if (isEdit) View.VISIBLE else View.GONE
            mListAdapter.setEdit(isEdit)

        } else {

            setRightButtonIsShow(View.GONE)
            findViewById<LinearLayout>(R.id.collect_bottom_layout).visibility = View.GONE
        }
    }


    /**
     * 数据为空的时候
     */
    private fun checkEmpty() {
        if (mListAdapter.data.size == 0) {
            if (emptyView != null) {
                mListAdapter.setEmptyView(emptyView!!)
            }
            // setNewInstance(null) makes the adapter use an empty list, so the empty view set
            // above is displayed.
            mListAdapter.setNewInstance(null)
        }

        // Runs whether or not the list was empty, so the title button and bottom bar always match
        // the current data.
        setEditView(false)
    }

    private val cancelCollectedPost =
        DelViewHistoryPost(object : AsyCallBack<BaseDataResult>() {

            /**
             *  删除浏览记录 listener
             */

            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                // On success page 1 is reloaded with the loading indicator, which drops the
                // deleted rows and resets paging.
                if (result.code == HttpCodes.SUCCESS) {
                    // 成功之后重新刷新列表
                    getListData(true, 0)
                    EventBus.getDefault().post(MyLoginEvent(MyLoginEvent.REFRESH_MINE_DATA))
                } else
                    ToastUtils.showLong(toast)
            }

            override fun onEnd(toast: String, type: Int) {
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            }
        })


    @Subscribe
    fun onRefreshEvent(event: CollectEvent) {
        // Reloads page 1 without the loading indicator whenever a CollectEvent is delivered.
        getListData(false, 0)
    }

    lateinit var mListAdapter: ViewHistoryListAdapter

    private fun initView() {

        emptyView = setEmptyView(0, "暂无内容~")
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)

        mListAdapter = ViewHistoryListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout: RefreshLayout ->
            val btime: Long = System.currentTimeMillis()
            getListData(false, 0)
            reLayout.finishRefresh((System.currentTimeMillis() - btime).toInt())
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { reLayout: RefreshLayout ->
            val btime = System.currentTimeMillis()
            getListData(false, 1)
            var i = (System.currentTimeMillis() - btime).toInt()
            // The load-more finish delay is never below 1000 ms; for example, 30 ms elapsed
            // becomes 1000.
            if (i <= 1000)
                i = 1000
            reLayout.finishLoadMore(i)
        }

        mListAdapter.addChildClickViewIds(R.id.item_collect_select_iv)
        mListAdapter.addChildClickViewIds(R.id.item_collect_layout)
        mListAdapter.addChildClickViewIds(R.id.item_check_in_to_the_store_tv)
        mListAdapter.addChildClickViewIds(R.id.item_cancel_collect_tv)

        // Of the four registered child ids, only item_collect_layout is acted on here.
        mListAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mListAdapter.getItem(position)
            when (view.id) {
                R.id.item_collect_layout -> {

                    if (!isEdit) {
                        startActivity(
                            Intent(context, GoodsDetailActivity::class.java).putExtra(
                                "GOODS_ID",
                                bean.goods_id
                            )
                        )
                    } else {
                        // In edit mode a tap toggles that row's selection and re-checks whether
                        // every row is selected, so the select-all box follows manual picks.
                        mListAdapter.selectByPosition(position)
                        isSelected = mListAdapter.isSelectAll() // 刷新全选按钮状态
                        findViewById<CheckView>(R.id.collect_all_checkbox).setCheck(isSelected)
                        Log.e("产品", bean.title + "->" + bean.isSelected)
                    }

                }
                else -> {
                }

            }
        }


    }


    /**
     * Last page number reported by the server; the next load-more request asks for this plus one.
     */
    private var loadedPage = 1

    private fun getListData(is_show: Boolean, post_type: Int) {

        // post_type is also passed on as the callback's type. 0 means fetch page 1 and replace the
        // list; any other value means append the next page, e.g. loadedPage 2 requests page 3.
        if (post_type == 0) {
            listPost.page = 1

        } else {
            listPost.page = loadedPage + 1
        }
        listPost.execute(is_show, post_type)

    }

    // 记录列表查看记录

    private val listPost =
        ViewHistoryPost(object : AsyCallBack<ViewHistoryListResult>() {

            override fun onSuccess(toast: String, type: Int, result: ViewHistoryListResult) {
                if (result.code == HttpCodes.SUCCESS) {
                    // Load-more stays enabled only while items shown so far are fewer than the
                    // total: page 2 × 10 per page = 20 < 25 keeps it on, and page 3 gives 30 ≥ 25
                    // and turns it off.
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                        (result.data!!.current_page * result.data!!.per_page < result.data!!.total)
                    )

                    loadedPage = result.data!!.current_page
                    isSelected = false
                    findViewById<CheckView>(R.id.collect_all_checkbox).setCheck(isSelected)

                    // type is the post_type given to execute, so a first-page load replaces the
                    // data and a later page is appended.
                    when (type) {
                        0 -> {
                            mListAdapter.setNewInstance(result.data!!.data)
                        }
                        else -> {
                            mListAdapter.addData(result.data!!.data!!)
                        }
                    }
                } else
                    ToastUtils.showLong(toast)
            }

            override fun onEnd(toast: String, type: Int) {
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
                // checkEmpty runs after each load ends, and from it the edit controls are
                // re-synced with whatever the adapter now holds.
                checkEmpty()
            }
        })

    private val unCollectPost =
        UnCollectPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                if (result.code == HttpCodes.SUCCESS) {
                    // The callback's type is used as the adapter position of the row to remove.
                    mListAdapter.removeAt(type)
                    checkEmpty()
                } else {
                    ToastUtils.showShort(toast)
                }
            }

            override fun onEnd(toast: String, type: Int) {
            }

        })


    fun onclick(v: View) {
        when (v.id) {
            R.id.collect_delete_tv -> {
                // getSelectGoods builds the ids of the selected rows; an empty result stops here
                // with a toast and no dialog.
                mem_collect_ids = mListAdapter.getSelectGoods()
                Log.e("mem_collect_ids", mem_collect_ids)
                if (TextUtil.isNull(mem_collect_ids)) {
                    ToastUtils.showLong("请选择浏览的内容")
                    return
                }
                // A new dialog is built on each tap, and the request runs only when the user
                // affirms, sending the ids as record_goods_ids.
                affirmDialog = object : AffirmDialog(context, "确认删除商品?") {

                    override fun onAffirm() {
                        cancelCollectedPost.record_goods_ids = mem_collect_ids
                        cancelCollectedPost.execute()
                    }

                    override fun onCancel() {
                    }
                }
                if (!affirmDialog!!.isShowing) {
                    affirmDialog!!.show()
                }
            }

            R.id.collect_all_checkbox -> {
                // Flips select-all and applies it to every row at once.
                isSelected = !isSelected
                findViewById<CheckView>(R.id.collect_all_checkbox).setCheck(isSelected)
                mListAdapter.selectAll(isSelected)
            }

            else -> {
            }
        }
    }
}
