/*
 * Shows the user's collected goods as a paged, pull-to-refresh list with an edit mode for deleting
 * several items at once. onCreate builds the views and requests page one. listPost's callback
 * either replaces or appends adapter rows, depending on the type passed to execute, and keeps
 * load-more enabled only while the server reports more items. A single removal goes through
 * unCollectPost and drops just that row, while a bulk deletion goes through cancelCollectedPost
 * and then reloads page one. checkEmpty runs after each list request and each single removal, so
 * the empty view, the right button and the bottom bar follow the data.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.multiitem.MyCollectMultiListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.CancelCollectedPost
import com.lc.solontechnologiesapp.api.mall_goods.MyCollectListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.CollectEvent
import com.lc.solontechnologiesapp.httpresult.MyCollectListResult
import com.lc.solontechnologiesapp.new_conn.UnCollectPost
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_collect_list.*

import org.greenrobot.eventbus.Subscribe

/**
 * 我的收藏
 */
class MyCollectListActivity : BaseActivity() {
    private var emptyView: View? = null
    private var emptyTv: View? = null

    /**
     * Holds the selection string taken from the adapter when delete is tapped; the confirm
     * dialog's onAffirm reads this field later.
     */
    var mem_collect_ids = ""
    /**
     * Flipped only by the right title button through setEditView(true); every other call passes
     * false and keeps the current mode.
     */
    private var isEdit = false
    lateinit var mListAdapter : MyCollectMultiListAdapter
    private var affirmDialog: AffirmDialog? = null
    /**
     * Mirrors the select-all checkbox and is reset to false after every successful list load.
     */
    private var isSelected = false
    /**
     * Last page number the server reported; a load-more request asks for loadedPage + 1.
     */
    private var loadedPage = 1

    /**
     * 我的收藏 列表
     */
    private val listPost = MyCollectListPost(object : AsyCallBack<MyCollectListResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyCollectListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // Example: current_page 2, per_page 10 and total 25 give 20 < 25, so load-more
                // stays on; on page 3, 30 is not below 25, so it turns off.
                base_smartRefreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                loadedPage = result.data.current_page
                isSelected = false
                collect_all_checkbox.setCheck(isSelected)
                // type is the post_type that getListData passed to execute: 0 requests page one
                // and replaces the rows, and any other value appends them.
                if (type == 0) {//刷新数据
                    mListAdapter.setNewInstance(result.data.data)
                } else {//加载更多
                    mListAdapter.addData(result.data.data)
                }
            } else {
                ToastUtils.showLong(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            // Both indicators are stopped because the same callback serves refresh and load-more
            // requests.
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()

            checkEmpty()
        }
    })

    /**
     * With no rows, this attaches the empty view and sets null data so the adapter shows it.
     * setEditView(false) then hides the edit controls when the list is empty, and otherwise keeps
     * the current mode.
     */
    private fun checkEmpty() {
        if (mListAdapter.data.size == 0) {
            emptyView?.let {
                mListAdapter.setEmptyView(it)
            }
            mListAdapter.setNewInstance(null)
        }
        setEditView(false)
    }

    /**
     * 取消收藏
     */
    val cancelCollectedPost = CancelCollectedPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // Reloads page one after a bulk delete, and that load resets select-all and the
                // empty state.
                getListData(true, 0)
            } else {
                ToastUtils.showLong(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
        }
    })

    /**
     * 单个取消收藏
     */
    private val unCollectPost = UnCollectPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // Removes only the tapped row locally rather than reloading, so pages loaded
                // earlier stay in place.
                mListAdapter.removeAt(type)

                checkEmpty()
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_list)

        base_title_left_tv.text = getString(R.string.collect)
        base_title_left_tv.visibility = View.VISIBLE
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        initView()
        getListData(true, 0)
    }

    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        setEditView(true)
    }

    /**
     * With rows present, this optionally flips the mode and then syncs the right button text, the
     * bottom delete bar and the adapter's checkboxes. With no rows, it hides the right button and
     * the bar whatever isEdit holds.
     */
    fun setEditView(isRight: Boolean) {
        if (mListAdapter.data.size > 0) {
            if (isRight)
                isEdit = !isEdit
            val name = getString(if (isEdit) R.string.complete else R.string.edit)
            setRightName(name, R.color.text_black3)
            collect_bottom_layout.visibility = if (isEdit) View.VISIBLE else View.GONE
            mListAdapter.setEdit(isEdit)
        } else {
            setRightButtonIsShow(View.GONE)
            collect_bottom_layout.visibility = View.GONE
        }
    }

    @Subscribe
    fun onRefreshEvent(event: CollectEvent) {
        // A CollectEvent reloads page one without passing is_show.
        getListData(false, 0)
    }

    private fun initView() {
        emptyView = setEmptyView(0, "暂无收藏内容")
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)

        mListAdapter = MyCollectMultiListAdapter(arrayListOf())
        // The adapter reports whether every row is now selected, and the select-all checkbox
        // follows it.
        mListAdapter.setOnSelectAllListener {
            isSelected = it
            collect_all_checkbox.setCheck(isSelected)
        }

        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter

        base_smartRefreshLayout.setEnableLoadMore(false)

        base_smartRefreshLayout.run {
            setOnRefreshListener {
                val millis = System.currentTimeMillis()
                getListData(false, 0)
                // The delay given is only how long getListData took to return; listPost's onEnd
                // also finishes the refresh.
                it.finishRefresh((System.currentTimeMillis() - millis).toInt())
            }
            setOnLoadMoreListener {
                val millis = System.currentTimeMillis()
                getListData(false, 1)
                val milli = (System.currentTimeMillis() - millis).toInt()
                // Keeps the load-more indicator for at least 1000 ms: 40 ms elapsed gives 1000,
                // while 1500 ms elapsed stays 1500.
                it.finishLoadMore(if (milli <= 1000) 1000 else milli)
            }
        }

        mListAdapter.apply {
            // Only cancel_collect_tv and item_collect_layout have a branch in the when below.
            addChildClickViewIds(R.id.item_collect_checkbox, R.id.item_collect_layout, R.id.item_check_in_to_the_store_tv, R.id.item_cancel_collect_tv, R.id.cancel_collect_tv)
            setOnItemChildClickListener { adapter, view, position ->
                val item = mListAdapter.getItem(position)
                when (view.id) {
                    R.id.cancel_collect_tv -> {
                        // Type 1 removes this goods collection; the row position comes back as type.
                        unCollectPost.type = 1
                        unCollectPost.goods_id = item.goods_id
                        unCollectPost.execute(position)
                    }
                    R.id.item_collect_layout -> {
                        // Outside edit mode a tap opens the goods detail page; in edit mode it
                        // toggles that row and recomputes select-all.
                        if (!isEdit) {
                            startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("GOODS_ID", item.goods_id))
                        } else {
                            mListAdapter.selectByPosition(position)
                            isSelected = mListAdapter.isSelectAll()
                            collect_all_checkbox.setCheck(isSelected)
                            Log.e("产品", item.title + "->" + item.isSelected)
                        }
                    }
                }
            }
        }
    }

    fun onclick(view: View) {
        when(view.id) {
            R.id.collect_all_checkbox -> {
                isSelected = !isSelected
                collect_all_checkbox.setCheck(isSelected)
                // Applies the new select-all state to every row through the adapter.
                mListAdapter.selectAll(isSelected)
            }
            R.id.collect_delete_tv -> {
                mem_collect_ids = mListAdapter.getSelectGoods(0)
                Log.e("mem_collect_ids", mem_collect_ids)
                //弹出删除商品弹窗
                if (TextUtil.isNull(mem_collect_ids)) {
                    ToastUtils.showLong("请选择收藏的内容")
                    return
                }

                // A new dialog is built on each delete tap. Confirming sends the current
                // mem_collect_ids, and cancelling does nothing.
                affirmDialog = object : AffirmDialog(context, "确认删除商品?") {
                    override fun onAffirm() {
                        cancelCollectedPost.goods_attention_ids = mem_collect_ids
                        cancelCollectedPost.execute()
                    }

                    override fun onCancel() {
                    }
                }
                if (affirmDialog?.isShowing != true) {
                    affirmDialog?.show()
                }
            }
        }
    }

    /**
     * 获取商品收藏列表
     */
    private fun getListData(is_show: Boolean, post_type: Int) {
        // post_type 0 always asks for page 1; otherwise the next page is requested, so loadedPage
        // 2 gives page 3. post_type also comes back as the callback type.
        if (post_type == 0)
            listPost.page = 1
        else
            listPost.page = loadedPage + 1
        listPost.execute(is_show, post_type)
    }
}
