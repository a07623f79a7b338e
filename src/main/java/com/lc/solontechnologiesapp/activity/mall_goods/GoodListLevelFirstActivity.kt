/*
 * Shows a paged goods list that the user can search, sort and filter, and opens the second-level
 * list when an item is tapped. The search box, sort tabs, filter dialog and launch extras only
 * store values in fields. getListData then copies those fields into the one shared request object
 * and executes it. The callback either replaces or appends the list, depending on the type passed
 * in, and enables load-more while more pages remain. initViews must run before any request,
 * because the callback uses the lateinit adapter.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.navigation.NavigationActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.GoodListLevelFirstAdapter
import com.lc.solontechnologiesapp.api.mall_goods.GoodListLevelFirstListPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.GoodListLevelFirstItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.GoodLevel1ScreenDialog
import com.lc.solontechnologiesapp.httpresult.GoodListLevelFirstIndexResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.blankj.utilcode.util.LogUtils
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_goods_list_level01.*

class GoodListLevelFirstActivity : BaseActivity() {
    // Built once in initViews and attached to the adapter only when a request ends with no items.
    private var emptyView: View? = null
    private lateinit var mListAdapter: GoodListLevelFirstAdapter
    private var nearbyScreenDialog: GoodLevel1ScreenDialog? = null
    private var keyword: String = ""
    private var category_id: String = ""

    // Decides whether the "normal_params" extra is read as a category id or as a search keyword.
    private var isClassify = false//二级分类跳转过来时，此值为true

    //排序状态：默认、销量、价格正序、价格倒序
    private val STATUS_01 = 0//默认
    private val STATUS_02 = 1//销量
    private val STATUS_03 = 2//价格（正序）
    private val STATUS_04 = 3//价格倒序
    // The chosen value is sent unchanged as sales_type, so the request carries 0 to 3.
    private var current_status = STATUS_01

    //筛选参数
    var current_params01: String = ""
    // Filled from the filter dialog; 01 goes out as brand_id, and 02 as typeid, which replaces
    // category_id when it is non-empty.
    var current_params02: String = ""

    // Every sort change reloads from page 1 (type 0) after the tab visuals are updated.
    fun onclick(v: View) {
        when (v.id) {
            R.id.item_normal_ll -> {
                current_status = STATUS_01
                refreshByStatus()
                getListData(true, 0)
            }

            R.id.item_sale_ll -> {
                current_status = STATUS_02
                refreshByStatus()
                getListData(true, 0)
            }

            // The price tab cycles between ascending and descending. From default or sales (0 or
            // 1), the first press gives 2, the next gives 3 and the one after gives 2 again.
            R.id.item_price_ll -> {//切换
                current_status = if (current_status == STATUS_03) {
                    STATUS_04
                } else {
                    STATUS_03
                }
                refreshByStatus()

                getListData(true, 0)
            }

            R.id.right_screen -> {
                showScreenDialog()
            }
        }
    }

    //显示筛选dailog
    fun showScreenDialog() {
        // Created on first use and reused afterwards, so later selections keep writing into the
        // same filter fields.
        if (null == nearbyScreenDialog) {
            nearbyScreenDialog = object : GoodLevel1ScreenDialog(context, parent_view) {
                override fun onNearbyScreen(param01: String, param02: String) {
                    LogUtils.e("选择-$param01-->$param02")
                    current_params01 = param01
                    current_params02 = param02

                    //重新请求接口获取数据
                    getListData(true, 0)
                }

                override fun onCancel() {

                }
            }
        }
        // Skips show() when the dialog is already on screen.
        if (!nearbyScreenDialog!!.isShowing) {
            nearbyScreenDialog!!.show()
        }
    }

    // Picks the price arrow icon: jia3 for ascending (2), jia2 for descending (3) and jia1 for the
    // other states.
    fun getPriceDrawable(): Int {
        return if (current_status == STATUS_03) {
            R.drawable.jia3
        } else if (current_status == STATUS_04) {
            R.drawable.jia2
        } else {
            R.drawable.jia1
        }
    }

    // Only the default and sales tabs change colour and underline; the price tab shows its state
    // only through the arrow icon.
    fun refreshByStatus() {
        item_normal_tv.setTextColor(ContextCompat.getColor(context, if (current_status == STATUS_01) R.color.main_color else R.color.text_black))
        item_normal_line.visibility = if (current_status == STATUS_01) View.VISIBLE else View.INVISIBLE
        item_sale_tv.setTextColor(ContextCompat.getColor(context, if (current_status == STATUS_02) R.color.main_color else R.color.text_black))
        item_sale_line.visibility = if (current_status == STATUS_02) View.VISIBLE else View.INVISIBLE
        item_price_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, getPriceDrawable()), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_list_level01)

        setTitleName(getString(R.string.goods_list))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        // initViews must come before initData, because initData fires a request whose callback
        // touches mListAdapter and base_smartRefreshLayout.
        initSearchViews()
        initViews()
        initData()
    }

    //搜索相关操作
    fun initSearchViews() {
        search_et.hint = getString(R.string.search_hint)

        //监听edittext字符变化
        search_et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Only a fully cleared box resets the keyword and reloads; partial edits send no
            // request.
            override fun afterTextChanged(s: Editable) {
                if (s.toString() == "") {
                    keyword = ""
                    getListData(true, 0)
                }
            }
        })
        //监听软键盘中的右下角搜索按钮
        search_et.setOnEditorActionListener { _, i, _ ->
            when (i) {
                // Searching happens on the IME search action; returning true consumes the event,
                // and other actions fall through.
                EditorInfo.IME_ACTION_SEARCH -> {
                    keyword = search_et.text.toString()
                    getListData(true, 0)
                    true
                }
                else -> false
            }
        }
    }

    fun initData() {
        isClassify = intent.getBooleanExtra("IS_CLASSIFY", false)

        if (isClassify) {//从其他地方(二级分类)跳转过来时
            category_id = intent.getStringExtra("normal_params").toString()
        } else {
            keyword = TextUtil.replaceEmpty2(intent.getStringExtra("normal_params"))
        }

        // Initial load as a first page, using the category or keyword taken from the intent.
        getListData(true, 0)
    }

    // The right title button opens NavigationActivity.
    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        startActivity(Intent(context, NavigationActivity::class.java))
    }

    fun initViews() {
        right_screen_line.visibility = View.VISIBLE
        right_screen.visibility = View.VISIBLE
        parent_view.setBackgroundColor(ContextCompat.getColor(context, R.color.back_ground))
        emptyView = setEmptyView(0, getString(R.string.no_data))

        mListAdapter = GoodListLevelFirstAdapter(ArrayList())
        base_recyclerView.layoutManager = LinearLayoutManager(context)
        mListAdapter.setHasStableIds(true)
        // Passes the tapped row's drug_id to the second-level list, with IS_CLASSIFY set to true.
        mListAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(context, GoodListLevelSecondActivity::class.java)
                    .putExtra("IS_CLASSIFY", true)
                    .putExtra("DRUG_ID", mListAdapter.data[position].drug_id))
        }
        base_recyclerView.adapter = mListAdapter

        base_smartRefreshLayout.run {
            // The delay given to finishRefresh is the time taken to issue the request; onEnd also
            // finishes the refresh.
            setOnRefreshListener {
                val start=System.currentTimeMillis()
                getListData(true, 0)
                it.finishRefresh((System.currentTimeMillis()-start).toInt())
            }
            // Keeps the load-more indicator for at least 1000 ms. For example, 40 ms measured
            // gives 1000, and 1500 ms gives 1500.
            setOnLoadMoreListener {
                val start=System.currentTimeMillis()
                getListData(true, 1)
                val end=(System.currentTimeMillis()-start).toInt()
                it.finishLoadMore(if (end<=1000)1000 else end)
            }
        }
    }

    // Last page number reported by the server; load-more requests the page after it.
    private var loadedPage = 1
    private val homeIndexPost = GoodListLevelFirstListPost(object : AsyCallBack<GoodListLevelFirstIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: GoodListLevelFirstIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                loadedPage = result.data.current_page
                // Load-more stays enabled while the loaded items don't reach total. For example,
                // page 2 with per_page 10 and total 25 gives 20 < 25, so it is on; page 3 gives
                // 30, so it is off.
                base_smartRefreshLayout.setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)
                // type is the value handed to execute: 0 replaces the list, and any other value
                // appends the new page.
                if (type == 0) {
                    mListAdapter.setNewInstance(result.data.data)
                } else {
                    val data: List<GoodListLevelFirstItem> = result.data.data
                    mListAdapter.addData(data)
                }
            }
        }

        // Stops both indicators. If the adapter then holds no items, it clears the data and shows
        // the empty view.
        override fun onEnd(toast: String, type: Int) {
            base_smartRefreshLayout.finishRefresh()
            base_smartRefreshLayout.finishLoadMore()
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
                emptyView?.let { mListAdapter.setEmptyView(it) }
            }
        }
    })

    //数据请求
    fun getListData(show: Boolean, type: Int) {
        // Type 0 restarts at page 1; any other type asks for the page after the last one loaded.
        if (type == 0) {//第一次请求或者刷新
            homeIndexPost.page = 1
        } else {//加载更多
            // For example, after page 3 has loaded, the next load-more asks for page 4.
            homeIndexPost.page = loadedPage + 1
        }
        homeIndexPost.search_title = keyword
        homeIndexPost.brand_id = current_params01
        homeIndexPost.typeid = current_params02

        // Sort mode: 0 default, 1 sales, 2 price ascending, 3 price descending.
        homeIndexPost.sales_type = current_status
        // This second assignment sets the typeid that is sent. With no filter type chosen and
        // category_id "7", typeid becomes "7".
        homeIndexPost.typeid = if (current_params02.isEmpty()) category_id else current_params02

        // Every caller in this class passes show as true.
        homeIndexPost.execute(show, type)
    }
}
