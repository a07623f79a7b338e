/*
 * Shows one product's header details together with a sortable, filterable and paged list of its
 * goods. Startup runs the detail request first, and that request's end callback always starts the
 * first list load, whatever the outcome. Every list reload goes through getListData, which copies
 * the shared filter state into the list request. That state is the sort status, the area and month
 * picked in the screen dialog, and the product id. The list request's callbacks write the last
 * loaded page back, and the next load-more call builds on it.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.navigation.NavigationActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.GoodListLevelSecondAdapter
import com.lc.solontechnologiesapp.api.mall_goods.GoodListLevelSecondListPost
import com.lc.solontechnologiesapp.api.mall_goods.GoodsInfoPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.GoodLevel2ScreenDialog
import com.lc.solontechnologiesapp.httpresult.DrugInfoResult
import com.lc.solontechnologiesapp.httpresult.GoodListLevelSecondIndexResult
import com.lc.solontechnologiesapp.utils.ConverUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.PropertyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.WebViewWrapper
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.blankj.utilcode.util.LogUtils

/**
 * The screen dialog, the sort status, the two filter strings, the product id and the loaded page
 * are all fields. Each list request reads them when it is built, so a change takes effect on the
 * next getListData call.
 */
class GoodListLevelSecondActivity : BaseActivity() {

    private var nearbyScreenDialog: GoodLevel2ScreenDialog? = null
    private var isClassify = false
    private val current_params = ""

    /**
     * These values are sent unchanged as the request's sort field: 0 is the default, 4 is sales
     * descending, 1 is price ascending and 2 is price descending.
     */
    private val STATUS_01 = 0//默认
    private val STATUS_02 = 4//销量倒序
    private val STATUS_03 = 1//价格（正序）
    private val STATUS_04 = 2//价格倒序
    private var current_status = STATUS_01

    /**
     * Both stay empty until the screen dialog reports a choice, so the first loads are sent
     * without these filters.
     */
    var area_id: String = ""
    var expire_month: String = ""

    @SuppressLint("SetTextI18n")
    private var drugInfoPost = GoodsInfoPost(object : AsyCallBack<DrugInfoResult>() {
        // onEnd runs after success and after failure alike, so the list loads from page 1 even
        // when the detail request fails.
        override fun onEnd(toast: String, type: Int) {
            getListData(true, 0)
        }

        // The header views are filled only on a success code; on any other code they keep their
        // layout defaults.
        override fun onSuccess(toast: String, type: Int, result: DrugInfoResult) {
            if (result.code == HttpCodes.SUCCESS) {
                GlideLoader.getInstance().load(
                    context,
                    ImageUtils.getImageUrl(result.data.cover_url),
                    findViewById<RoundedImageView>(R.id.item_img)
                )
                findViewById<TextView>(R.id.title_tv).text =
                    TextUtil.replaceEmpty2(result.data.title) + TextUtil.replaceEmpty2(result.data.tym)
                findViewById<TextView>(R.id.content_tv).text =
                    "批准文号:" + TextUtil.replaceEmpty2(result.data.gyzz) + "\n生产企业:" + TextUtil.replaceEmpty2(
                        result.data.cj
                    )
                findViewById<TextView>(R.id.intro_tv).text = TextUtil.replaceEmpty(result.data.intro)
            }
        }

    })

    private var drug_id: String = ""

    /**
     * This holds the page number the server last returned, not the page that was requested.
     * Load-more asks for this value plus one.
     */
    private var loadedPage = 1

    @SuppressLint("SetTextI18n")
    private val homeIndexPost =
        GoodListLevelSecondListPost(object : AsyCallBack<GoodListLevelSecondIndexResult>() {
            override fun onSuccess(
                toast: String,
                type: Int,
                result: GoodListLevelSecondIndexResult
            ) {
                if (result.code == HttpCodes.SUCCESS) {
                    // Load-more stays enabled only while the pages seen so far cover fewer items
                    // than the total. For example, page 2 with 10 per page and a total of 25 gives
                    // 20 < 25, so it stays enabled; page 3 gives 30, so it is turned off.
                    loadedPage = result.data.current_page
                    run { findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
                        .setEnableLoadMore(
                            result.data.current_page * result.data.per_page < result.data.total
                        ) }
                    // Type 0 replaces the adapter's data with the first page; any other type
                    // appends the returned page below the current items.
                    if (type == 0) {
                        val list = result.data.list
                        mListAdapter.setNewInstance(list)
                    } else {
                        val list = result.data.list
                        mListAdapter.addData(list)
                    }
                }
            }

            // Both refresh and load-more are finished here, whichever one started the request, so
            // neither spinner stays stuck after a failure.
            override fun onEnd(toast: String, type: Int) {
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
                // An empty adapter at this point means nothing has loaded yet, or the first page
                // came back empty, so the empty view is shown.
                if (mListAdapter.itemCount == 0) {
                    mListAdapter.setNewInstance(null)
                    emptyView?.let { mListAdapter.setEmptyView(it) }
                }
            }

        })

    fun onclick(v: View) {
        when (v.id) {
            R.id.right_screen -> {
                showScreenDialog()
            }
            // Each sort button sets the status, updates the tab styling and reloads from page 1,
            // so old pages with a different order are never mixed in.
            R.id.item_normal_tv -> {
                current_status = STATUS_01
                refreshByStatus()
                getListData(true, 0)
            }
            R.id.item_sale_tv -> {
                current_status = STATUS_02
                refreshByStatus()
                getListData(true, 0)
            }
            R.id.item_price_line -> {
                // The price tab toggles between ascending and descending. From any other status it
                // starts at ascending.
                current_status = if (current_status == STATUS_03) STATUS_04 else STATUS_03
                refreshByStatus()
                getListData(true, 0)
            }
        }
    }

    /**
     * The dialog is created once and reused, so later openings keep whatever it holds internally.
     * It is shown only when it is not already visible.
     */
    fun showScreenDialog() {
        if (nearbyScreenDialog == null) {
            nearbyScreenDialog = object : GoodLevel2ScreenDialog(context, findViewById<View>(R.id.parent_view)) {
                // The two tags become the area and month filters, and the list is reloaded from
                // page 1 with them.
                override fun onNearbyScreen(sexTag: String, ageTag: String) {
                    LogUtils.e("选择-$sexTag-->$ageTag")
                    area_id = sexTag
                    expire_month = ageTag
                    getListData(true, 0)
                }

                override fun onCancel() {}
            }
        }
        if (!nearbyScreenDialog!!.isShowing) {
            nearbyScreenDialog!!.show()
        }
    }

    /**
     * The price arrow shows jia3 for ascending and jia2 for descending. The default and sales
     * sorts both fall back to jia1.
     */
    val priceDrawable: Int
        get() {
            return if (current_status == STATUS_03) {
                R.drawable.jia3
            } else if (current_status == STATUS_04) {
                R.drawable.jia2
            } else {
                R.drawable.jia1
            }
        }

    /**
     * This only restyles the tabs to match current_status; it never starts a request.
     */
    fun refreshByStatus() {
        findViewById<TextView>(R.id.item_normal_tv).setTextColor(
            ContextCompat.getColor(
                context,
                if (current_status == STATUS_01) R.color.main_color else R.color.text_black
            )
        )
        findViewById<View>(R.id.item_normal_line).visibility =
            if (current_status == STATUS_01) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(R.id.item_sale_tv).setTextColor(
            ContextCompat.getColor(
                context,
                if (current_status == STATUS_02) R.color.main_color else R.color.text_black
            )
        )
        findViewById<View>(R.id.item_sale_line).visibility =
            if (current_status == STATUS_02) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(R.id.item_price_tv).setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, priceDrawable),
            null
        )
    }

    private var emptyView: View? = null
    private lateinit var mListAdapter: GoodListLevelSecondAdapter

    /**
     * initViews must run before initData because the requests started by initData end up using
     * mListAdapter. That adapter is lateinit and would throw if it were still unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_list_level02)
        setTitleName(getString(R.string.goods_detail))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        initData()
    }

    /**
     * setIntent comes first so that initData reads the extras of the new intent rather than the
     * old one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData()
    }

    fun initData() {
        isClassify = getIntent().getBooleanExtra("IS_CLASSIFY", false)
        // drug_id changes only when IS_CLASSIFY is true. Otherwise the request keeps the id it
        // already held, which may be one from an earlier intent.
        if (isClassify) {
            drug_id = getIntent().getStringExtra("DRUG_ID").toString()
            drugInfoPost.drug_id = drug_id
        }
        drugInfoPost.execute()
    }

    /**
     * The web view is resumed and paused together with the activity.
     */
    override fun onResume() {
        super.onResume()
        findViewById<WebViewWrapper>(R.id.web_service).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<WebViewWrapper>(R.id.web_service).onPause()
    }

    public override fun onRightClick(view: View?) {
        super.onRightClick(view)
        startActivity(Intent(context, NavigationActivity::class.java))
    }

    fun initViews() {
        findViewById<WebViewWrapper>(R.id.web_service).setVisibleProgress(false)
        ConverUtils.setStatusBarHeight(
            findViewById(R.id.title_bar_high_layout2),
            PropertyUtils.getStatusBarHeight(this)
        )
        ConverUtils.setStatusBarHeight(
            findViewById(R.id.title_bar_high_layout3),
            PropertyUtils.getStatusBarHeight(this)
        )
        findViewById<View>(R.id.right_screen_line).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.right_screen).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.parent_view)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.back_ground))
        emptyView = setEmptyView(0, getString(R.string.no_data))
        // The adapter starts with an empty list; rows arrive through the list request's callbacks.
        mListAdapter = GoodListLevelSecondAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager =
            LinearLayoutManager(context)
        mListAdapter.setHasStableIds(true)
        // The click handler looks up the goods_id at the clicked position in the adapter's current
        // data and opens its detail screen.
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    context,
                    GoodsDetailActivity::class.java
                ).putExtra("GOODS_ID", mListAdapter.data[position].goods_id)
            )
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        // Pull-to-refresh is turned off here, so the refresh listener below is only reached if
        // refresh is enabled again.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
            .setOnRefreshListener { reLayout ->
                val currentTimeMillis = System.currentTimeMillis()
                getListData(true, 0)
                // The finish delay is the time spent inside getListData; the request's onEnd also
                // finishes the refresh.
                reLayout.finishRefresh((System.currentTimeMillis() - currentTimeMillis).toInt())
            }
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
            .setOnLoadMoreListener { reLayout ->
                val currentTimeMillis = System.currentTimeMillis()
                getListData(true, 1)
                val i = (System.currentTimeMillis() - currentTimeMillis).toInt()
                // The load-more spinner is finished after at least 1000 ms. For example, a 40 ms
                // call gives 1000 and a 1500 ms call gives 1500.
                reLayout.finishLoadMore(if (i > 1000) i else 1000)
            }
    }

    // type 0 reloads from the first page, any other type loads the next page
    fun getListData(show: Boolean, type: Int) {
        // Type 0 always asks for page 1. Any other type asks for the page after the last one the
        // server returned, so with loadedPage at 3 the request is for page 4.
        homeIndexPost.page = if (type == 0) 1 else loadedPage + 1
        homeIndexPost.drug_id = drug_id
        homeIndexPost.area_id = area_id
        // The status is the request's own sort code.
        homeIndexPost.sort = current_status
        homeIndexPost.expire_month = expire_month
        // The show flag and the type are passed through to the request, which hands the type back
        // to the callbacks. There, type 0 decides replace versus append.
        homeIndexPost.execute(show, type)
    }
}
