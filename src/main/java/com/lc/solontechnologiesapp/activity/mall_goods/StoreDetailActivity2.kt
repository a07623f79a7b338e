/*
 * Shows one store's detail screen. onCreate inflates the layout, initViews wires a horizontal
 * coupon strip, a category list, a goods list and a refresh layout, then initData reads the store
 * id from the intent and sends storeDetailPost. That request's success callback fills the header
 * views, coupons and categories, selects the first category and calls getListData. The
 * goodListPost callback then replaces or appends goods and turns load-more on or off. The fields
 * id_2 and current_params carry the store id and the selected category between these calls, and
 * tapping a coupon sends couponGetPost once the user is logged in.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ClassifyLeftAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.StoreCouponAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.StoreGoodListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.CouponGetPost
import com.lc.solontechnologiesapp.api.mall_goods.GoodListPost
import com.lc.solontechnologiesapp.api.mall_goods.StoreDetailPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem
import com.lc.solontechnologiesapp.bean_entity.CouponItem
import com.lc.solontechnologiesapp.bean_entity.GoodItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.configs.SearchHistoryType
import com.lc.solontechnologiesapp.httpresult.GetCouponResult
import com.lc.solontechnologiesapp.httpresult.GoodListResult
import com.lc.solontechnologiesapp.httpresult.StoreDetailResult
import com.lc.solontechnologiesapp.utils.ConverUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.LayoutManagerUtils
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.lc.solontechnologiesapp.utils.PropertyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

/** 店铺详情*/
class StoreDetailActivity2 : BaseActivity() {
    /**
     * Filled from goods_type by storeDetailPost; its click handler changes current_params and
     * reloads the goods.
     */
    private lateinit var classifyLeftAdapter: ClassifyLeftAdapter

    private var wechat :String=""
    /**
     * Store id from the "STORE_ID" extra, sent as business_list_id by both the store detail and
     * the goods list requests.
     */
    private var id_2 = ""
    private var tel = ""
    private var title = ""
    private lateinit var storeCouponAdapter:StoreCouponAdapter
    /**
     * Dispatches on the view id: search opens SearchActivity with the SHOP history type, and
     * left_icon closes the screen.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.search ->{
                SearchActivity.launchActivity(context, SearchHistoryType.SHOP)
            }

            R.id.left_icon ->{
                finish()
            }

        }
    }

    private lateinit var storeGoodListAdapter:StoreGoodListAdapter
    private var isCollect = false
    private var banner_size = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_detail)
        initViews()
        initData()
    }

    /**
     * goods_type_id of the selected category, sent as typeid; empty until the store detail arrives
     * or a category is tapped.
     */
    private var current_params = ""
    /**
     * Built during construction, before onCreate, but its callbacks use the lateinit
     * storeGoodListAdapter, so no goods request may run before initViews has created that adapter.
     */
    private val goodListPost = GoodListPost(object : AsyCallBack<GoodListResult>() {
        override fun onEnd(toast: String, type: Int) {
            // Runs after the request whatever its outcome; an adapter still holding no items gets
            // its data reset to empty.
            if (storeGoodListAdapter.itemCount == 0){
                storeGoodListAdapter.setNewInstance(null)
            }
        }
        override fun onSuccess(toast: String, type: Int, result: GoodListResult) {
            if (result.code == HttpCodes.SUCCESS) {

                // Load-more stays on while fetched items fall short of the total, e.g. page 2 of
                // 10 per page with total 25 gives 20 < 25 (on), while page 3 gives 30 ≥ 25 (off).
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(result.data.current_page * result.data.per_page < result.data.total)

                // Type 0 (first page or new category) replaces the list; any other type appends
                // the next page.
                if (type == 0) {
                    storeGoodListAdapter.setNewInstance(result.data.data as MutableList<GoodItem?>?)
                } else {
                    storeGoodListAdapter.addData(result.data.data as Collection<GoodItem?>)
                }
            }
        }

    })
    /**
     * Picks the page and the filters, then sends the request; type 0 always asks for page 1, any
     * other type asks for one past the last page, e.g. page 2 leads to page 3.
     */
    fun getListData(show: Boolean, type: Int) {
        var page = 1
        if (type != 0) {
            page += goodListPost.page
        }
        goodListPost.page = page
        goodListPost.business_list_id = id_2
        goodListPost.typeid = current_params
        // show and type go to execute; the callback branches on its type argument to replace or
        // append.
        goodListPost.execute(show, type)
    }

    /**
     * The coupon strip in tab_bar scrolls horizontally with nested scrolling off.
     */
    private fun initCouponRecyclerView() {
        val mLayoutManager = LayoutManagerUtils.horizontalLayoutManager(context)
        findViewById<RecyclerView>(R.id.tab_bar).layoutManager  = mLayoutManager
        findViewById<RecyclerView>(R.id.tab_bar).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.tab_bar).isNestedScrollingEnabled  = false
        storeCouponAdapter = StoreCouponAdapter(ArrayList())
        // Logged-in users claim the tapped coupon by its coupon_id; others are sent to login.
        storeCouponAdapter.setOnItemClickListener{
                adapter, view, position ->

            if(LoginUtil.isLogin()) {
                couponGetPost.coupon_id = (storeCouponAdapter.data[position] as CouponItem).coupon_id
                couponGetPost.execute()
            }else{
                LoginUtil.toLogin(context)
            }

        }
        findViewById<RecyclerView>(R.id.tab_bar).adapter = storeCouponAdapter
    }
    /** 初始化组件*/
    fun initViews() {
        ConverUtils.setStatusBarHeight(findViewById<FrameLayout>(R.id.fragment_bar_high_layout),PropertyUtils.getStatusBarHeight(context))
        ConverUtils.setStatusBarHeight(findViewById<FrameLayout>(R.id.title_bar_high_layout3),PropertyUtils.getStatusBarHeight(context))
        findViewById<TextView>(R.id.search).hint = getString(R.string.search_shop_hint)
        initCouponRecyclerView()
        classifyLeftAdapter = ClassifyLeftAdapter(ArrayList())
        // Tapping a category records its id, highlights it and reloads page 1 with the progress
        // shown.
        classifyLeftAdapter.setOnItemClickListener { adapter, view, position ->
            current_params = (classifyLeftAdapter.data[position] as ClassifyItem).goods_type_id
            classifyLeftAdapter.selectByPosition(position)
            getListData(true, 0)
        }
        findViewById<RecyclerView>(R.id.classify_left_list).layoutManager  = LinearLayoutManager(context)
        // Set before the adapter is attached, since RecyclerView rejects a stable-id change once
        // the adapter has observers.
        classifyLeftAdapter.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.classify_left_list).adapter = classifyLeftAdapter

        storeGoodListAdapter = StoreGoodListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.classify_right_list).layoutManager  = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.classify_right_list).adapter = storeGoodListAdapter

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true)
        // Load-more stays off until the first goods response reports that more pages remain.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        // Pull to refresh reloads the whole store; the finishRefresh delay is only the time spent
        // inside the initData call.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { reLayout ->
            val startTime = System.currentTimeMillis()
            initData()
            reLayout.finishRefresh((System.currentTimeMillis() - startTime).toInt())
        }
        // Loads the next page without a progress view; the finish delay is at least 1000 ms, e.g.
        // 5 ms measured becomes 1000.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { reLayout ->
            val startTime = System.currentTimeMillis()
            getListData(false, 1)
            var finishTime = (System.currentTimeMillis() - startTime).toInt()
            if (finishTime <= 1000) {
                finishTime = 1000
            }
            reLayout.finishLoadMore(finishTime)
        }
    }
    /** 获取数据*/
    fun initData() {

        // A missing extra gives null, which toString turns into the text "null".
        id_2 = intent.getStringExtra("STORE_ID").toString()
        storeDetailPost.business_list_id = id_2
        storeDetailPost.execute()
    }
    private val storeDetailPost = StoreDetailPost(object : AsyCallBack<StoreDetailResult>() {
        override fun onSuccess(toast: String, type: Int, result: StoreDetailResult) {
            if (result.code == HttpCodes.SUCCESS) {



                //加载门店数据
                GlideLoader.getInstance().load(
                    context, ImageUtils.getImageUrl(result.data.picurl), findViewById<RoundedImageView>(R.id.item_img), R.mipmap.glide_180_180
                )
                findViewById<TextView>(R.id.title_tv).text   = TextUtil.replaceEmpty(result.data.title)
                findViewById<TextView>(R.id.content_tv).text   = MyTextUtil.getAddressText(result.data.address)
                findViewById<TextView>(R.id.time_tv).text  = MyTextUtil.getTimeText(result.data.morning, //营业时间
                    result.data.evening
                )
                findViewById<TextView>(R.id.distance_tv).text  = MyTextUtil.getDistanceText(result.data.distance)
                findViewById<TextView>(R.id.intro_tv).text  = MyTextUtil.getStoreContentText(result.data.intro)
                GlideLoader.getInstance().load(
                    context, ImageUtils.getImageUrl(result.data.active_picurl), findViewById(R.id.banner_view), R.mipmap.glide_180_180
                )
                // The category list is shown only when the store has categories; otherwise no
                // goods are requested.
                if (result.data.goods_type != null && result.data.goods_type.size > 0) {
                    classifyLeftAdapter.setNewInstance(result.data.goods_type as MutableList<ClassifyItem?>?)
                    findViewById<RecyclerView>(R.id.classify_left_list).visibility  = View.VISIBLE
                }

                // The coupon list is replaced on every successful load, refreshes included.
                storeCouponAdapter.setNewInstance(result.data.coupon as MutableList<CouponItem?>?)

                //加载商品数据
                if (result.data.goods_type != null && result.data.goods_type.size > 0) {
                    // The first category becomes the default filter and is highlighted before its
                    // goods are fetched.
                    current_params = TextUtil.replaceEmpty2(result.data.goods_type[0].goods_type_id)
                    classifyLeftAdapter.selectByPosition(0)
                    getListData(true, 0)
                }
            } else {
                // Any other response code shows the toast text from the callback.
                ToastUtils.showShort(toast)
            }
        }
        override fun onEnd(toast: String, type: Int) {

        }
    })
    private val couponGetPost = CouponGetPost(object : AsyCallBack<GetCouponResult>() {
        override fun onSuccess(toast: String, type: Int, result: GetCouponResult) {
            // The server message is shown for any response code, success or not.
            ToastUtils.showLong(result.msg)
            if (result.code == HttpCodes.SUCCESS) {

            }
        }
        override fun onEnd(toast: String, type: Int) {

        }

    })
}
