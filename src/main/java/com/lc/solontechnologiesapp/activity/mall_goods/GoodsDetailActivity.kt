/*
 * Shows one product's detail screen and lets the user collect it, share it, contact the store, and
 * build a multi-attribute order. onCreate wires the views, then initData picks a detail endpoint
 * from the GOODS_TYPE extra and runs storeDetailPost. Its success callback fills the banner,
 * prices, comment preview, HTML body, countdowns and group users. Its end callback stops the
 * refresh spinner and loads recommended goods, and that request's end may open the attribute
 * dialog for a preset group. Button taps go through onclick to getAttr(status), whose result opens
 * the attribute dialogs; chosen rows collect in confirmOrderWithGoodsItemList until the list
 * dialog starts ConfirmOrderActivity. goodType, goods_id, k_id, itemSelectGoodsAttrBean and
 * limitDisposables are shared by all these callbacks, so initViews must run before any request
 * returns.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.NewWebActivity
import com.lc.solontechnologiesapp.activity.mall_order.ConfirmOrderActivity
import com.lc.solontechnologiesapp.adapter.PhotoPagerAdapter
import com.lc.solontechnologiesapp.adapter.basequick.MajorRecommendGoodsAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.HomeDoughAvatarListAdapter
import com.lc.solontechnologiesapp.api.general.ServiceUrlPost
import com.lc.solontechnologiesapp.api.mall_goods.GoodListPost
import com.lc.solontechnologiesapp.api.mall_goods.GoodsDetailPost
import com.lc.solontechnologiesapp.api.mall_goods.GoodsGetAttrPost
import com.lc.solontechnologiesapp.api.mall_goods.GoodsPinkPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.BannerItem
import com.lc.solontechnologiesapp.bean_entity.GoodsParamsItem
import com.lc.solontechnologiesapp.bean_entity.mall_goods.ConfirmOrderWithGoodsItem
import com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrItemData
import com.lc.solontechnologiesapp.bean_entity.mall_goods.SelectGoodsAttrBean
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.dialog.ConfirmOrderWithGoodsListDialog
import com.lc.solontechnologiesapp.dialog.GoodsParamsDialog
import com.lc.solontechnologiesapp.dialog.SelectGoodsAttrDialog
import com.lc.solontechnologiesapp.dialog.SelectGoodsAttrDialogMax
import com.lc.solontechnologiesapp.dialog.ShareDialog
import com.lc.solontechnologiesapp.eventbus.CollectChangeEvent
import com.lc.solontechnologiesapp.httpresult.GoodListResult
import com.lc.solontechnologiesapp.httpresult.GoodsAttrResult
import com.lc.solontechnologiesapp.httpresult.GoodsDetailResult
import com.lc.solontechnologiesapp.httpresult.GoodsPinkResult
import com.lc.solontechnologiesapp.httpresult.ServiceUrlResult
import com.lc.solontechnologiesapp.new_conn.CollectPost
import com.lc.solontechnologiesapp.new_conn.UnCollectPost
import com.lc.solontechnologiesapp.new_entity.LaunchComboUserItem
import com.lc.solontechnologiesapp.postJson.ConfirmOrderData
import com.lc.solontechnologiesapp.postJson.ConfirmOrderGoodsParamItem
import com.lc.solontechnologiesapp.utils.HtmlUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.WebViewUtil
import com.lc.solontechnologiesapp.view.EvaluateStarView
import com.lc.solontechnologiesapp.view.MyImageView
import com.lc.solontechnologiesapp.view.MyViewPage
import com.lc.solontechnologiesapp.view.UPMarqueeView
import com.makeramen.roundedimageview.RoundedImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle3.LifecycleProvider
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.scale.ScaleScreenHelperFactory

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * Also serves as the share platform listener: ShareDialog gets this activity in share(), and the
 * three platform callbacks at the end only show a toast for success, cancel or error.
 */
class GoodsDetailActivity : BaseActivity(), PlatformActionListener {
    /**
     * Mirrors the server's is_attention flag, where 1 means collected. It is flipped only after a
     * collect or uncollect request succeeds, and onclick reads it to choose which of the two
     * endpoints to call.
     */
    private var isCollect = false
    /**
     * Banner height in pixels, measured once in the pre-draw listener set up in initViews. The
     * scroll listener compares scrollY against it, so until the measurement lands it is 0 and any
     * scroll event gives the opaque title style.
     */
    private var headerViewHeight = 0

    /**
     * Built lazily on first use and then reused. Later calls only refresh its flags, so the bean
     * passed at construction is the one the dialog keeps.
     */
    private var selectParamsDialog: SelectGoodsAttrDialog? = null
    /**
     * Same lazy, reuse-once pattern as selectParamsDialog, but refreshParams(item) is given the
     * current bean before every show.
     */
    private var selectParamsDialogMax: SelectGoodsAttrDialogMax? = null

    /**
     * Replaced by a fresh ShareDialog on every share() call.
     */
    private var shareDialog: ShareDialog? = null

    /**
     * Raw id from the GOODS_ID extra. initData routes it to goods_id, pink_id, special_id or
     * limit_id on the detail request, depending on goodType.
     */
    private var id_2 = "1"

    /**
     * Starts as "1" and is overwritten with item.goods_id on every successful detail load. After
     * that, attribute, collect, comment and order requests all use the server's goods id rather
     * than id_2, which may be an activity id.
     */
    var goods_id: String = "1"
    /**
     * Created in onCreate. setLimitCutDownTime dereferences it with !!, so countdowns can only
     * start after onCreate has run.
     */
    var provider: LifecycleProvider<Lifecycle.Event>? = null

    /**
     * Store id taken from business_list_id, with empty values normalized by replaceEmptyNumValue.
     * The customer-service request sends it.
     */
    private var store_id: String = "0"
    /**
     * Empty until a detail load sets it. While it stays empty, the home_tv click does nothing.
     */
    private var brand_id: String = ""
    private var limit_interval_id: String = "0"
    /**
     * Id of the group the user is joining, where "0" means none. It comes from the K_ID extra, is
     * set by tapping a group row, and is reset on pull-to-refresh. Only attribute status 4 copies
     * it into the order bean.
     */
    private var k_id: String = "0"
    /**
     * Assigned in initDoughCountViews during initViews. The group branch of the detail callback
     * calls it, so the detail request must not finish before initViews.
     */
    lateinit var imgAvatarItemAdapter: HomeDoughAvatarListAdapter
    private var banner_size = 0
    /**
     * Holds every countdown subscription made by setLimitCutDownTime. The detail callback disposes
     * and clears them all before rendering, so a refresh does not leave old timers writing into
     * reused TextViews.
     */
    private val limitDisposables: MutableList<Disposable> = ArrayList()
    /**
     * Kept so setBannerData2 can remove the previous listener before adding a new one. Without
     * that, each reload would stack listeners, each holding an older banner list.
     */
    private var bannerPageListener: ViewPager.OnPageChangeListener? = null

    fun getK_id(): String {
        return k_id
    }

    fun setK_id(k_id: String) {
        this.k_id = k_id
    }

    /**
     * Asks the server for the online-service URL of store_id. The URL opens in NewWebActivity only
     * when the trimmed result is non-empty; a non-success code shows the server message instead.
     */
    private val serviceUrlPost = ServiceUrlPost(object : AsyCallBack<ServiceUrlResult?>() {
        override fun onSuccess(toast: String, type: Int, result: ServiceUrlResult?) {
            // A null result throws NullPointerException at this !!. The other callbacks in this
            // class use the same pattern.
            if (result!!.code == HttpCodes.SUCCESS) {
                val service_url = TextUtil.replaceEmpty2(result.data)
                if (!TextUtil.isNull(service_url)) {
                    NewWebActivity.launchActivity(
                        context,
                        getString(R.string.service_online),
                        service_url
                    )
                }
            } else {
                ToastUtils.showLong(toast)
            }
        }
    })

    /**
     * The status passed to execute in getAttr comes back here as type. It decides whether the
     * attribute dialog buys or adds, which order type it uses, and whether it carries a group id.
     */
    private val goodsGetAttrPost =
        GoodsGetAttrPost(object : AsyCallBack<GoodsAttrResult?>() {
            override fun onSuccess(toast: String, type: Int, result: GoodsAttrResult?) {
                if (result!!.code == HttpCodes.SUCCESS) {
                    // A success with no attributes opens no dialog and shows no message, so the
                    // tap seems to do nothing.
                    if (result.data != null && result.data.attr != null && result.data.attr.size > 0
                    ) {
                        // Mutates the single shared bean in place. k_id is reset to "0" first, so
                        // only status 4 leaves a group id on it.
                        itemSelectGoodsAttrBean.list = result.data!!.attr
                        itemSelectGoodsAttrBean.k_id = "0"
                        itemSelectGoodsAttrBean.goodType = goodType
                        // Example: add_car on normal goods sends 1 (not buying). buy_now on normal
                        // goods, or add_car on group goods, sends 2; for group goods that also
                        // forces goodType "1", so the single purchase orders as normal goods.
                        // buy_now on group goods sends 3 and keeps the real type. A group-row tap
                        // sends 4 and carries k_id.
                        when (type) {
                            1 -> {
                                itemSelectGoodsAttrBean.isBuy = false
                            }
                            2 -> {
                                itemSelectGoodsAttrBean.isBuy = true
                                if (isGroupGoods()) {
                                    itemSelectGoodsAttrBean.goodType = "1"
                                }
                            }
                            3 -> {
                                itemSelectGoodsAttrBean.isBuy = true
                                itemSelectGoodsAttrBean.goodType = goodType
                            }
                            4 -> {
                                itemSelectGoodsAttrBean.isBuy = true
                                itemSelectGoodsAttrBean.k_id = k_id
                            }
                            else -> {
                                itemSelectGoodsAttrBean.isBuy = true
                            }
                        }
                        showBottomParamsDialogMax(itemSelectGoodsAttrBean)
                    }
                } else {
                    ToastUtils.showShort(toast)
                }
            }
        })

    /**
     * goods_id must be set before execute, and the status travels as the request's type into
     * goodsGetAttrPost's callback. Before the first detail load, goods_id is still its "1"
     * default.
     */
    private fun getAttr(status: Int) {
        goodsGetAttrPost.goods_id = goods_id
        goodsGetAttrPost.execute(status)
    }

    /**
     * Empty until the detail response has goods_param. The goods_params tap opens the dialog with
     * whatever list is held at that moment.
     */
    private var goods_param: List<GoodsParamsItem> = ArrayList()
    /**
     * Share link from the detail response. The share button is ignored while it is empty.
     */
    private var toInviteWeb: String = ""
    private var goodsTitle: String = ""

    /**
     * Detail request whose endpoint and id field are set by initData. Success renders the whole
     * page; onEnd always follows up with the recommendation request.
     */
    private val storeDetailPost = GoodsDetailPost(object : AsyCallBack<GoodsDetailResult?>() {
        override fun onSuccess(toast: String, type: Int, result: GoodsDetailResult?) {
            if (result!!.code == HttpCodes.SUCCESS) {
                val item = result.data
                if (item != null) {
                    // Disposes the previous load's countdowns before new ones start in the
                    // limited-time branch and in the group rows below.
                    for (d in limitDisposables) {
                        d.dispose()
                    }
                    limitDisposables.clear()
                    // From here on, every request uses the server's goods id, which can differ
                    // from the pink, special or limit id that was used to fetch this page.
                    goods_id = item.goods_id


                    val video = TextUtil.replaceEmpty2(item.video)
                    // A null picarr throws here before anything else on the page is filled.
                    val banner_picurl: List<BannerItem> = item.picarr!!
                    // The video, when present, becomes the first banner page.
                    setBannerData2(banner_picurl, video)

                    goodsTitle = TextUtil.replaceEmpty2(item.title)

                    //商品名称
                    findViewById<TextView>(R.id.normal_good_title_name).text = goodsTitle

                    //日常价格
                    val marketPrice = TextUtil.replaceEmptyNumValue(item.marketprice)
                    // Market price normalized by replaceEmptyNumValue before formatting. The group
                    // branch later rewrites this text without its label and with a strike line.
                    findViewById<TextView>(R.id.normal_good_title_marketprice).text =
                        "日常价：" + MoneyUtils.getYMoney(marketPrice)

                    //是否是补贴商品
                    var isSubsidyGoods = item.is_subsidy == 1
                    if (isSubsidyGoods) {
                        findViewById<TextView>(R.id.normal_good_title_marketprice).text =
                            "日常价：" + MoneyUtils.getYMoney(marketPrice)
                    }

                    //销量
                    findViewById<TextView>(R.id.normal_good_title_sale).text =
                        "已售：" + TextUtil.replaceEmptyNumValue(item.sales) + "件"

                    //保价时间
                    findViewById<TextView>(R.id.normal_good_title_insured_days).text =
                        "保价：" + TextUtil.replaceEmptyNumValue(item.insured_days) + "天"

                    //快递费用
                    findViewById<TextView>(R.id.details_content_tv01).text =
                        "快递费" + MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.express_show_price))

                    //满赠活动
                    findViewById<TextView>(R.id.activity_info_tv).text =
                        TextUtil.replaceEmpty2(item.activity_info)

                    //商品参数
                    if (item.goods_param != null) {
                        // The full list is kept for the parameters dialog, and a one-string
                        // summary is shown inline.
                        goods_param = item.goods_param!!
                        findViewById<TextView>(R.id.details_content_tv02).text =
                            GoodsParamsItem.getStringByList(goods_param)
                    }

                    //商品评论
                    if (item.evaluate_content != null && !TextUtil.isNull(item.evaluate_content!!.goods_evaluate_id)) {
                        //职级信息
                        val rank_info = TextUtil.replaceEmpty2(item.rank_info)
                        // An empty rank hides the label as INVISIBLE, not GONE, so its space in
                        // the row is kept.
                        val isRank: Boolean = !TextUtil.isNull(rank_info)

                        findViewById<TextView>(R.id.rank_info_tv).text = "(" + rank_info + ")"
                        findViewById<TextView>(R.id.rank_info_tv).visibility = if (isRank) View.VISIBLE else View.INVISIBLE

                        //好评率
                        findViewById<TextView>(R.id.good_comment_more).text =
                            "好评率" + TextUtil.replaceEmpty2(item.evaluate_count) + "%"

                        //评论头像与昵称
                        val imgUrl = item.evaluate_content!!.avatar
                        GlideLoader.getInstance()
                            .load(context, ImageUtils.getImageUrl(imgUrl), findViewById<RoundedImageView>(R.id.good_comment_pic))
                        findViewById<TextView>(R.id.good_comment_name).text =
                            TextUtil.replaceEmpty(item.evaluate_content!!.nickname)

                        //好评时间
                        findViewById<TextView>(R.id.good_comment_time).text =
                            TextUtil.replaceEmpty(item.evaluate_content!!.create_time)

                        //好评内容
                        findViewById<TextView>(R.id.good_comment_tv).text =
                            TextUtil.replaceEmpty(item.evaluate_content!!.content)

                        //评论几颗星
                        findViewById<EvaluateStarView>(R.id.item_goods_evaluation_startSetView).setSelect(
                            item.evaluate_content!!.star - 1
                        )


                        //评论的图片集合
                        val picarr_list =
                            item.evaluate_content!!.picarr
                        // Fills up to three image slots from the first three URLs, and hides each
                        // slot whose index is past the list's end. For example, two URLs show img
                        // and img2 and hide img3. The outer container is only made visible when at
                        // least one image exists. A null list leaves all slots as they were.
                        if (picarr_list != null) {
                            findViewById<MyImageView>(R.id.item_comment_img).visibility =
                                if (picarr_list.size > 0) View.VISIBLE else View.GONE
                            if (picarr_list.size > 0) {
                                findViewById<LinearLayout>(R.id.item_comment_img_views).visibility = View.VISIBLE
                                GlideLoader.getInstance().load(
                                    context,
                                    ImageUtils.getImageUrl(picarr_list[0]),
                                    findViewById<MyImageView>(R.id.item_comment_img)
                                )
                            }
                            findViewById<MyImageView>(R.id.item_comment_img2).visibility =
                                if (picarr_list.size > 1) View.VISIBLE else View.GONE
                            if (picarr_list.size > 1) {
                                GlideLoader.getInstance().load(
                                    context,
                                    ImageUtils.getImageUrl(picarr_list[1]),
                                    findViewById<MyImageView>(R.id.item_comment_img2)
                                )
                            }
                            findViewById<MyImageView>(R.id.item_comment_img3).visibility =
                                if (picarr_list.size > 2) View.VISIBLE else View.GONE
                            if (picarr_list.size > 2) {
                                GlideLoader.getInstance().load(
                                    context,
                                    ImageUtils.getImageUrl(picarr_list[2]),
                                    findViewById<MyImageView>(R.id.item_comment_img3)
                                )
                            }
                        }
                        // The comment block shows only when evaluate_content exists with a
                        // non-empty goods_evaluate_id; otherwise the else branch removes it from
                        // the layout.
                        findViewById<LinearLayout>(R.id.good_detail_comment_views).visibility =
                            View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.good_detail_comment_views).visibility =
                            View.GONE
                    }

                    val webViewContent = item.content
                    // Empty content leaves the WebView with whatever it showed before. Non-empty
                    // HTML is first rewritten by HtmlUtils.getNewContent and then loaded as a
                    // string.
                    if (!TextUtils.isEmpty(webViewContent)) {
                        val content = HtmlUtils.getNewContent(webViewContent!!)
                        WebViewUtil.loadWebString(findViewById<WebView>(R.id.webView), content)
                    }

                    //复位时间区域
                    findViewById<View>(R.id.dough_time_views).visibility = View.GONE

                    //处理不同类型的商品
                    when (goodType) {
                        //普通商品
                        "1" -> {
                            //处理价格
                            val saleprice = TextUtil.replaceEmptyNumValue(item.saleprice)
                            // Each type branch stores its displayed price in the order bean. For
                            // normal goods that is saleprice, shown with the tag text in
                            // pink_good_price_tag.
                            itemSelectGoodsAttrBean.price = saleprice
                            findViewById<TextView>(R.id.normal_good_title_saleprice).text =
                                MoneyUtils.getYMoney2(saleprice)
                            findViewById<TextView>(R.id.pink_good_price_tag).text = "渠道价："
                            findViewById<TextView>(R.id.pink_good_price_tag).visibility =
                                View.VISIBLE
                            //是补贴商品
                            if (isSubsidyGoods) {
                                // For subsidy goods, the tag text is swapped and the subsidy
                                // amount from btprice is shown in its own view.
                                findViewById<TextView>(R.id.pink_good_price_tag).text = "补贴价："

                                //补贴价格
                                val btPrice = TextUtil.replaceEmptyNumValue(item.btprice)
                                findViewById<TextView>(R.id.btpriceTv).text = "已补贴：" + MoneyUtils.getYMoney2(btPrice)
                                findViewById<TextView>(R.id.btpriceTv).visibility = View.VISIBLE
                            }
                        }

                        //限时商品
                        "2" -> {
                            //处理价格
                            val limitPrice = TextUtil.replaceEmptyNumValue(item.time_limit_price)
                            // Limited-time goods use time_limit_price as both the shown price and
                            // the bean price.
                            itemSelectGoodsAttrBean.price = limitPrice
                            findViewById<TextView>(R.id.normal_good_title_saleprice).text =
                                MoneyUtils.getYMoney2(limitPrice)
                            findViewById<TextView>(R.id.pink_good_price_tag).text = "秒杀价："
                            findViewById<TextView>(R.id.pink_good_price_tag).visibility =
                                View.VISIBLE
                            //处理剩余时间(秒程)
                            val end_time_sec = TextUtil.replaceEmptyNumValue(item.end_time_sec)
                            // end_time_sec is a count of seconds, and toLong throws
                            // NumberFormatException on non-numeric text. For example, "3725"
                            // starts a countdown whose first tick reads 01:02:05.
                            val limitCutDownTime = end_time_sec.toLong()
                            //显示时间区间
                            findViewById<View>(R.id.dough_time_views).visibility = View.VISIBLE
                            val timeTv = findViewById<TextView>(R.id.dough_time_tv)
                            // Starts a one-second countdown into dough_time_tv. The subscription
                            // joins limitDisposables so the next detail load can stop it.
                            setLimitCutDownTime(limitCutDownTime, timeTv)
                        }

                        //拼团商品
                        "3" -> {
                            // In group mode, the market price loses its label text and is struck
                            // through by MoneyUtils.setLine.
                            findViewById<TextView>(R.id.normal_good_title_marketprice).text =
                                MoneyUtils.getYMoney(marketPrice).toString()
                            MoneyUtils.setLine(findViewById<TextView>(R.id.normal_good_title_marketprice))
                            //处理价格
                            val grouPrice = TextUtil.replaceEmptyNumValue(item.time_pink_price)
                            itemSelectGoodsAttrBean.price = grouPrice
                            findViewById<TextView>(R.id.normal_good_title_saleprice).text =
                                MoneyUtils.getYMoney2(grouPrice)
                            val imgArr =
                                item.now_pink_header
                            // Replaces the avatar strip with the current group members from
                            // now_pink_header.
                            imgAvatarItemAdapter.setNewInstance(imgArr)

                            //正在拼购
                            val now_pink_count = item.now_pink_count
                            val nowGroupingStr =
                                MyTextUtil.getNowPinkCountText(now_pink_count)
                            findViewById<TextView>(R.id.now_pink_count_tv).text = nowGroupingStr
                            val done_pink_count = item.done_pink_count
                            val alreadyGroupingStr =
                                MyTextUtil.getDonePinkCountText(done_pink_count)
                            findViewById<TextView>(R.id.done_pink_count_tv).text = alreadyGroupingStr
                            //独买价格
                            val singleBuySalePrice = item.saleprice
                            // The two bottom buttons become two-line labels: the single-buy price
                            // from saleprice, and the group price with the launch text. The text
                            // size drops to 11 so both lines fit.
                            findViewById<TextView>(R.id.add_car).text =
                                MoneyUtils.getYMoney2(singleBuySalePrice) + "\n" + getString(R.string.single_buy)
                            findViewById<TextView>(R.id.buy_now).text =
                                MoneyUtils.getYMoney2(grouPrice) + "\n" + getString(R.string.launch_combo)
                            findViewById<TextView>(R.id.add_car).textSize = 11f
                            findViewById<TextView>(R.id.buy_now).textSize = 11f

                            findViewById<TextView>(R.id.pink_good_price_tag).text = "拼团价格："
                            findViewById<TextView>(R.id.pink_good_price_tag).visibility =
                                View.VISIBLE

                            //显示计数区域
                            findViewById<LinearLayout>(R.id.dough_count_views).visibility =
                                View.VISIBLE

                            //显示拼团用户区域
                            val comboUserList: List<LaunchComboUserItem>? =
                                item.tuanzhang_pink
                            // Group leader rows are shown only when the list is non-empty.
                            // Otherwise pink_views keeps the visibility it already had.
                            if (comboUserList != null && comboUserList.size > 0) {
                                initComboUser(comboUserList)
                                findViewById<LinearLayout>(R.id.pink_views).visibility =
                                    View.VISIBLE
                            }
                        }

                        //特价区
                        "4" -> {
                            //处理价格
                            val specialPrice = TextUtil.replaceEmptyNumValue(item.time_special_price)
                            // Special-area goods use time_special_price. initData has already
                            // hidden add_car for this type.
                            itemSelectGoodsAttrBean.price = specialPrice
                            findViewById<TextView>(R.id.normal_good_title_saleprice).text =
                                MoneyUtils.getYMoney2(specialPrice)
                            findViewById<TextView>(R.id.pink_good_price_tag).text = "渠道价："
                            findViewById<TextView>(R.id.pink_good_price_tag).visibility =
                                View.VISIBLE
                        }
                    }

                    //显示价格：登录且认证(is_verify为2)后才能查看
                    val isLogin = LoginUtil.isLogin()
                    // Both price areas are hidden first, so exactly one is visible after this
                    // block.
                    findViewById<TextView>(R.id.unLoginPriceViews).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.loginPriceViews).visibility =
                        View.GONE

                    // Real prices show only when the user is logged in and is_verify equals 2.
                    // Every other case gets the prompt text below.
                    if (isLogin && MyApplication.basePreferences.getIs_verify() == 2) { //登录后区域
                        findViewById<LinearLayout>(R.id.loginPriceViews).visibility =
                            View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.unLoginPriceViews).visibility = View.VISIBLE
                        // A logged-in user who is not verified is asked to verify; a logged-out
                        // user is asked to log in.
                        val prefixStr =
                            if (isLogin && MyApplication.basePreferences
                                    .getIs_verify() != 2
                            ) "认证后可查看 " else "登录后可查看 "
                        // Builds the prompt from the current tag text, the prefix and the market
                        // price. Example: a 4-character tag plus a 7-character prefix gives a head
                        // of 11 characters. That head is scaled by 0.9, and the rest, from index
                        // 11 to the end, is scaled by 0.6 and grayed.
                        var beforeMarketPrice =
                            findViewById<TextView>(R.id.pink_good_price_tag).text.toString()
                        beforeMarketPrice += prefixStr
                        val marketPriceStr = " 日常价:￥$marketPrice"
                        val completeStr = beforeMarketPrice + marketPriceStr
                        val myText: Spannable = SpannableString(completeStr)
                        myText.setSpan(
                            RelativeSizeSpan(0.9f),
                            0,
                            beforeMarketPrice.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        myText.setSpan(
                            RelativeSizeSpan(0.6f),
                            beforeMarketPrice.length,
                            completeStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        myText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#999999")),
                            beforeMarketPrice.length,
                            completeStr.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        findViewById<TextView>(R.id.unLoginPriceViews).text = myText
                    }


                    //显示是否收藏
                    isCollect = item.is_attention == 1
                    // Redraws the collect icon from the is_attention value just read.
                    refreshUIByCollect()


                    //专卖店ID
                    store_id = TextUtil.replaceEmptyNumValue(item.business_list_id)
                    // The store entry becomes visible once a detail load succeeds.
                    findViewById<LinearLayout>(R.id.home_views).visibility = View.VISIBLE

                    //品牌ID
                    brand_id = TextUtil.replaceEmptyNumValue(item.brand_id)

                    //显示底部购买框
                    findViewById<FrameLayout>(R.id.normal_goods_bottom_view).visibility =
                        View.VISIBLE

                    refreshUIByGoodsType(goodType)

                    //SelectGoodsAttrBean
                    if (itemSelectGoodsAttrBean != null) {
                        // Refreshes the bean's id, name and type so dialogs opened later carry the
                        // current goods, even if getAttr changed goodType on an earlier tap.
                        itemSelectGoodsAttrBean.id = TextUtil.replaceEmpty(goods_id)
                        itemSelectGoodsAttrBean.goods_name = goodsTitle
                        itemSelectGoodsAttrBean.goodType = goodType
                    }

                    //分享内容
                    toInviteWeb = TextUtil.replaceEmpty2(item.toInviteWeb)
                }
            } else {
                // On a non-success code, only a toast is shown; views filled by an earlier load
                // stay as they were.
                ToastUtils.showShort(toast)
            }
            // The scroll content is revealed after both success and failure, so a failed first
            // load shows the layout's default content.
            findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.VISIBLE
        }

        // Stops the pull-to-refresh spinner and then chains the recommendation request.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            //获取类似推荐
            goodListPost()
        }
    })
    /**
     * Reused container of marquee pages. setView clears it before rebuilding, and initComboUser
     * hands it to UPMarqueeView.
     */
    private var views: MutableList<View> = ArrayList()

    /**
     * Packs two group users into each inflated page, and the loop steps by 2. Example: 5 users
     * give pages (0,1), (2,3) and (4); the last page shows only its first half.
     */
    private fun setView(mHotList: List<LaunchComboUserItem>) {
        views.clear()
        var i = 0
        while (i < mHotList.size) {
            val i1 = i + 1
            // Inflated without a parent and then run through the screen-scaling helper, so sizes
            // match the other scaled layouts.
            val inflate_pick = LayoutInflater.from(context)
                .inflate(R.layout.item_launch_combo_user_view, null) as LinearLayout;
            ScaleScreenHelperFactory.getInstance().loadViewGroup(inflate_pick)
            val item_ll = inflate_pick.findViewById(R.id.item_ll) as LinearLayout
            val item_ll2 = inflate_pick.findViewById(R.id.item_ll2) as LinearLayout
            val title_tv = inflate_pick.findViewById(R.id.title_tv) as TextView
            val title_tv2 = inflate_pick.findViewById(R.id.title_tv2) as TextView
            val time_tv = inflate_pick.findViewById(R.id.time_tv) as TextView
            val time_tv2 = inflate_pick.findViewById(R.id.time_tv2) as TextView
            val other_num_tv = inflate_pick.findViewById(R.id.other_num_tv) as TextView
            val other_num_tv2 = inflate_pick.findViewById(R.id.other_num_tv2) as TextView
            val item_img = inflate_pick.findViewById(R.id.item_img) as RoundedImageView
            val item_img2 = inflate_pick.findViewById(R.id.item_img2) as RoundedImageView
            // Both halves start hidden and are shown only when a user fills them. This is what
            // hides the empty right half on an odd count.
            item_ll.visibility = View.GONE
            item_ll2.visibility = View.GONE
            if (i < mHotList.size) {
                val nick_name = mHotList[i].nick_name
                val header = mHotList[i].header
                val other_num = mHotList[i].other_num
                val stop_time = mHotList[i].stop_time
                other_num_tv.text = TextUtil.getHtmlTextview(
                    context, R.color.main_color, "还差", other_num, "人拼成"
                )
                title_tv.setText(nick_name)
                GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(header), item_img)
                item_ll.setVisibility(View.VISIBLE)
                // Each row runs its own countdown from stop_time, in seconds. These subscriptions
                // also join limitDisposables.
                setLimitCutDownTime(stop_time.toLong(), time_tv)
            }
            // i1 is past the list's end on the last page of an odd-sized list, so the second half
            // stays hidden.
            if (i1 < mHotList.size) {
                val nick_name = mHotList[i1].nick_name
                val header = mHotList[i1].header
                val other_num = mHotList[i1].other_num
                val stop_time = mHotList[i1].stop_time
                other_num_tv2.text = TextUtil.getHtmlTextview(
                    context, R.color.main_color, "还差", other_num, "人拼成"
                )
                title_tv2.setText(nick_name)
                GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(header), item_img2)
                item_ll2.setVisibility(View.VISIBLE)
                setLimitCutDownTime(stop_time.toLong(), time_tv2)
            }
            // The page is added even when only its first half is filled.
            views.add(inflate_pick)
            val final_i = i
            // Tapping a row selects that group: k_id takes the row's id, and status 4 asks for
            // attributes that carry it into the order.
            item_ll.setOnClickListener { v: View? ->
                val id1 = mHotList[final_i].id
                k_id = id1
                getAttr(4)
            }
            item_ll2.setOnClickListener { v: View? ->
                val id1 = mHotList[i1].id
                k_id = id1
                getAttr(4)
            }
            // Moves to the next pair, so each user appears exactly once.
            i = final_i + 2
        }
    }

    /**
     * Rebuilds the marquee pages and shows the divider only when the list is non-empty.
     */
    fun initComboUser(list: List<LaunchComboUserItem>) {
        setView(list)
        findViewById<UPMarqueeView>(R.id.upMarqueeView).setViews(views)
        findViewById<View>(R.id.ComboUserTopLine).visibility =
            if (list.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * Recommended-goods adapter, assigned in initViews. goodListPost's callback fills it.
     */
    lateinit var newAdapter: MajorRecommendGoodsAdapter


    /**
     * Sets up the group-member avatar strip. stackFromEnd lays items out from the end, and a
     * negative left offset on every item after the first makes the avatars overlap.
     */
    fun initDoughCountViews() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // 设置为 true，便于逆序排列
        linearLayoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.avatarRecyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.avatarRecyclerView).setHasFixedSize(false);
        findViewById<RecyclerView>(R.id.avatarRecyclerView).isNestedScrollingEnabled = false;
        findViewById<RecyclerView>(R.id.avatarRecyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The first avatar has no offset; each later one is pulled left by dp2px(-3).
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.left =
                        dp2px(context, -3.0f).toInt()
                }
            }
        })
        imgAvatarItemAdapter = HomeDoughAvatarListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.avatarRecyclerView).adapter = imgAvatarItemAdapter
    }

    /**
     * Multiplies by screen density and adds 0.5 before the caller truncates. For example, -3 dp at
     * density 3 gives -8.5, which toInt turns into -8 pixels.
     */
    private fun dp2px(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    /**
     * Fills the horizontal recommendation list with page 1 of goods requested with recommend "2".
     * Failures leave the list unchanged.
     */
    private val goodListPost = GoodListPost(object : AsyCallBack<GoodListResult?>() {
        override fun onSuccess(toast: String, type: Int, result: GoodListResult?) {
            if (result!!.code == HttpCodes.SUCCESS) {
                //获取类似商品成功,显示到列表
                newAdapter.setNewInstance(result.data.data)
            }
        }

        // After recommendations finish, a group page that already has a group id (for example, one
        // opened with a K_ID extra) opens the join-attribute dialog on its own.
        override fun onEnd(toast: String?, type: Int) {
            if (isGroupGoods()) {
                if (!TextUtil.isNull(k_id) && k_id != "0") {
                    getAttr(4)
                }
            }
        }
    })

    /**
     * Collects the goods. The local flag and icon change only after the server confirms.
     */
    private val collectPost: CollectPost = CollectPost(object : AsyCallBack<BaseDataResult?>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult?) {
            if (result!!.code == HttpCodes.SUCCESS) {
                //成功后更改收藏状态（此刻点击肯定是未收藏,才会进入收藏接口）
                isCollect = !isCollect
                refreshUIByCollect()
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })

    /**
     * Uncollects the goods, then posts CollectChangeEvent(1) on the default EventBus so
     * subscribers elsewhere can react.
     */
    private val unCollectPost: UnCollectPost = UnCollectPost(object : AsyCallBack<BaseDataResult?>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult?) {
            if (result!!.code == HttpCodes.SUCCESS) {
                //成功后更改收藏状态（此刻点击肯定是已收藏,才会进入取消收藏接口）
                isCollect = !isCollect
                refreshUIByCollect()
                // 发送取消收藏的事件
                EventBus.getDefault().post(CollectChangeEvent(1))
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })

    /**
     * Always asks for the first page; there is no paging on this screen.
     */
    private fun goodListPost() {
        goodListPost.page = 1
        goodListPost.recommend = "2"
        goodListPost.execute()
    }

    /**
     * Sets the top drawable of collect_tv from isCollect; the other drawable slots are cleared to
     * null.
     */
    fun refreshUIByCollect() {
        findViewById<TextView>(R.id.collect_tv).setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(context, if (isCollect) R.drawable.x4 else R.drawable.x3),
            null,
            null
        )
    }

    /**
     * The one attribute bean shared by the detail callback, getAttr's callback and both attribute
     * dialogs. Each writer overwrites fields in place.
     */
    var itemSelectGoodsAttrBean = SelectGoodsAttrBean()

    /**
     * 底部选择参数框
     */
    fun showBottomParamsDialog(item: SelectGoodsAttrBean) {
        // Created only once, with the first bean passed in. On later calls, only the isBuy flag
        // and the empty-list flag are refreshed.
        if (selectParamsDialog == null) {
            selectParamsDialog =
                object : SelectGoodsAttrDialog(context, item) {
                    override fun onChooseParams(
                        param_id: String?,
                        param_value: String?
                    ) {
                    }

                    override fun onChooseParams(item: GoodsAttrItemData?) {}

                    // Merges the chosen attribute into the pending order list, matched by
                    // goods_attr_id. Example: an existing row with num "2" and a new choice of "3"
                    // becomes "5". A new id appends a copied row instead. Non-numeric num strings
                    // throw from toInt.
                    override fun onChooseParams(item: ConfirmOrderWithGoodsItem?) {

                        val list: MutableList<ConfirmOrderWithGoodsItem> =
                            confirmOrderWithGoodsItemList
                        var isHasItem = false
                        var selectIndex = -1
                        // Scans the whole list, so with duplicates the last match wins. The merge
                        // step keeps ids unique, so normally at most one row matches.
                        for (i in list.indices) {
                            if (list.get(i).goods_attr_id.equals(item!!.goods_attr_id)) {
                                isHasItem = true
                                selectIndex = i
                            }
                        }
                        if (isHasItem) {
                            //已存在
                            //更新数量
                            val oldNumber = list[selectIndex].num
                            val nowNum = item!!.num
                            val newNum = oldNumber.toInt() + nowNum.toInt()
                            Log.i(
                                "i", "onChooseParamstotal" +
                                        confirmOrderWithGoodsItemList.size + "&&" +
                                        oldNumber.toInt() + "+" +
                                        nowNum.toInt() +
                                        "=" +
                                        newNum
                            )
                            list[selectIndex].num = newNum.toString()
                        } else {
                            //不存在
                            val confirmOrderWithGoodsItem = ConfirmOrderWithGoodsItem()
                            confirmOrderWithGoodsItem.picurl = item!!.picurl
                            confirmOrderWithGoodsItem.saleprice = item.saleprice
                            confirmOrderWithGoodsItem.attr = item.attr
                            confirmOrderWithGoodsItem.attr_detail = item.attr_detail
                            confirmOrderWithGoodsItem.num = item.num
                            confirmOrderWithGoodsItem.goods_attr_id = item.goods_attr_id
                            list.add(confirmOrderWithGoodsItem)
                        }
                        // Opens the order list over the current state, then closes this dialog.
                        confirmOrderWithGoodsListDialog(confirmOrderWithGoodsItemList)
                        dismiss()
                    }
                }
        }
        // Calls made while the dialog is already visible are ignored, so flags are not changed
        // under the user.
        if (!selectParamsDialog!!.isShowing) {
            selectParamsDialog!!.refreshParams(item.isBuy, )
            // The second refresh flag is true only when no goods have been picked yet.
            selectParamsDialog!!.refreshParams2(confirmOrderWithGoodsItemList.size == 0)
            selectParamsDialog!!.show()
        }
    }


    /**
     * 底部选择参数框
     */
    fun showBottomParamsDialogMax(item: SelectGoodsAttrBean) {
        // Top-level attribute dialog, created once from the first bean passed in. Each show
        // refreshes it with the current bean.
        if (selectParamsDialogMax == null) {
            selectParamsDialogMax =
                object : SelectGoodsAttrDialogMax(context, item) {
                    override fun onChooseParams(
                        param_id: String?,
                        param_value: String?
                    ) {
                    }

                    override fun onChooseParams(item: GoodsAttrItemData?) {}

                    // If goods were already picked, this jumps straight to the order list.
                    // Otherwise it clears every attribute value's selected flag and opens the
                    // single-attribute dialog on a clean slate.
                    override fun onSelectMatchGoods() {
                        if (confirmOrderWithGoodsItemList.size > 0) {
                            confirmOrderWithGoodsListDialog(confirmOrderWithGoodsItemList)
                        } else {
                            //清空以前的选择缓存
                            for (index in item!!.list.indices) {
                                for (i in item.list[index].attrs!!) {
                                    i.isSelected = false
                                }
                            }
                            showBottomParamsDialog(item)
                        }
                        dismiss()
                    }
                }
        }
        // As with the other dialog, a call made while it is visible does nothing.
        if (!selectParamsDialogMax!!.isShowing) {
            selectParamsDialogMax!!.refreshParams(item)
            selectParamsDialogMax!!.show()
        }
    }

    /**
     * Goods type code from the GOODS_TYPE extra. The branch comments in the detail callback give
     * the meanings: 1 normal, 2 limited-time, 3 group, 4 special area. getAttr's callback may
     * rewrite the bean's copy, but never this field.
     */
    var goodType = "1"

    private val goodsPinkPost = GoodsPinkPost(object : AsyCallBack<GoodsPinkResult?>() {
        override fun onSuccess(toast: String, type: Int, result: GoodsPinkResult?) {
            if (result!!.code == HttpCodes.SUCCESS) {
                if (result.data != null && result.data.size > 0) {
                    initComboUser(result.data)
                    findViewById<LinearLayout>(R.id.pink_views).visibility = View.VISIBLE
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            initComboUser(LaunchComboUserItem.getTestData(5))
            findViewById<LinearLayout>(R.id.pink_views).visibility = View.VISIBLE
        }
    })

    /**
     * Group mode is decided only by goodType "3". It changes the status numbers that onclick
     * passes to getAttr.
     */
    fun isGroupGoods(): Boolean  {
        return goodType == "3"
    }

    /**
     * 底部参数框
     */
    fun showGoodsParamsDialog(goods_param: List<GoodsParamsItem>) {
        // Builds a new parameters dialog on every tap. Finishing it does nothing extra.
        val dialog = object : GoodsParamsDialog(context, goods_param!!) {
            override fun onComplete() {

            }
        }
        dialog.show()
    }


    /**
     * 独买数据 用于非拼团商品，独买提交订单
     */
    var confirmOrderWithGoodsItemList: MutableList<ConfirmOrderWithGoodsItem> = ArrayList()


    /**
     * 底部展示多商品订单
     */
    fun confirmOrderWithGoodsListDialog(list: MutableList<ConfirmOrderWithGoodsItem>) {
        // Builds a new order-list dialog each time, showing the same shared list. Continuing
        // reopens the attribute dialog; completing turns the rows into a ConfirmOrderData and
        // starts ConfirmOrderActivity.
        val dialog = object : ConfirmOrderWithGoodsListDialog(context, list) {
            override fun onContinue() {
                //继续选品
                showBottomParamsDialog(itemSelectGoodsAttrBean)
            }

            override fun onComplete() {
                // order_type comes from the bean, so a group item bought singly is sent as "1"
                // because getAttr's status 2 set that. k_id is non-"0" only after a status 4
                // request.
                val confirmOrderData = ConfirmOrderData()
                confirmOrderData.order_type = itemSelectGoodsAttrBean.goodType
                confirmOrderData.k_id = itemSelectGoodsAttrBean.k_id
                //商品参数
                val orders: MutableList<ConfirmOrderGoodsParamItem> = ArrayList()
                // Every row is sent with the page's goods_id and differs only by goods_attr_id and
                // number. The rows are serialized with Gson into one JSON string in goods_param,
                // and order_type and k_id follow the choice on itemSelectGoodsAttrBean.
                for (i in list) {
                    var order = ConfirmOrderGoodsParamItem()
                    order.goods_id = goods_id
                    order.number = i.num
                    order.goods_attr_id = i.goods_attr_id
                    orders.add(order)
                }
                confirmOrderData.goods_param = Gson().toJson(orders)

                // The order travels as a Serializable extra under the key "ConfirmOrderData". The
                // pending list is not cleared here.
                context.startActivity(
                    Intent(context, ConfirmOrderActivity::class.java).putExtra(
                        "ConfirmOrderData",
                        confirmOrderData as Serializable
                    )
                )
            }
        }
        dialog.show()
    }

    /**
     * initViews must come before initData: the lateinit adapters and listeners it sets are used
     * when the detail request returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_detail)
        // Creates the lifecycle provider that countdown subscriptions bind to, before any request
        // can start a timer.
        provider = AndroidLifecycle.createLifecycleProvider(this)
        initViews()
        WebViewUtil.setBackgroundNull(this, findViewById<WebView>(R.id.webView))
        initData()
    }

    /**
     * Switches the title bar between transparent with white icons over the banner, and white with
     * dark icons once scrolled past it.
     */
    private fun refreshTitleViews(isVisible: Boolean) {
        setTitleBackground(if (isVisible) R.color.white else R.color.transparent)
        setLeftButtonImg(if (isVisible) R.mipmap.icon_base_title_back else R.mipmap.icon_base_title_white)
        setRightImg2(if (isVisible) R.drawable.share_icon_black else R.drawable.share_icon_wihte)
    }


    /**
     * Reads the banner height that the pre-draw listener recorded.
     */
    fun getHeaderViewHeight() = headerViewHeight
    fun setHeaderViewHeight(value: Int) {
        headerViewHeight = value
    }

    /**
     * The share icon does nothing until a detail load has supplied a non-empty share link.
     */
    override fun onRightClick2(view: View) {
        super.onRightClick2(view)
        if (!TextUtil.isNull(toInviteWeb)) {
            share()
        }
    }

    /**
     * Shares the link with the goods title and an empty second text argument. This activity
     * receives the platform result callbacks.
     */
    fun share() {
        shareDialog = object : ShareDialog(this@GoodsDetailActivity, toInviteWeb, "" , goodsTitle) {

        }
        shareDialog!!.setPlatformActionListener(this@GoodsDetailActivity)
        if (shareDialog != null && !shareDialog!!.isShowing) {
            shareDialog!!.show()
        }
    }

    /**
     * Sets up the title style, banner measuring, scroll-driven title changes, the avatar and
     * recommendation lists, and pull-to-refresh. None of it depends on server data.
     */
    fun initViews() {
        //初始化渐变色
        refreshTitleViews(false)

        //获取首页图片高度，以便设置标题背景白色
        findViewById<FrameLayout>(R.id.banner_views).viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            // Records the banner height once and removes itself. Returning false cancels that
            // single draw pass; the next frame draws normally.
            override fun onPreDraw(): Boolean {
                headerViewHeight = findViewById<FrameLayout>(R.id.banner_views).height
                findViewById<FrameLayout>(R.id.banner_views).viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })

        // Once scrolled at least the banner's height, the title turns opaque; above that, it stays
        // transparent.
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            this@GoodsDetailActivity.refreshTitleViews(scrollY >= headerViewHeight)
        }

        //banner 轮播
        findViewById<Banner<*, *>>(R.id.item_home_banner).addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the dot indicator and the counter text in step with the selected banner page.
            override fun onPageSelected(position: Int) {
                refreshBannerCurrentPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        //拼团用户头像
        initDoughCountViews()

        // Horizontal layout for the recommended-goods row.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        findViewById<RecyclerView>(R.id.new_recyclerView).layoutManager = linearLayoutManager

        newAdapter = MajorRecommendGoodsAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.new_recyclerView).adapter = newAdapter
        // Opens another detail screen with only GOODS_ID, so the new screen gets no GOODS_TYPE or
        // K_ID extra.
        newAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val item = newAdapter.getItem(position)
            startActivity(
                Intent(
                    context,
                    GoodsDetailActivity::class.java
                ).putExtra("GOODS_ID", item.goods_id)
            )
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(
            R.color.main_color,
            R.color.blue,
            R.color.text_green,
            R.color.red_orange
        )
        // Pull-to-refresh drops the group selection and removes the K_ID extra. Without this,
        // initData would restore the old k_id, and the recommendation callback would reopen the
        // join dialog.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            k_id = "0"
            intent.removeExtra("K_ID")
            initData()
        }
    }

    /**
     * Marks the dot at position black and all others gray, then writes "position+1/banner_size"
     * into the counter.
     */
    private fun refreshBannerCurrentPosition(position: Int) {
        val img_count = findViewById<LinearLayout>(R.id.headerIndicatorLayout).childCount
        if (img_count > 0) {
            for (i in 0 until img_count) {
                val imgView = findViewById<LinearLayout>(R.id.headerIndicatorLayout).getChildAt(i) as ImageView
                imgView.setImageResource(if (i == position) R.mipmap.dot_black else R.mipmap.dot_dark_gray)
            }
        }
        findViewById<TextView>(R.id.bannerTotalAndPosition).text =
            MoneyUtils.setViewPagerPosition(((position + 1).toString()) + "/" + banner_size)
    }

    /**
     * Reads the three extras on every call, including refresh. Empty values are normalized by the
     * TextUtil helpers.
     */
    fun initData() {
        id_2 = TextUtil.replaceEmpty2(intent.getStringExtra(
            "GOODS_ID"
        ))
        //商品类型
        goodType = TextUtil.replaceEmptyGoodsType(intent.getStringExtra(
            "GOODS_TYPE"
        ))
        k_id = TextUtil.replaceEmptyNumValue(intent.getStringExtra(
            "K_ID"
        ))
        Log.i("i", "k_id-" + k_id)
        val url: String
        // Chooses the endpoint and the request field that receives id_2. Example: type "3" with id
        // "12" sets pink_id "12" and uses pink_activity/detail. Unknown types use the normal goods
        // URL but set no id field.
        when (goodType) {
            "1" -> {
                storeDetailPost.goods_id = id_2
                url = "Goods/goods_detail"
            }

            "3" -> {
                storeDetailPost.pink_id = id_2
                url = "pink_activity/detail"
            }

            "4" -> {
                storeDetailPost.special_id = id_2
                // Special-area and limited-time goods show only the buy button.
                findViewById<TextView>(R.id.add_car).visibility = View.GONE
                url = "special_activity/detail"
            }

            "2" -> {
                // Limited-time detail also needs the limit_interval_id extra, which is read
                // straight from the intent.
                storeDetailPost.limit_interval_id =
                    TextUtil.replaceEmpty2(intent.getStringExtra("limit_interval_id"))
                storeDetailPost.limit_id = id_2
                findViewById<TextView>(R.id.add_car).visibility = View.GONE
                url = "limit_activity/detail"
            }

            else -> {
                url = "Goods/goods_detail"
            }
        }
        // The URL must be set before execute, because one request object serves all four
        // endpoints.
        storeDetailPost.setUrl(url)
        storeDetailPost.execute()
    }

    /**
     * Shown when a countdown completes: the zeroed text is written, and then the view is hidden.
     */
    fun resetLimitTime(timeTv: TextView) {
        timeTv.text = "剩余:00:00:00"
        timeTv.visibility = View.GONE
    }

    /**
     * 处理限时商品
     */
    private fun setLimitCutDownTime(limitCutDownTime: Long, timeTv: TextView) {
        // intervalRange emits 0 up to count-1, once per second, starting at once, and each tick
        // shows the remaining count minus the tick. Example: 3 shows 3, 2, 1, then completes and
        // hides the view. A count of 0 emits nothing and goes straight to completion; a negative
        // count makes intervalRange throw IllegalArgumentException.
        var limitDisposable: Disposable? = null
        val consumer: Flowable<Long> =
            Flowable.intervalRange(0, limitCutDownTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext { aLong: Long? ->
                    setSecond(limitCutDownTime - aLong!!, timeTv)
                }.doOnComplete {
                    resetLimitTime(timeTv)
                    // Disposes its own subscription on completion. The variable is assigned only
                    // after subscribe returns, so this check guards against reading it before
                    // then.
                    if (limitDisposable != null) {
                        limitDisposable!!.dispose()
                    }
                }
        // Bound to the activity lifecycle through provider, so ticks stop when the matching
        // lifecycle event arrives, even if the list was never cleared.
        limitDisposable =
            consumer.compose(provider!!.bindToLifecycle<Any>() as FlowableTransformer<Long, Long>?)
                .subscribe()
        // Registered so the next detail load can stop this timer.
        limitDisposable?.let { limitDisposables.add(it) }
    }

    /**
     * The value is a count of seconds split into days, hours, minutes and seconds. Example: 93784
     * gives 1 day, 2 h, 3 min, 4 s, shown as 01天02:03:04. The day part is left out when it is 0.
     */
    private fun setSecond(millisUntilFinished: Long, timeTv: TextView) {
        val day = (millisUntilFinished / 24 / 3600).toInt()
        val hour = (millisUntilFinished / 3600 - (day * 24).toLong()).toInt()
        val minute = (millisUntilFinished / 60 - (day * 24 * 60).toLong() - (hour * 60).toLong()).toInt()
        val second = (millisUntilFinished / 1 - (day * 24 * 60 * 60).toLong() - (hour * 60 * 60).toLong() - (minute * 60).toLong()).toInt()
        var dayStr = day.toString()
        var hourStr = hour.toString()
        var minuteStr = minute.toString()
        var secondStr = second.toString()
        if (day < 10) {
            dayStr = "0$day"
        }
        if (hour < 10) {
            hourStr = "0$hour"
        }
        if (minute < 10) {
            minuteStr = "0$minute"
        }
        if (second < 10) {
            secondStr = "0$second"
        }
        // Logs every tick at error level through LogUtils.
        LogUtils.e("day:$dayStr hour:$hourStr minute:$minuteStr second:$secondStr ")
        timeTv.text = "剩余:" + (if (day > 0) "${dayStr}天" else "") + hourStr + ":" + minuteStr + ":" + secondStr
    }

    /**
     * Builds the pager list with the video first, as a type 2 item, followed by the images. Each
     * call installs a new adapter and a new page listener, and resets the counter to 1 of the new
     * total.
     */
    fun setBannerData2(list: List<BannerItem>, video: String) {
        val bannerList : MutableList<BannerItem> = ArrayList()
        if (!TextUtil.isNull(video)) {
            val item = BannerItem()
            item.video_url = video
            item.type = 2
            bannerList.add(item)
        }
        bannerList.addAll(list)

        val pagerAdapter = PhotoPagerAdapter(bannerList, context)
        findViewById<MyViewPage>(R.id.myViewPage).setAdapter(pagerAdapter)
        val img_count = bannerList.size
        // Removes the listener from the previous load so only the current list answers page
        // changes.
        bannerPageListener?.let { findViewById<MyViewPage>(R.id.myViewPage).removeOnPageChangeListener(it) }
        bannerPageListener = object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Uses the list captured in this call. Example: with a video and 3 images, page 0
                // is the video and the counter shows "1/4".
                onBannerPageChanged(bannerList[position], position, img_count)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        findViewById<MyViewPage>(R.id.myViewPage).addOnPageChangeListener(bannerPageListener!!)
        findViewById<TextView>(R.id.bannerTotalAndPosition).text =
            MoneyUtils.setViewPagerPosition("1/$img_count")
        findViewById<TextView>(R.id.bannerTotalAndPosition).visibility = View.VISIBLE
    }

    /**
     * Starts shared video playback on a video page and pauses it on image pages. Any exception
     * from the player manager is swallowed.
     */
    fun onBannerPageChanged(item: BannerItem, position: Int, imgCount: Int) {
        val isVideo = !TextUtil.isNull(item.video_url)
        if (isVideo) {
            try {
                GSYVideoManager.instance().start()
            } catch (ex: Exception) {
            }
        } else {
            try {
                GSYVideoManager.instance().pause()
            } catch (ex: Exception) {
            }
        }
        findViewById<TextView>(R.id.bannerTotalAndPosition).text =
            MoneyUtils.setViewPagerPosition((position + 1).toString() + "/" + imgCount)
    }

    /**
     * Releases the shared media player when the screen is destroyed; errors are ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            GSYVideoManager.instance().releaseMediaPlayer()
        } catch (ex: Exception) {
        }
    }

    /**
     * Pauses the shared player whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        try {
            GSYVideoManager.instance().pause()
        } catch (ex: Exception) {
        }
    }

    /**
     * Resumes the shared player on every return to the foreground, even when the current banner
     * page is an image.
     */
    override fun onResume() {
        super.onResume()
        try {
            GSYVideoManager.instance().start()
        } catch (ex: Exception) {
        }
    }

    /**
     * Central click handler for the detail page's buttons. Add, buy and collect first send
     * logged-out users to login and then stop.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.goods_params -> showGoodsParamsDialog(goods_param)
            // Without a brand id, the brand entry does nothing.
            R.id.home_tv -> if (!TextUtil.isNull(brand_id)) {
                startVerifyActivity(
                    BrandGoodListGridWithScreenActivity::class.java,
                    Intent().putExtra("BRAND_ID", brand_id)
                )
            }
            R.id.service_tv -> {
                //客服通道地址
                serviceUrlPost.business_list_id = store_id
                // The business id must be set before execute; the boolean argument becomes the
                // request's type.
                serviceUrlPost.execute(true)
            }
            R.id.add_car -> {
                //加入会话车
                if (!LoginUtil.isLogin()) {
                    LoginUtil.toLogin(context)
                    return
                }

                // Normal goods add with status 1; group goods buy singly with status 2.
                if (isGroupGoods()) getAttr(2) else getAttr(1);
            }
            R.id.buy_now -> {
                //立即购买
                if (!LoginUtil.isLogin()) {
                    LoginUtil.toLogin(context)
                    return
                }

                // Normal goods buy with status 2; group goods launch a group with status 3.
                if (isGroupGoods()) getAttr(3) else getAttr(2);
            }
            R.id.collect_tv -> {
                //收藏/取消收藏
                if (!LoginUtil.isLogin()) {
                    LoginUtil.toLogin(context)
                    return
                }
                // Sends type 1, which the inline comment marks as goods. The flag flips only when
                // the server answers with success.
                if (isCollect) {
                    //调取取消收藏接口
                    unCollectPost.goods_id = goods_id
                    unCollectPost.type = 1 //收藏商品
                    unCollectPost.execute()
                } else {
                    //调取收藏接口
                    collectPost.goods_id = goods_id
                    collectPost.type = 1
                    collectPost.execute()
                }
            }
            R.id.tv_all_comment_btn -> {
                // Opens the full comment list for the server-side goods_id, passed under the
                // normal_params key.
                startVerifyActivity(AllCommentActivity::class.java, Intent().putExtra("normal_params", goods_id))
            }
        }
    }

    /**
     * Shows a success toast for any platform and action; the result map is ignored.
     */
    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        ToastUtils.showShort("分享成功")
    }

    override fun onCancel(platform: Platform?, action: Int) {
        ToastUtils.showShort("分享取消")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        ToastUtils.showShort("分享失败")
    }

    private fun refreshUIByGoodsType(goods_type: String) {}

    fun setBannerData(list: List<String>) {}
}
