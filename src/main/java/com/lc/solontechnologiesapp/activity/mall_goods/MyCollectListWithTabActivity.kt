/*
 * Shows the user's collected goods and collected stores under two tabs, with both lists feeding
 * one multi-type adapter through paged requests. getListData uses the shared tab field to pick the
 * goods or store request, and the page number to ask for comes from loadedPage. Each list callback
 * updates loadedPage, turns load-more on or off, resets select-all, then replaces or appends rows,
 * and its onEnd runs checkEmpty. The title's right button toggles edit mode, in which row taps
 * select rows and the bottom bar deletes them after an AffirmDialog confirms. Single rows can also
 * be uncollected directly, and the result callback removes the tapped row by its position.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.multiitem.MyCollectItem
import com.lc.solontechnologiesapp.adapter.multiitem.MyCollectMultiListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.CancelCollectedPost
import com.lc.solontechnologiesapp.api.mall_goods.MyCollectListPost
import com.lc.solontechnologiesapp.api.mall_goods.MyCollectStoreListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.tab.TabEntity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.CollectEvent
import com.lc.solontechnologiesapp.httpresult.MyCollectListResult
import com.lc.solontechnologiesapp.new_conn.UnCollectPost
import com.lc.solontechnologiesapp.utils.TextUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_my_collect_list_with_tab_layout.*

import org.greenrobot.eventbus.Subscribe

class MyCollectListWithTabActivity : BaseActivity() {

    /**
     * 0 sends requests to the goods list post, and any other value sends them to the store list
     * post; it also decides the delete path and what a row tap does.
     */
    private var tab = 0
    //选择收藏的商品ID的拼接字符串
    private var mem_collect_ids = ""
    /**
     * Mirrors the select-all checkbox. Every successful page load clears it, because the new rows
     * arrive unselected.
     */
    private var isSelected = false
    lateinit var mListAdapter: MyCollectMultiListAdapter
    private var emptyView: View? = null
    private var emptyTv: View? = null
    /**
     * Last page the server reported for whichever tab is active. Load-more asks for loadedPage +
     * 1, so after page 2 arrives the next load-more requests page 3.
     */
    private var loadedPage = 1
    private val listPost = MyCollectListPost(object : AsyCallBack<MyCollectListResult>(){
        override fun onSuccess(toast: String, type: Int, result: MyCollectListResult) {
            result.let {
                if (it.code == HttpCodes.SUCCESS) {
                    // Load-more stays on only while the pages fetched so far cover less than the
                    // total: with page 2, 10 per page and total 25, 20 < 25 keeps it on; on page
                    // 3, 30 ≥ 25 turns it off.
                    base_smartRefreshLayout.setEnableLoadMore(it.data.current_page * it.data.per_page < it.data.total)
                    loadedPage = it.data.current_page
                    isSelected = false
                    collect_all_checkbox.isCheck = isSelected
                    // type is the post_type handed to execute by getListData: 0 replaces the rows,
                    // 1 appends the next page.
                    if (type == 0) {
                        mListAdapter.setNewInstance(it.data.data)
                    } else {
                        mListAdapter.addData(it.data.data)
                    }
                }else{
                    ToastUtils.showLong(toast)
                }
            }

        }

        // Both refresh indicators are closed here because this callback serves pull-to-refresh and
        // load-more alike.
        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            checkEmpty()
        }
    })
    /**
     * Same flow as listPost for the store tab, sharing loadedPage and the select-all state with
     * it.
     */
    private val listStorePost = MyCollectStoreListPost(object : AsyCallBack<MyCollectListResult>(){
        override fun onSuccess(toast: String, type: Int, result: MyCollectListResult) {
            result.let {
                if (it.code == HttpCodes.SUCCESS) {
                    base_smartRefreshLayout.setEnableLoadMore(it.data.current_page * it.data.per_page < it.data.total)
                    loadedPage = it.data.current_page
                    isSelected = false
                    collect_all_checkbox.isCheck = isSelected
                    // On the store tab, rows are marked itemType 2 before they
                    // reach the adapter, so the adapter can tell store rows from goods rows.
                    if (tab == 1 && it.data.data.isNotEmpty()){
                        for (i in it.data.data.indices){
                            it.data.data[i].itemType = 2
                        }
                    }
                    if (type == 0) {
                        mListAdapter.setNewInstance(it.data.data)
                    } else {
                        mListAdapter.addData(it.data.data)
                    }
                }else{
                    ToastUtils.showLong(toast)
                }
            }

        }

        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            checkEmpty()
        }
    })
    /**
     * Deletes several goods collections at once. On success it reloads page 1 with is_show true,
     * and that reload's onEnd runs checkEmpty.
     */
    private val cancelCollectedPost = CancelCollectedPost(object : AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            result.let {
                if (it.code == HttpCodes.SUCCESS) {
                    getListData(true, 0)
                }else{
                    ToastUtils.showLong(toast)
                }
            }

        }

        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
        }
    })
    /**
     * Cancels one goods or store collection. The type field is set before each call, 1 for goods
     * and 2 for stores.
     */
    private val unCollectPost = UnCollectPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            result.let {
                if (it.code == HttpCodes.SUCCESS) {
                    // Here type carries the row position passed to execute(position), so the
                    // tapped row is removed; -1 is the bulk delete of stores, which reloads the
                    // list. checkEmpty then swaps in the empty view once the last row is gone.
                    if (type < 0) getListData(true, 0) else mListAdapter.removeAt(type)
                    checkEmpty()
                } else {
                    ToastUtils.showShort(toast)
                }
            }
        }

        override fun onEnd(toast: String, type: Int) {}

    })


    /**
     * With no rows left, the empty view is attached and the data cleared so the adapter shows it.
     * setEditView(false) then hides the manage button and bottom bar, or, with rows present, just
     * reapplies the current edit state.
     */
    private fun checkEmpty(){
        if (mListAdapter.data.size == 0) {
            emptyView?.let { mListAdapter.setEmptyView(it) }
            mListAdapter.setNewInstance(null)
        }
        setEditView(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collect_list_with_tab_layout)
        setTitleName("收藏", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        getListData(true, 0)
    }

    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        setEditView(true)
    }

    private var isEdit = false
    /**
     * Only a true argument (the title button) flips isEdit; false re-syncs the title text, bottom
     * bar and adapter to the existing state. With no rows, the right button and bar are hidden and
     * isEdit keeps its value.
     */
    fun setEditView(isRight: Boolean){
        if (mListAdapter.data.size > 0) {
            if (isRight) isEdit = !isEdit
            setRightName(if (!isEdit) "管理" else "完成", R.color.main_color)
            collect_bottom_layout.visibility = if (isEdit) View.VISIBLE else View.GONE
            mListAdapter.setEdit(isEdit)
        } else {
            setRightButtonIsShow(View.GONE)
            collect_bottom_layout.visibility = View.GONE
        }
    }

    private var affirmDialog: AffirmDialog? = null

    /**
     * EventBus handler: on a CollectEvent, reloads page 1 of the active tab with is_show false.
     */
    @Subscribe
    fun onRefreshEvent(event: CollectEvent) {
        getListData(false, 0)
    }

    private fun initView(){
        // One TabEntity per title in the string array, with both icon ids set to 0.
        var tabs: Array<String> = context.resources.getStringArray(R.array.my_collect_titles)
        val mTabEntities = ArrayList<CustomTabEntity>()

        for (i in tabs.indices) {
            mTabEntities.add(TabEntity(tabs[i], 0, 0))
        }

        collect_tablayout.setTabData(mTabEntities)
        collect_tablayout.currentTab = tab
        collect_tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Switching tabs reloads page 1, and setNewInstance replaces the other tab's rows.
                tab = position
                getListData(true, 0)
            }

            override fun onTabReselect(position: Int) {}
        })


        emptyView = setEmptyView(0, "暂无收藏内容")
        emptyTv = emptyView?.findViewById(R.id.empty_data_message_tv)

        mListAdapter = MyCollectMultiListAdapter(ArrayList())
        // The adapter reports whether every row is now selected; this keeps the bottom checkbox in
        // step with per-row taps.
        mListAdapter.setOnSelectAllListener { isSelected ->
            this.isSelected = isSelected
            collect_all_checkbox.isCheck = isSelected
        }
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        base_recyclerView.adapter = mListAdapter
        base_smartRefreshLayout.setEnableLoadMore(false)
        // finishRefresh is given only the time spent inside getListData as its delay; the list
        // callback's onEnd also finishes the refresh.
        base_smartRefreshLayout.setOnRefreshListener { reLayout: RefreshLayout ->
            val start = System.currentTimeMillis()
            getListData(false, 0)
            reLayout.finishRefresh((System.currentTimeMillis() - start).toInt())
        }
        base_smartRefreshLayout.setOnLoadMoreListener { reLayout: RefreshLayout ->
            val start = System.currentTimeMillis()
            getListData(false, 1)
            var time: Int = (System.currentTimeMillis() - start).toInt()
            // Holds the load-more footer for at least 1000 ms, so a call that took 40 ms still
            // finishes after 1000.
            if (time <= 1000) time = 1000
            reLayout.finishLoadMore(time)
        }

        // Child clicks reach the listener below only for view ids registered here.
        mListAdapter.addChildClickViewIds(R.id.cancel_collect_tv)
        mListAdapter.addChildClickViewIds(R.id.item_collect_layout)
        mListAdapter.addChildClickViewIds(R.id.item_check_in_to_the_store_tv)
        mListAdapter.addChildClickViewIds(R.id.item_cancel_collect_tv)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            var item = mListAdapter.getItem(position) as MyCollectItem
            when (view.id) {
                R.id.cancel_collect_tv->{
                    // Goods cancel: passing position as the execute argument makes it come back as
                    // the callback's type, so only that row is removed.
                    unCollectPost.type = 1
                    unCollectPost.goods_id = item.goods_id
                    unCollectPost.execute(position)
                }
                R.id.item_check_in_to_the_store_tv->{//入驻店铺
                    // A row without a store_id gives no navigation.
                    if (!TextUtils.isEmpty(item.store_id)){
                        startVerifyActivity(StoreIndexActivity::class.java,Intent().putExtra("STORE_ID",item.store_id))
                    }
                }
                R.id.item_cancel_collect_tv->{
                    // Store cancel, routed through the same position-based removal as goods.
                    unCollectPost.type = 2
                    unCollectPost.store_id = item.store_id
                    unCollectPost.execute(position)
                }
                R.id.item_collect_layout->{
                    // Outside edit mode a tap opens the goods or the store; in edit mode it
                    // toggles that row's selection and recomputes select-all.
                    when (tab) {
                        0 -> {
                            if (!isEdit){
                                startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("GOODS_ID", item.goods_id))
                            }else{
                                mListAdapter.selectByPosition(position)
                                isSelected = mListAdapter.isSelectAll()
                                collect_all_checkbox.isCheck = isSelected
                                Log.e("产品", "${item.title}->${item.isSelected}")
                            }
                        }
                        1 -> {
                            if (!isEdit){
                                startVerifyActivity(StoreIndexActivity::class.java,Intent().putExtra("STORE_ID",item.store_id))
                            }else{
                                mListAdapter.selectByPosition(position)
                                isSelected = mListAdapter.isSelectAll()
                                collect_all_checkbox.isCheck = isSelected
                                Log.e("店铺", "${item.title}->${item.isSelected}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * is_show and post_type go straight to execute, and post_type returns as the callback type.
     * With 0 the page resets to 1, otherwise loadedPage + 1 is asked for: on tab 1 with loadedPage
     * 3 and post_type 1, store page 4 is requested.
     */
    private fun getListData(is_show: Boolean, post_type: Int) {
        if (tab == 0){
            if (post_type == 0) {
                listPost.page = 1
            } else {
                listPost.page = loadedPage + 1
            }
            listPost.execute(is_show, post_type)
        }else{
            if (post_type == 0) {
                listStorePost.page = 1
            } else {
                listStorePost.page = loadedPage + 1
            }
            listStorePost.execute(is_show, post_type)
        }

    }


    /**
     * Handles the bottom bar's select-all checkbox and delete button.
     */
    fun onclick(view: View){
        when(view.id){
            R.id.collect_all_checkbox->{
                // Flips the flag and applies it to every row in the adapter.
                isSelected = !isSelected
                collect_all_checkbox.isCheck = isSelected
                mListAdapter.selectAll(isSelected)
            }
            R.id.collect_delete_tv->{
                // The adapter joins the selected ids for the current tab. A null or empty result
                // shows a toast and stops before any dialog.
                mem_collect_ids = mListAdapter.getSelectGoods(tab)
                Log.e("mem_collect_ids",mem_collect_ids)
                if (TextUtil.isNull(mem_collect_ids)){
                    ToastUtils.showLong("请选择收藏的内容")
                    return
                }
                // A new dialog is built on each delete click, and the isShowing check only skips
                // show() if it is already visible.
                affirmDialog = object : AffirmDialog(context, if (tab==0)  "确认删除商品?" else "确认删除店铺?") {
                    override fun onAffirm() {
                        // Goods go by their collection ids, stores by their store ids.
                        if (tab == 0) {
                            cancelCollectedPost.goods_attention_ids = mem_collect_ids
                            cancelCollectedPost.execute()
                        } else {
                            unCollectPost.type = 2
                            unCollectPost.store_id = mem_collect_ids
                            // -1 is the position the unCollect callback treats as a bulk delete,
                            // so it reloads instead of removing one row.
                            unCollectPost.execute(-1)
                        }
                    }

                    override fun onCancel() {}
                }
                if (!affirmDialog!!.isShowing) affirmDialog!!.show()



            }
        }
    }

}
