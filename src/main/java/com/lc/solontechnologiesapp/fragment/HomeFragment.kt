/*
 * Builds the shop home screen: it wires the search, camera, scan and service buttons, category
 * tabs, a fixed shortcut grid, a horizontal new-goods strip and a two-column recommended-goods
 * grid inside a pull-to-refresh layout, then requests the home index. Loading is a chain of
 * callbacks. The index callback fills the tabs, the banner, the subsidy goods and the four
 * limited-time tiles, and its onEnd requests page 1 of recommended goods. That list's onEnd may
 * start a sign check, which can open a sign notice dialog. The camera and scan buttons share
 * selectType, which records which action to run once permissions are confirmed. Their results
 * return through onActivityResult as an image search or a scan-login request.
 */
package com.lc.solontechnologiesapp.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.NewWebActivity
import com.lc.solontechnologiesapp.activity.list_with_grid.KnowledgeAreaWithTabActivity
import com.lc.solontechnologiesapp.activity.list_with_tab.IndustryConsultingWithTabActivity
import com.lc.solontechnologiesapp.activity.list_with_tab.MarkersListWithTabActivity
import com.lc.solontechnologiesapp.activity.mall_goods.ClassifyActivity
import com.lc.solontechnologiesapp.activity.mall_goods.GoodListGridWithScreenActivity
import com.lc.solontechnologiesapp.activity.mall_goods.GoodsDetailActivity
import com.lc.solontechnologiesapp.activity.mall_goods.JinFuActivity
import com.lc.solontechnologiesapp.activity.mall_goods.LimitGoodListActivity
import com.lc.solontechnologiesapp.activity.mall_goods.SearchActivity
import com.lc.solontechnologiesapp.activity.mall_goods.XCGoodListGridWithScreenActivity
import com.lc.solontechnologiesapp.activity.sign_with_calendar.SignActivity
import com.lc.solontechnologiesapp.adapter.basequick.general.HomeClassifyTabsAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.HomeBottomGoodsAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.KingKongDistrictAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.NewGoodsAdapter
import com.lc.solontechnologiesapp.adapter.ImageNetAdapter
import com.lc.solontechnologiesapp.api.general.HomeIndexPost
import com.lc.solontechnologiesapp.api.general.ScanLoginSignPost
import com.lc.solontechnologiesapp.api.general.SearchPicPost
import com.lc.solontechnologiesapp.api.general.ServiceUrlPost
import com.lc.solontechnologiesapp.api.general.SignCheckPost
import com.lc.solontechnologiesapp.api.mall_goods.GoodListLevelFirstListPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.BaseFragment
import com.lc.solontechnologiesapp.bean_entity.BannerItem
import com.lc.solontechnologiesapp.bean_entity.GoodListLevelFirstItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.SearchHistoryType
import com.lc.solontechnologiesapp.dialog.AffirmSingleDialog
import com.lc.solontechnologiesapp.dialog.PermissionAffirmDialog
import com.lc.solontechnologiesapp.dialog.ShowSignNoticeDialog
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.GoodListLevelFirstIndexResult
import com.lc.solontechnologiesapp.httpresult.HomeIndexResult
import com.lc.solontechnologiesapp.httpresult.SearchPicResult
import com.lc.solontechnologiesapp.httpresult.ServiceUrlResult
import com.lc.solontechnologiesapp.httpresult.SignCheckResult
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.DataList
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.LayoutManagerUtils
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.lc.solontechnologiesapp.utils.PermissionGenUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.bannervideo.manager.BannerVideoManager
import com.lc.solontechnologiesapp.view.my_views.GoodItemWithImgAndPriceView
import com.lc.solontechnologiesapp.view.my_views.GoodListTopTitleView
import com.lc.solontechnologiesapp.view.my_views.SystemTopStatusBarView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.zcx.helper.http.AsyCallBack

import java.io.File

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class HomeFragment : BaseFragment(), View.OnClickListener {


    /**
     * Written only by the sign check response, where it becomes true when the returned code is 1;
     * nothing shown here sets it back to false, so after one successful check, later first-page
     * loads in this fragment skip the check.
     */
    var isSign = false

    private var mBannerVideoManager: BannerVideoManager? = null

    /**
     * Page number last reported by the server in a list response, starting at 1; load-more asks
     * for loadedPage + 1, so after page 3 arrives the next request asks for page 4.
     */
    private var loadedPage = 1

    /**
     * The index response is used only when its code equals HttpCodes.SUCCESS and data is non-null;
     * any other code shows the server toast. Adapters and views are touched here, so initViews
     * must have run before execute.
     */
    private val homeIndexPost = HomeIndexPost(object : AsyCallBack<HomeIndexResult>() {
        override fun onSuccess(toast: String?, type: Int, result: HomeIndexResult) {
            if (result.code.equals(HttpCodes.SUCCESS)) {
                if (result.data != null) {
                    val item = result.data
                    mCollageShopTabAdapter.setNewInstance(item.goods_type)
                    // The tab list is replaced on every index load and position 0 is selected
                    // again, so a pull-to-refresh resets the tab selection to the first entry.
                    mCollageShopTabAdapter.selectByPosition(0)
                    //首页轮播图
                    val banner = item.banner
                    setBannerData(banner)
                    newAdapter.setNewInstance(item.subsidy_goods)
                    //限时体验-秒杀
                    val ms_goods = item.ms_goods
                    // Both flash-sale tiles are hidden before filling, so a response with one item
                    // shows only the first tile and an empty or null list shows neither; INVISIBLE
                    // keeps their layout space.
                    requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem01).visibility = View.INVISIBLE
                    requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem02).visibility = View.INVISIBLE
                    if (ms_goods != null) {
                        if (ms_goods.size > 0) {
                            val json0 = ms_goods[0]
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem01).setPrice(TextUtil.replaceEmptyNumValue(json0.time_limit_price))
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem01).setImgUrl(ImageUtils.getImageUrl(json0.cover_url))
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem01).visibility = View.VISIBLE
                            // Flash-sale tiles open the detail screen with GOODS_TYPE "2" and pass
                            // both limit_id and limit_interval_id; the listener captures this
                            // load's item and is replaced on the next load.
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem01).setOnClickListener {
                                startActivity(Intent(context, GoodsDetailActivity::class.java).
                                        putExtra("GOODS_TYPE", "2").
                                        putExtra("GOODS_ID", json0.limit_id).
                                        putExtra("limit_interval_id", json0.limit_interval_id))
                            }
                        }
                        if (ms_goods.size > 1) {
                            val goodItem = ms_goods[1]
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem02).setPrice(TextUtil.replaceEmptyNumValue(goodItem.time_limit_price))
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem02).setImgUrl(ImageUtils.getImageUrl(goodItem.cover_url))
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem02).visibility = View.VISIBLE
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem02).setOnClickListener {
                                startActivity(Intent(context, GoodsDetailActivity::class.java).
                                        putExtra("GOODS_TYPE", "2").
                                        putExtra("GOODS_ID", goodItem.limit_id).
                                        putExtra("limit_interval_id", goodItem.limit_interval_id))
                            }
                        }
                    }
                    //限时体验-特价
                    val s_goods = item.s_goods
                    // Same hide-then-fill pattern as the flash-sale tiles, but these open details
                    // with GOODS_TYPE "4" and only special_id, with no interval extra.
                    requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem03).visibility = View.INVISIBLE
                    requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem04).visibility = View.INVISIBLE
                    if (s_goods != null) {
                        if (s_goods.size > 0) {
                            val s0 = s_goods[0]
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem03).setPrice(TextUtil.replaceEmptyNumValue(s0.time_special_price))
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem03).setImgUrl(ImageUtils.getImageUrl(s0.cover_url))
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem03).visibility = View.VISIBLE
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem03).setOnClickListener {
                                startActivity(Intent(context, GoodsDetailActivity::class.java).
                                        putExtra("GOODS_TYPE", "4").
                                        putExtra("GOODS_ID", s0.special_id))
                            }
                        }
                        if (s_goods.size > 1) {
                            val s1 = s_goods[1]
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem04).setPrice(TextUtil.replaceEmptyNumValue(s1.time_special_price))
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem04).setImgUrl(ImageUtils.getImageUrl(s1.cover_url))
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem04).visibility = View.VISIBLE
                            requireView().findViewById<GoodItemWithImgAndPriceView>(R.id.goodsItem04).setOnClickListener {
                                startActivity(Intent(context, GoodsDetailActivity::class.java).
                                        putExtra("GOODS_TYPE", "4").
                                        putExtra("GOODS_ID", s1.special_id))
                            }
                        }
                    }
                }

            } else {
                ToastUtils.showLong(toast)
            }
        }

        // The recommended list is requested from onEnd rather than onSuccess, so it follows the
        // index request even when the index response is not a success; type 0 marks it as a
        // first-page reload.
        override fun onEnd(toast: String?, type: Int) {
            goodListPost(0)
        }
    })
    /**
     * Created in initViews and filled by the index callback with subsidy_goods; taps open details
     * with GOODS_TYPE "1".
     */
    lateinit var newAdapter: NewGoodsAdapter
    private lateinit var bannerAdapter: ImageNetAdapter


    /**
     * 设置首页轮播图
     */
    fun setBannerData(list: MutableList<BannerItem>) {
        // Each call builds a new adapter and a new CircleIndicator for the banner, so every index
        // reload replaces the banner content.
        bannerAdapter = ImageNetAdapter(context, list)
        requireView().findViewById<Banner<BannerItem, ImageNetAdapter>>(R.id.item_home_banner).setAdapter(bannerAdapter)
        requireView().findViewById<Banner<*, *>>(R.id.item_home_banner).setIndicator(CircleIndicator(context))
    }

    /**
     * The type value given to execute comes back here: 0 replaces the grid and any other value
     * appends. Load-more stays enabled while current_page * per_page < total, e.g. page 2 of 10
     * per page with total 25 gives 20 < 25 (enabled), and page 3 gives 30 (disabled). current_page
     * and total are force-unwrapped, so a null field throws.
     */
    private val goodListPost = GoodListLevelFirstListPost(object : AsyCallBack<GoodListLevelFirstIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: GoodListLevelFirstIndexResult) {
            if (result.code.equals(HttpCodes.SUCCESS) && result.data != null) {
                val item = result.data
                val currentPage = item.current_page!!
                loadedPage = currentPage
                val itemsPerPage = item.per_page
                requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(currentPage * itemsPerPage < item.total!!)
                if (type == 0) {
                    // The list title is shown only when the first page has at least one item;
                    // appended pages never change it.
                    requireView().findViewById<GoodListTopTitleView>(R.id.goodListTopTitleView).visibility = if (item.data!!.size > 0) View.VISIBLE else View.INVISIBLE
                    mListAdapter.setNewInstance(item.data as MutableList<GoodListLevelFirstItem>)
                } else
                    mListAdapter.addData((item.data as MutableList<GoodListLevelFirstItem>))
                //刷新登入状态
                mListAdapter.refreshLoginStatus(LoginUtil.isLogin())
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            // The grid starts INVISIBLE in initViews and is revealed after the first list request
            // ends, whatever its outcome.
            requireView().findViewById<RecyclerView>(R.id.base_recyclerView).visibility = View.VISIBLE
            // The sign check runs only after a first-page load, for a logged-in user who is not yet known to have signed.
            // Once a check sets isSign to true, later list loads skip it.
            if (type == 0 && LoginUtil.isLogin() && isSign == false) {
                signCheckPost.execute()
            }

        }
    })

    /**
     * data.code == 1 sets isSign; any other code opens the notice dialog with data.content, which
     * is force-unwrapped, so a null content throws.
     */
    private val signCheckPost = SignCheckPost(object : AsyCallBack<SignCheckResult>() {
        override fun onSuccess(toast: String, type: Int, result: SignCheckResult) {
            if (result.code.equals(HttpCodes.SUCCESS)) {
                if (result.data != null) {
                    val item = result.data
                    isSign = item.code == 1
                    if (isSign == false) {
                        showShowSignNoticeDialog(item.content!!)
                    }
                }
            }
        }

        override fun onEnd(toast: String?, type: Int) {}


    })

    /**
     * Type 0 restarts at page 1 and any other type requests the page after loadedPage; recommend
     * is always "1". The same request object is reused, so page and recommend are overwritten
     * before each execute.
     */
    private fun goodListPost(type: Int) {
        if (type == 0) {
            goodListPost.page = 1
        } else goodListPost.page = loadedPage + 1
        goodListPost.recommend = "1"
        goodListPost.execute(type)
    }

    /**
     * 签到提示弹窗
     */
    fun showShowSignNoticeDialog(tags: String) {
        // Confirming the notice opens SignActivity through startVerifyActivity; dismissing it does
        // nothing further.
        object : ShowSignNoticeDialog(requireContext(), tags) {
            override fun onAffirm() {
                startVerifyActivity(SignActivity::class.java)
            }
        }.show()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_layout
    }

    /**
     * goods_type_id of the last tapped tab; the value "0" keeps the user on this screen instead of
     * opening the classified grid.
     */
    private var current_classify_id = ""

    /**
     * initViews must run first because it creates the lateinit adapters that both the index
     * callback and the sticky login subscriber use as soon as they fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        EventBus.getDefault().register(this);
        initHomeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);

    }


    /**
     * 重新加载首页数据
     */
    private fun initHomeData() {
        // Shared by the first load and pull-to-refresh; it starts the index → recommended list →
        // sign check chain.
        homeIndexPost.execute()
    }


    /**
     * 上传图片图片搜索
     */
    fun searchPicPost(file: File) {
        // The file is stored on the shared request before execute, so a second search replaces the
        // first one's file.
        searchPicResult.file = file
        searchPicResult.execute()
    }

    /**
     * 图片搜索提交搜索
     */
    private val searchPicResult = SearchPicPost(object : AsyCallBack<SearchPicResult>() {
        override fun onSuccess(toast: String, type: Int, result: SearchPicResult) {
            if (result.code.equals(HttpCodes.SUCCESS)) {
                val content = result.data
                // Non-empty response data is passed unchanged as "normal_params" to the filtered
                // goods grid; empty data leaves the user on this screen without a message.
                if (!TextUtil.isNull(content)) startActivity(Intent(context, GoodListGridWithScreenActivity::class.java).putExtra("normal_params", content))
            }
        }

        override fun onEnd(toast: String, type: Int) {}
    })


    private val scanLoginSignPost = ScanLoginSignPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // The server message is shown as a toast for every response, success or not.
            ToastUtils.showLong(result.msg)
            if (result.code.equals(HttpCodes.SUCCESS)) {
            }
        }
    })


    override fun onClick(view: View?) {
        when (view?.id) {
            // The search field and its container both open the goods search screen, because the
            // field is made non-focusable in initViews.
            R.id.search_et,
            R.id.title_search_layout -> {
                SearchActivity.launchActivity(requireContext(), SearchHistoryType.GOODS)
            }
            R.id.camera_btn -> {
                // Camera (1) and scan (2) share one permission path; the number is kept in
                // selectType so the later permission callbacks know which action to run.
                selectPermissionAffirm(1)
            }
            R.id.scan_btn -> {
                selectPermissionAffirm(2)
            }
            R.id.service_btn -> {
                // business_list_id "0" is sent for the home screen; the response URL is opened in
                // serviceUrlPost's callback.
                serviceUrlPost.business_list_id = "0"
                serviceUrlPost.execute(true)
            }
            R.id.classify -> startVerifyActivity(ClassifyActivity::class.java)   //跳转到移动端分类页面
            R.id.new_more_layout -> startVerifyActivity(ClassifyActivity::class.java)   //新品更多跳转到分类页面;
            R.id.limit_views -> startVerifyActivity(LimitGoodListActivity::class.java)   //进入限时体验
            R.id.special_views -> {
                startVerifyActivity(GoodListGridWithScreenActivity::class.java, Intent().putExtra("is_special", true))
            }
            else -> {
            }

        }
    }



    private lateinit var mCollageShopTabAdapter: HomeClassifyTabsAdapter
    private lateinit var mKingKongDistrictAdapter: KingKongDistrictAdapter
    private lateinit var mListAdapter: HomeBottomGoodsAdapter


    private fun initTabRecyclerView() {
        val linearLayoutManager = LayoutManagerUtils.horizontalLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.tab_bar).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.tab_bar).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.tab_bar).isNestedScrollingEnabled = false
        mCollageShopTabAdapter = HomeClassifyTabsAdapter(mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.tab_bar).adapter = mCollageShopTabAdapter
        // Tapping a tab scrolls it into view, then opens the filtered goods grid with CLASSIFY_ID
        // unless the tab's id is "0".
        mCollageShopTabAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View, position: Int ->
            val item = mCollageShopTabAdapter.getItem(position)
            linearLayoutManager.smoothScrollToPosition(requireView().findViewById(R.id.tab_bar), RecyclerView.State(), position)
            current_classify_id = TextUtil.replaceEmpty2(item.goods_type_id)
            if ("0" != current_classify_id)
                startActivity(Intent(context, GoodListGridWithScreenActivity::class.java).putExtra("CLASSIFY_ID", current_classify_id))
        }
    }

    fun initViews() {
        requireView().findViewById<SystemTopStatusBarView>(R.id.systemTopStatusBarView).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        // The search box is display-only: with the cursor hidden and focus disabled, a tap reaches
        // onClick and opens SearchActivity instead of the keyboard.
        requireView().findViewById<EditText>(R.id.search_et).isCursorVisible = false
        requireView().findViewById<EditText>(R.id.search_et).isFocusableInTouchMode = false
        requireView().findViewById<EditText>(R.id.search_et).isFocusable = false
        requireView().findViewById<EditText>(R.id.search_et).hint = getString(R.string.search_dough_hint)
        requireView().findViewById<EditText>(R.id.search_et).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.title_search_layout).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.camera_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.scan_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.service_btn).setOnClickListener(this)  //客服
        requireView().findViewById<TextView>(R.id.classify).setOnClickListener(this)  //分类
        requireView().findViewById<LinearLayout>(R.id.new_more_layout).setOnClickListener(this)  //新品更多
        requireView().findViewById<LinearLayout>(R.id.limit_views).setOnClickListener(this)  //限时秒杀
        requireView().findViewById<LinearLayout>(R.id.special_views).setOnClickListener(this)  //厂家特价
        initTabRecyclerView()
        // The recommended grid stays hidden until the first list request ends.
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).visibility = View.INVISIBLE
        val mKingKongDistrictRecyclerView = requireView().findViewById<RecyclerView>(R.id.help_recyclerView)
        mKingKongDistrictRecyclerView.layoutManager = GridLayoutManager(context, 4)
        mKingKongDistrictRecyclerView.setHasFixedSize(false)
        mKingKongDistrictRecyclerView.isNestedScrollingEnabled = false
        mKingKongDistrictAdapter = KingKongDistrictAdapter(mutableListOf())

        // Actions are fixed by position, so they must match the order of DataList.getHomeHelpList;
        // positions 0–3 open the same grid with different label values, and any position past 7
        // does nothing.
        mKingKongDistrictAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> startActivity(Intent(context, XCGoodListGridWithScreenActivity::class.java).putExtra("label", "3"))
                1 -> startActivity(Intent(context, XCGoodListGridWithScreenActivity::class.java).putExtra("label", "1"))
                2 -> startActivity(Intent(context, XCGoodListGridWithScreenActivity::class.java).putExtra("label", "2"))
                3 -> startActivity(Intent(context, XCGoodListGridWithScreenActivity::class.java).putExtra("label", "4"))
                4 -> startVerifyActivity(MarkersListWithTabActivity::class.java) //榜单
                5 -> startVerifyActivity(IndustryConsultingWithTabActivity::class.java) //行业资讯
                6 -> startVerifyActivity(KnowledgeAreaWithTabActivity::class.java) //洗衣知识
                7 -> startActivity(Intent(context, JinFuActivity::class.java))

            }
        }

        mKingKongDistrictAdapter.setHasStableIds(true)
        mKingKongDistrictRecyclerView.adapter = mKingKongDistrictAdapter
        val numbers = DataList.getHomeHelpList(requireContext())
        mKingKongDistrictAdapter.setNewInstance(numbers)

        //新品推荐
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        requireView().findViewById<RecyclerView>(R.id.new_recyclerView).layoutManager = linearLayoutManager
        newAdapter = NewGoodsAdapter(mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.new_recyclerView).adapter = newAdapter
        newAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view, position: Int ->
            val item = newAdapter.getItem(position)
            startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("GOODS_ID", item.goods_id).putExtra("GOODS_TYPE", "1"))
        }


        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = GridLayoutManager(context, 2)
        // The spacing decoration is added only when none exists, so running this setup again does
        // not stack extra spacing; it gives 2 columns with 10 dp gaps, edges included.
        if (requireView().findViewById<RecyclerView>(R.id.base_recyclerView).itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.base_recyclerView).addItemDecoration(GridSpacingItemDecoration(2, ConvertUtils.dp2px(10f), true))
        }
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).setNestedScrollingEnabled(false)
        mListAdapter = HomeBottomGoodsAdapter(mutableListOf())
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(context, GoodsDetailActivity::class.java)
            startActivity(intent.putExtra("GOODS_ID", mListAdapter.data[position].goods_id))
        }
        mListAdapter.setHasStableIds(true)
        requireView().findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        // The delay passed to finishRefresh is the time spent inside the initHomeData call itself,
        // e.g. a call that returns in 5 ms ends the refresh indicator 5 ms later.
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout: RefreshLayout ->
            val start = System.currentTimeMillis()
            initHomeData()
            refreshLayout.finishRefresh((System.currentTimeMillis() - start).toInt())
        }
        // The load-more indicator is held for at least 1000 ms: a call that takes 40 ms gives
        // 1000, and one that takes 1500 ms gives 1500.
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            val start = System.currentTimeMillis()
            goodListPost(1)
            var delta = (System.currentTimeMillis() - start).toInt()
            delta = if (delta <= 1000) 1000 else delta
            refreshLayout.finishLoadMore(delta)
        }
    }

    /**
     * 弹出提示
     */
    fun showTags(tags: String) {
        // Single-button dialog whose confirm action does nothing beyond closing.
        object : AffirmSingleDialog(requireContext(), tags) {
            override fun onAffirm() {
            }
        }.show()
    }


    /**
     * 刷新登入或者退出的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshData(event: MyLoginEvent) {
        if (event.status == MyLoginEvent.LOGIN_QUIT) {
            mListAdapter.refreshLoginStatus(false)
        } else if (event.status == MyLoginEvent.LOGIN_SUCCESS) {
            mListAdapter.refreshLoginStatus(true)
        }
    }


    /**
     * Request code for CaptureActivity, matched in onActivityResult to tell scan results from
     * image picks.
     */
    val SCAN_REQUEST_CODE = 2002
    /**
     * 1 means image search; any other value means scan.
     */
    private var selectType = 0
    private val serviceUrlPost = ServiceUrlPost(object : AsyCallBack<ServiceUrlResult>() {
        override fun onSuccess(toast: String?, type: Int, result: ServiceUrlResult) {
            if (result.code.equals(HttpCodes.SUCCESS)) {
                // The response data is used directly as the page URL for the online service
                // screen; empty data opens nothing.
                val businessNumber = TextUtil.replaceEmpty2(result.data)
                if (!TextUtil.isNull(businessNumber)) {
                    val url = businessNumber
                    NewWebActivity.launchActivity(context, getString(R.string.service_online), url)
                }

            } else {
                ToastUtils.showLong(toast)
            }
        }
    })

    private fun selectPermissionAffirm(type: Int) {
        selectType = type
        var readSdPermission = false
        // readSdPermission is true only when read storage, write storage and camera are all
        // granted; the first missing one short-circuits to false.
        readSdPermission = if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            false
        } else if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            false
        } else ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (readSdPermission) {
            // With all three permissions granted, PermissionGenUtils is asked for them again, and
            // onPermissions runs the saved action when PermissionGen reports success for request
            // code 103.
            PermissionGenUtils.getScanPermission(this)
        } else {
            // When any permission is missing, an explanation dialog is shown first; its text
            // differs for image (type 1) and scan, and confirming runs the action directly, where
            // scan requests its own permissions.
            object : PermissionAffirmDialog(context, getString(R.string.select_image_permission_title),
                    getString(if (type == 1) R.string.select_image_permission_detail else R.string.select_scan_permission_detail)) {
                override fun onAffirm() {
                    if (selectType == 1) {
                        selectImg()
                    } else {
                        scan()
                    }
                }

                override fun onCancel() {}
            }.show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Forwarding to PermissionGen is what lets it call the @PermissionSuccess method below.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions as Array<String>, grantResults)
    }


    @PermissionSuccess(requestCode = 103)
    fun onPermissions() {
        // selectType was saved by selectPermissionAffirm before the request, so this runs
        // whichever action the user tapped.
        if (selectType == 1) {
            selectImg()
        } else scan()
    }

    fun scan() {
        // The camera screen opens only after all three permissions are granted; a denial ends
        // silently with no message.
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: List<String>) {
                startActivityForResult(Intent(context, CaptureActivity::class.java), SCAN_REQUEST_CODE)
            }

            override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {}
        }).request()
    }


    fun selectImg() {
        // The chosen image comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelectorUtils.goToChooseImageInFragment(this@HomeFragment, ArrayList(), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("i", "onActivityResult" + resultCode)
        // Results other than RESULT_OK, including cancel, are ignored for both request types.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                PictureSelectorUtils.getImageLog(PictureSelector.obtainSelectorList(data))
                val selectList = PictureSelector.obtainSelectorList(data)
                // Only the first selected image's realPath is uploaded; an empty or null selection
                // does nothing.
                if (selectList != null && selectList.size > 0) {
                    val path = selectList[0].realPath
                    searchPicPost(File(path))
                }
            } else if (requestCode == SCAN_REQUEST_CODE) {
                // data, its extras and the result string are force-unwrapped, so a missing value
                // throws.
                val bundle = data!!.extras
                val scanResult = bundle!!.getString(CodeUtils.RESULT_STRING)
                val urlSplit = scanResult!!.split(":")
                // Only the part between the first and second ':' is sent when a ':' is present,
                // e.g. "a:b:c" sends "b"; a string without ':' is sent whole.
                val scanLoginUrl = if (urlSplit.size > 1) urlSplit[1] else scanResult
                scanLoginSignPost.scan_login_sign = scanLoginUrl
                scanLoginSignPost.execute()
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
    }
}
