/*
 * Shows shopping cart goods, with every store's child items flattened into one selectable list
 * loaded through MyCarListPost. A footer checkbox and the adapter's select-all callback keep
 * isSelected in step. The right title button toggles isEdit, which switches the submit button
 * between delete and placing an order. On submit in order mode, the adapter's selected goods go to
 * ConfirmOrderActivity. After every list response, onEnd shows or hides the bottom bar and
 * reapplies the edit labels through setEditView(false). A CollectEvent reloads the list without
 * the loading display.
 */
package com.lc.solontechnologiesapp.activity.mall_order

import android.annotation.SuppressLint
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
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.MyCarListSingleStoreAdapter
import com.lc.solontechnologiesapp.api.mall_goods.CancelCollectedPost
import com.lc.solontechnologiesapp.api.mall_goods.MyCarListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.MyCarChildItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.CollectEvent
import com.lc.solontechnologiesapp.httpresult.MyCartListResult
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.CheckView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.Subscribe

class CarListActivity: BaseActivity() {
    lateinit var mListAdapter: MyCarListSingleStoreAdapter
    /**
     * Filled from the adapter's selected goods when the delete view is clicked, and checked for
     * emptiness before the dialog is shown.
     */
    private var mem_collect_ids = ""
    /**
     * Mirrors the footer select-all checkbox. It is updated by the adapter's select-all callback,
     * item clicks and footer clicks, and reset to false after each successful load.
     */
    private var isSelected = false
    /**
     * Toggled only by the right title button through setEditView(true). It picks the submit label
     * and whether submit shows a delete toast or opens the order screen.
     */
    private var isEdit = false

    private var affirmDialog: AffirmDialog? = null
    private var emptyView: View? = null
    /**
     * Only read here, to choose the delete dialog text; at 0 the first text is used.
     */
    private var tab = 0
    private var emptyTv: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_list_layout)
        setTitleName(getString(R.string.shopcar), R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        getListData(true, 0)
    }
    @SuppressLint("SetTextI18n")
    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        setEditView(true)
    }

    @SuppressLint("SetTextI18n")
    fun setEditView(isRight:Boolean){
        if (mListAdapter.data.size>0){
            if (isRight) isEdit = !isEdit
            setRightName(if (isEdit) "完成" else "管理",R.color.main_color)
            findViewById<TextView>(R.id.submit).setText(if (isEdit) R.string.delete else R.string.submit_order)
        }else{
            setRightButtonIsShow(View.GONE)
            findViewById<LinearLayout>(R.id.collect_all).visibility = View.GONE
        }
    }
    @Subscribe
    fun onRefreshEvent(event: CollectEvent) {
        getListData(false, 0)
    }
    private fun initView() {
        emptyView = setEmptyView(0, "暂无商品")
        emptyTv = emptyView?.findViewById<View>(R.id.empty_data_message_tv)
        mListAdapter = MyCarListSingleStoreAdapter(ArrayList())
        mListAdapter.setEdit(true)
        // The adapter reports when the selection turns into or out of select-all, and the footer
        // checkbox is kept in step.
        mListAdapter.setOnSelectAllListener { selectAll ->
            isSelected = selectAll
            findViewById<CheckView>(R.id.collect_all_checkbox).setCheck(isSelected)
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout: RefreshLayout ->
            val startRefreshTime = System.currentTimeMillis()
            getListData(false, 0)
            val refreshTime = (System.currentTimeMillis() - startRefreshTime).toInt()
            reLayout.finishRefresh(refreshTime)
        }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { reLayout: RefreshLayout ->
            val startRefreshTime = System.currentTimeMillis()
            getListData(false, 1)
            val refreshTime = (System.currentTimeMillis() - startRefreshTime).toInt()
            reLayout.finishLoadMore(if (refreshTime > 1000) refreshTime else 1000)
        }
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mListAdapter.getItem(position)
            // The cast throws a ClassCastException for any row that is not a MyCarChildItem.
            item as MyCarChildItem
            // The adapter changes the selection at that row, and its isSelectAll is then read back
            // so the footer checkbox matches.
            mListAdapter.selectByPosition(position)
            isSelected = mListAdapter.isSelectAll
            findViewById<CheckView>(R.id.collect_all_checkbox).setCheck(isSelected)

        }
    }
    /**
     * Handles clicks by view id; any other id does nothing.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.submit -> {
                if (isEdit){
                    ToastUtils.showLong("删除")
                }else{
                    // Sends the adapter's selected goods under normal_params.
                    startActivity(
                        Intent(context, ConfirmOrderActivity::class.java).putExtra(
                            "normal_params", mListAdapter.selectGoods
                        )
                    )
                }
            }
            R.id.collect_all_checkbox -> {
                // Flips the footer state, redraws the checkbox and pushes the new state to every
                // row through the adapter.
                isSelected = !isSelected
                findViewById<CheckView>(R.id.collect_all_checkbox).setCheck(isSelected)
                mListAdapter.selectAll(isSelected)
            }
            R.id.collect_delete_tv -> {
                // An empty or null selection shows a toast and stops before any dialog is built.
                mem_collect_ids = mListAdapter.selectGoods
                Log.e("mem_collect_ids", mem_collect_ids)
                if (TextUtil.isNull(mem_collect_ids)) {
                    ToastUtils.showLong("请选择商品")
                    return
                }
                // A new dialog is built on each click and shown only if it is not already showing.
                affirmDialog = object : AffirmDialog(
                    context, if (tab == 0) "确认删除视频?" else "确认删除商品?"
                ) {
                    override fun onAffirm() {}

                    override fun onCancel() {}
                }
                if (!affirmDialog!!.isShowing) {
                    affirmDialog!!.show()
                }
            }
            else -> {}
        }
    }
    private val listPost = MyCarListPost(object : AsyCallBack<MyCartListResult>() {
        @SuppressLint("SetTextI18n")
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            findViewById<TextView>(R.id.total_tv).text = MoneyUtils.getYMoney("100")
            // With no rows, it resets the adapter, shows the empty view and hides the bottom bar;
            // otherwise the bar is shown.
            if (mListAdapter.data.size == 0) {
                mListAdapter.setNewInstance(null)
                if (emptyView != null) {
                    emptyView?.let { mListAdapter.setEmptyView(it) }
                }
                findViewById<LinearLayout>(R.id.collect_bottom_layout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.collect_bottom_layout).visibility = View.VISIBLE
            }
            // false reapplies labels without toggling, and hides the edit controls when the list
            // is empty.
            setEditView(false)
        }

        override fun onSuccess(toast: String, type: Int, model: MyCartListResult) {
            if (model.code == HttpCodes.SUCCESS) {
                // A successful load shows each store's goods as rows, and clears the select-all
                // state and the footer checkbox.
                mListAdapter.setNewInstance(model.data.flatMap { it.children }.toMutableList())
                isSelected = false
                findViewById<CheckView>(R.id.collect_all_checkbox).setCheck(isSelected)
            } else {
                ToastUtils.showLong(toast)
            }
        }
    })
    /**
     * Its success check is code == 0, not HttpCodes.SUCCESS. On success it reloads page 1 with the
     * loading display.
     */
    private val cancleCollectedPost = CancelCollectedPost(object : AsyCallBack<BaseDataResult>() {
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
        }

        override fun onSuccess(toast: String, type: Int, model: BaseDataResult) {
            if (model.code == 0) {
                getListData(true, 0)
            } else {
                ToastUtils.showLong(toast)
            }
        }
    })

    /**
     * Page 1 for post_type 0; otherwise one is added to the page held on listPost itself, so after
     * a refresh the next load-more asks for page 2. onSuccess replaces the rows for either type.
     */
    private fun getListData(is_show: Boolean, post_type: Int) {
        if (post_type == 0) {
            listPost.page = 1
        } else {
            listPost.page++
        }
        listPost.execute(is_show, post_type)
    }
}
