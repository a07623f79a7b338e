/*
 * Shows the user's delivery addresses in a refreshable list. Each row can be deleted after
 * confirmation, opened for editing or made the default. When the screen is opened with the
 * "isOrder" extra, a tapped row is instead returned to the caller over EventBus. Loading, deleting
 * and setting the default each go through a request object whose callback gets back the integer
 * passed to execute as its type: a load mode for the list, and an adapter position for the other
 * two. After every list load or successful delete, checkEmpty swaps in the empty view and blanks
 * the right-hand title label when no rows remain.
 */
package com.lc.solontechnologiesapp.activity.address

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.AddressAdapter
import com.lc.solontechnologiesapp.api.mall_goods.AddressDefaultPost
import com.lc.solontechnologiesapp.api.mall_goods.AddressDeletePost
import com.lc.solontechnologiesapp.api.mall_goods.AddressListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.httpresult.AddressListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 描述：配送地址管理
 */
class AddressListActivity : BaseActivity() {
    private var affirmDialog: AffirmDialog? = null
    /**
     * Edit mode flag, toggled by the title's right button and passed to the adapter; checkEmpty
     * also uses it to choose which label to restore.
     */
    private var isEdit: Boolean = false
    lateinit var mListAdapter: AddressAdapter
    private var emptyView: View? = null
    private var isOrder: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)
        initView()
        initData()
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.add_btn -> startVerifyActivity(AddressAddActivity::class.java)
        }
    }

    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        // Flips edit mode, swaps the label between Edit and Complete, and hands the new mode to
        // the adapter.
        isEdit = !isEdit
        setRightName(if (isEdit) R.string.complete else R.string.edit)
        mListAdapter.setEdits(isEdit)
    }

    @Subscribe
    fun onTabChangeEvent(event: AddressChangeEvent) {
        getListData(true, 0)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        findViewById<TextView>(R.id.base_title_left_tv).text = getString(R.string.address_manager)
        findViewById<TextView>(R.id.base_title_left_tv).visibility = View.VISIBLE

        setRightName(R.string.edit)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(true)

        isOrder = intent.getBooleanExtra("isOrder", false)

        // Built once here; checkEmpty attaches it only when the list turns out to be empty.
        emptyView = setEmptyView(
            emptySrc = 0,
            tipContent = getString(R.string.no_data_address)
        )

        mListAdapter = AddressAdapter(ArrayList())
        mListAdapter.apply {
            setEdits(isEdit)
            // Marking a row as default sends its id, and the row position rides along as the
            // request type so the callback knows which row to refresh.
            setSelectListener { _, pos ->
                addressDefaultPost.address_id = (data[pos] as AddressDataItem).id
                addressDefaultPost.execute(pos)
            }

            addChildClickViewIds(R.id.address_del_img, R.id.address_edit_img, R.id.item_address_layout,)

            findViewById<RecyclerView>(R.id.base_recyclerView).apply {
                layoutManager = LinearLayoutManager(this@AddressListActivity.context)
                adapter = mListAdapter
            }

            with(findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)) {
                // Load-more starts disabled; the list callback turns it on only while the server
                // reports more pages.
                setEnableLoadMore(false)
                setOnRefreshListener {
                    val refresh = System.currentTimeMillis()
                    getListData(isShow = false, type = 0)
                    // The finish delay is however long the getListData call took to return.
                    it.finishRefresh((System.currentTimeMillis() - refresh).toInt())
                }
                setOnLoadMoreListener {
                    val load = System.currentTimeMillis()
                    getListData(isShow = false, type = 1)
                    var loadTime = (System.currentTimeMillis() - load).toInt()
                    // Keeps the load-more animation on screen for at least a second; for example,
                    // a call that returns after 40 ms still finishes with a 1000 ms delay.
                    if (loadTime <= 1000) loadTime = 1000
                    it.finishLoadMore(loadTime)
                }
            }

            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.address_del_img -> run {
                        // item.id is the address id sent to the server, and position is kept so
                        // the row can be removed locally on success.
                        val index = item.id
                        delAddress(position, index)
                    }
                    R.id.address_edit_img -> run {
                        startActivity(
                            Intent(this@AddressListActivity.context, AddressEditActivity::class.java)
                                .putExtra("normal_params", item as Serializable)
                        )
                    }
                    R.id.item_address_layout -> {
                        // Outside order mode, a row tap does nothing.
                        if (isOrder) {
                            EventBus.getDefault().post(item)
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun delAddress(position: Int, id: String) {
        // The delete request is sent only from onAffirm; cancelling leaves the list untouched.
        affirmDialog = object : AffirmDialog(
            context, getString(R.string.confirm_del_tags)
        ) {
            override fun onAffirm() {
                // 删除地址
                deleteAddressPost.address_id = id
                deleteAddressPost.execute(position)
            }

            override fun onCancel() {
            }
        }.also { it.show() }
    }

    /**
     * The position arrives as type so the matching row can be dropped locally without a reload;
     * the server message is shown as a toast either way.
     */
    val deleteAddressPost = AddressDeletePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, t: BaseDataResult) {
            ToastUtils.showShort(t.msg)
            if (t.code == HttpCodes.SUCCESS) {
                mListAdapter.removeAt(type)

                checkEmpty()
            }
        }
    })

    @SuppressLint("NotifyDataSetChanged")
    fun initData() {
        getListData(true, 0)
    }

    private var loadedPage = 1
    /**
     * Type 0 replaces the adapter data with the returned page and any other value appends it;
     * loadedPage keeps the server's current page for the next load-more.
     */
    private val listPost = AddressListPost(object : AsyCallBack<AddressListResult>() {
        override fun onSuccess(toast: String, type: Int, t: AddressListResult) {
            if (t.code == HttpCodes.SUCCESS) {
                loadedPage = t.data.current_page
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(
                    t.data.current_page * t.data.per_page < t.data.total
                )

                when (type) {
                    0 -> mListAdapter.setNewInstance(t.data.data)
                    else -> mListAdapter.addData(t.data.data)
                }
            } else ToastUtils.showShort(toast)
        }

        override fun onEnd(toast: String, type: Int) {
            // Stops both indicators and re-runs checkEmpty after every list request.
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            checkEmpty()
        }
    })

    // 分页加载：0刷新列表；1加载列表
    private fun getListData(isShow: Boolean, type: Int) {
        when (type) {
            // A refresh always restarts from page 1, while load-more asks for the page after the
            // last one received.
            0 -> listPost.page = 1
            else -> listPost.page = loadedPage + 1
        }
        listPost.execute(isShow, type)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun checkEmpty() {
        if (mListAdapter.itemCount == 0) {
            // Clears the data before attaching the empty view, and the blank right label removes
            // the Edit action when there is nothing to edit.
            mListAdapter.setNewInstance(null)
            emptyView?.let { mListAdapter.setEmptyView(it) }
            setRightName("")
        } else
            setRightName(if (isEdit) R.string.complete else R.string.edit)
    }

    private val addressDefaultPost: AddressDefaultPost =
        AddressDefaultPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                if (result.code == HttpCodes.SUCCESS)
                    // type carries the tapped position, so only that row is refreshed.
                    mListAdapter.refreshDataByPosition(type)
                else ToastUtils.showShort(toast)
            }
        })
}
