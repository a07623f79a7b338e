/*
 * Shows a pull-to-refresh list of card-package items, from which the user can open the add screen
 * or the edit screen for one item. onCreate builds the views through initView and then fills the
 * adapter from TestData.getCardData(2), so nothing is requested from the network at start. A swipe
 * or an AddressChangeEvent calls getListData, which sets the page on listPost and executes it. The
 * callback replaces or appends items according to the type passed in, and onEnd stops the spinner
 * and switches between the empty view and the bottom bar.
 */
package com.lc.solontechnologiesapp.activity.bank_card

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.CardPackageAdapter
import com.lc.solontechnologiesapp.api.general.CardPackagePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.CardPackageItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.TestData
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.httpresult.CardPackageResult
import com.zcx.helper.http.AsyCallBack

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe

/**
 * 卡包管理列表
 */
class CardPackageActivity : BaseActivity() {
    /**
     * Built by setEmptyView in initView and possibly null, so every use checks it before attaching
     * it to the adapter.
     */
    private var emptyView: View? = null
    /**
     * Assigned in initView, which onCreate runs before the first setNewInstance; reading it any
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mListAdapter: CardPackageAdapter
    private var isOrder = false
    private var affirmDialog: AffirmDialog? = null
    private var kefu_mobile = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medication_personnel)
        initView()
        // Runs after initView, because mListAdapter does not exist until initView has run.
        mListAdapter.setNewInstance(TestData.getCardData(2))
    }

    /**
     * Any AddressChangeEvent reloads page 1 with is_show true, replacing the whole list.
     */
    @Subscribe
    fun onTabChangeEvent(event: AddressChangeEvent) {
        getListData(true, 0)
    }

    fun onclick(v: View) {
        // Only add_team is handled; any other id falls through and does nothing.
        when (v.id) {
            R.id.add_team -> {
                startVerifyActivity(BankCardAddActivity::class.java)
            }
        }
    }

    private fun initView() {
        setTitleName(R.string.card_package)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        // Read once at creation from the "isOrder" extra, defaulting to false when the extra is
        // absent.
        isOrder = intent.getBooleanExtra("isOrder", false)
        emptyView = setEmptyView(R.drawable.ka, getString(R.string.no_data_card))
        /*********************************************适配器初始化******************************************/
        mListAdapter = CardPackageAdapter(ArrayList())
        // Registering these ids is what makes setOnItemChildClickListener fire for taps on them;
        // an id that is not registered never reaches the listener.
        mListAdapter.addChildClickViewIds(R.id.address_edit_img)
        mListAdapter.addChildClickViewIds(R.id.item_address_layout)
        // Attached now so an empty list shows the card placeholder; onEnd attaches it again after
        // a load returns nothing.
        if (null != emptyView) mListAdapter.setEmptyView(emptyView!!)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mListAdapter
        /*************************************************** 刷新相关 *****************************************************/
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(
                R.color.main_color,
                R.color.blue,
                R.color.text_green,
                R.color.tab_orange
        )
        // A pull refreshes page 1 with is_show false; the spinner itself is cleared in onEnd.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { getListData(false, 0) }
        /*****************************************条目里的删除按钮和编辑按钮的监听******************************************/
        mListAdapter.setOnItemChildClickListener { adapter, view, i ->
            val item_data = mListAdapter.getItem(i)
            when (view.id) {
                R.id.address_del_img -> {

                }

                // The tapped item is passed to BankCardEditActivity under the "normal_params" key,
                // cast to Serializable.
                R.id.address_edit_img -> {
                    startActivity(
                            Intent(context, BankCardEditActivity::class.java)
                                    .putExtra("normal_params", item_data as Serializable)
                    )
                }
            }
        }
    }

    /*********************列表网络请求参数区********************/
    private val listPost = CardPackagePost(object : AsyCallBack<CardPackageResult>() {
        // The list changes only when the code is HttpCodes.SUCCESS; any other code just shows the
        // toast text, and the current items stay.
        override fun onSuccess(toast: String, type: Int, result: CardPackageResult) {
            // type is the value getListData passed to execute: 0 replaces the list with
            // result.result, and any other value appends to it.
            if (result.code == HttpCodes.SUCCESS) {
                /******************************************列表数据填充**************************************************/
                if (type == 0) {
                    /*************************************刷新的填充方式*************************************************/
                    mListAdapter.setNewInstance(result.result)
                } else {
                    /*************************************加载的填充方式*************************************************/
                    mListAdapter.addData(result.result)
                }
            } else ToastUtils.showShort(toast)
        }

        // Stops the refresh spinner first, then uses the adapter's item count to choose between
        // the empty state, which hides bottom_views, and the filled state, which shows it.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            if (mListAdapter.itemCount == 0) {
                // Resetting with null leaves the adapter with an empty list before the empty view
                // is attached again.
                mListAdapter.setNewInstance(null)
                if (null != emptyView) mListAdapter.setEmptyView(emptyView!!)
                findViewById<LinearLayout>(R.id.bottom_views).visibility = View.GONE//底部栏
            } else findViewById<LinearLayout>(R.id.bottom_views).visibility = View.VISIBLE
        }
    })

    /**
     * type 0 restarts at page 1, and any other type moves to the next page, so page 3 with type 1
     * becomes 4. The same type travels through execute to onSuccess, which decides whether to
     * replace or append.
     */
    private fun getListData(is_show: Boolean, type: Int) {
        if (type == 0) listPost.page = 1 else listPost.page++
        listPost.execute(is_show, type)
    }
}
