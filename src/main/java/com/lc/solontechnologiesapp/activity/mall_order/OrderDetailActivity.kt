/*
 * Shows one mall order's details and lets the user act on it. The order id comes from the
 * "normal_params" intent extra. initData sends it through listPost, whose success callback fills
 * the screen, stores order_sn and the goods fields of item, and shows the bottom buttons the
 * server flags allow. Taps in onclick start cancel, confirm-receipt, delete or pay requests keyed
 * by id_2 or order_sn; cancel and confirm reload the detail and post OrderDataEvent, while delete
 * posts the event and closes the screen. Refund, evaluation and payment-result events also trigger
 * a reload.
 */
package com.lc.solontechnologiesapp.activity.mall_order

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.form_submit_with_img.CorporateAccountActivity
import com.lc.solontechnologiesapp.activity.list_timeline.LogisticsDetailsActivity
import com.lc.solontechnologiesapp.activity.mall_after_sale.ApplyAfterSaleActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.AllOrderChildAdapter
import com.lc.solontechnologiesapp.api.mall_goods.GoPayOrderPost
import com.lc.solontechnologiesapp.api.mall_goods.OrderCancelPost
import com.lc.solontechnologiesapp.api.mall_goods.OrderDeletePost
import com.lc.solontechnologiesapp.api.mall_goods.OrderDetailPost
import com.lc.solontechnologiesapp.api.mall_goods.OrderTakPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.OrderPayActivity
import com.lc.solontechnologiesapp.bean_entity.LogisticsPostData
import com.lc.solontechnologiesapp.bean_entity.OrderGoodsItemData
import com.lc.solontechnologiesapp.bean_entity.OrderItemData
import com.lc.solontechnologiesapp.bean_entity.picker.PayTypeItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.configs.OrderStatus
import com.lc.solontechnologiesapp.configs.PayTypesData
import com.lc.solontechnologiesapp.dialog.SelectPayTypeDialog
import com.lc.solontechnologiesapp.eventbus.ApplyRefundEvent
import com.lc.solontechnologiesapp.eventbus.OrderDataEvent
import com.lc.solontechnologiesapp.eventbus.OrderEvaluateEvent
import com.lc.solontechnologiesapp.eventbus.PayResultEvent
import com.lc.solontechnologiesapp.httpresult.GgoToPayOrderResult
import com.lc.solontechnologiesapp.httpresult.OrderDetailResult
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderInfoData
import com.lc.solontechnologiesapp.utils.ArrayUtil
import com.lc.solontechnologiesapp.utils.ClipBoardUtil
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TelUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.my_views.ViewMoreTextView2
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Intent

/**
 * Builds on OrderPayActivity and uses inherited helpers such as appPayParamsPost,
 * appAliPayParamsPost, startVerifyActivity and setTitleName.
 */
class OrderDetailActivity : OrderPayActivity() {



    /**
     * Number of goods rows shown while the list is collapsed. ArrayUtil.isMax compares the list
     * against it to decide whether the expand toggle appears.
     */
    private val DEFAULT_VISIBLE_COUNT = 4

    /**
     * Created empty in initViews and refilled with setNewInstance on every detail load and every
     * toggle. onCreate calls initViews before initData, so the adapter exists before any response
     * can arrive.
     */
    private lateinit var mListAdapter: AllOrderChildAdapter

    /**
     * Order id read from the intent on each initData call. It keys the detail, cancel, confirm,
     * pay, after-sale and logistics requests, and it stays empty until initData first runs.
     */
    private var id_2: String = ""
    /**
     * Numbers dialed by the contact and dial_number taps. While a number is empty, a tap only
     * shows a toast.
     */
    private var phone:String=""
    private var title:String = ""

    /**
     * Order number copied from the last successful detail response. Delete and the copy button use
     * it, so it is empty until a load succeeds.
     */
    private var order_sn:String=""
    private var pay_amount: String=""
    private var phone2:String=""

    /**
     * A single object whose goods fields are overwritten on each successful load and passed
     * serialized to SendCommentActivity. A tap before the first load passes a default-constructed
     * OrderItemData.
     */
    private var item : OrderItemData = OrderItemData()

    /**
     * Order matters: the layout must be set before initViews looks up views, and initViews must
     * create the adapter before initData starts the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        setTitleName("订单详情")
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        initData()
    }

    fun initViews() {
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        // Pull-to-refresh reloads the detail. The request is asynchronous, so spentTime measures
        // only how long it took to start. listPost's onEnd also finishes the refresh once the
        // response ends.
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout ->
            var currentTime = System.currentTimeMillis()
            initData()
            var spentTime: Int = (System.currentTimeMillis() - currentTime).toInt()
            refreshLayout.finishRefresh(spentTime)
        }
        // Load-more is disabled just above. This listener still finishes with a delay of at least
        // 1000 ms; for example, a spentTime of 3 gives 1000.
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout ->
            var currentTime = System.currentTimeMillis()
            var spentTime: Int = (System.currentTimeMillis() - currentTime).toInt()
            refreshLayout.finishLoadMore(if (spentTime > 1000) spentTime else 1000)
        }

        mListAdapter = AllOrderChildAdapter(arrayListOf())
        mListAdapter.addChildClickViewIds(R.id.item_order_cancel_tv)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemData: OrderGoodsItemData = adapter.data[position] as OrderGoodsItemData
            view.id
        }
        findViewById<com.lc.solontechnologiesapp.view.BaseRecyclerView>(R.id.more_order_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<com.lc.solontechnologiesapp.view.BaseRecyclerView>(R.id.more_order_recyclerView).setAdapter(mListAdapter)
    }

    /**
     * Re-reads the extra on every call, so refreshes and events reload the same order. The shared
     * listPost object is updated and executed again rather than rebuilt.
     */
    fun initData() {
        id_2 = TextUtil.replaceEmpty2(intent.getStringExtra("normal_params"))
        listPost.goods_order_id = id_2
        listPost.execute()

    }

    @Subscribe
    public fun onEvent(event: ApplyRefundEvent) {
        initData()
    }

    @Subscribe
    public fun onEvent(event: OrderEvaluateEvent) {
        initData()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPayResultEvent(event: PayResultEvent) {
        if (event.type == 0) {
            initData()
        }
    }

    /**
     * Dispatches taps by view id. Each branch reuses stored state (id_2, order_sn, item, phone),
     * so a tap before the first successful load sends empty or default values.
     */
    fun onclick(v: View) {
        when (v.id) {
            //选择付款方式
            R.id.order_detail_pay_tv -> showPayTypeDialog()
            // Pays directly with way "3" and skips the picker. The block is visible only when the
            // loaded order's way is PAY_WAY_3.
            R.id.corporate_account_info_views -> goPayOrderPost(PAY_WAY_3)
            //确认收货
            R.id.order_detail_confirm_tv -> orderTakPost()
            //取消订单
            R.id.order_detail_cancel_tv -> orderCancelPost()
            //售后
            R.id.order_detail_after_sale_tv -> startVerifyActivity(ApplyAfterSaleActivity::class.java, Intent().putExtra("normal_params", id_2));
            //评论
            R.id.order_detail_comment_tv -> startVerifyActivity(SendCommentActivity::class.java, Intent().putExtra("normal_params", item as Serializable));
            //删除
            R.id.order_detail_del_tv -> {
                // Delete is keyed by the order number, unlike cancel and confirm, which send id_2.
                orderDeletePost.order_sn = order_sn
                orderDeletePost.execute()
            }
            //拨打电话
            R.id.contact -> if (!TextUtils.isEmpty(phone)) {
                // Asks for CALL_PHONE on every tap and dials only if it is granted. A denial does
                // nothing.
                PermissionUtils.permission("android.permission.CALL_PHONE").callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        TelUtils.call(context, phone)
                    }
                    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {}
                }).request()
            } else {
                ToastUtils.showShort("暂无电话")
            }

            R.id.dial_number -> if (!TextUtils.isEmpty(phone2)) {
                PermissionUtils.permission("android.permission.CALL_PHONE").callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        TelUtils.call(context, phone2)
                    }
                    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {}
                }).request()
            } else {
                ToastUtils.showShort("暂无电话")
            }
            R.id.order_detail_logistics_tv -> {
                // Opens the logistics timeline for this order id, tagged with type "order".
                val data = LogisticsPostData()
                data.order_id = id_2
                data.type = "order"
                LogisticsDetailsActivity.launchActivity(context, data)
            }
            //复制订单号
            R.id.footer_order_copy_tv -> ClipBoardUtil.copy(context, order_sn)
        }
    }

    /**
     * 确认收货
     */
    fun orderTakPost() {

        // Sets the id on the shared request before execute, so the request always targets the
        // order currently loaded.
        orderTakPost.goods_order_id = id_2
        orderTakPost.execute()

    }

    private val listPost = OrderDetailPost(object : AsyCallBack<OrderDetailResult>() {

        // Calls super first, then stops both the refresh and load-more animations when the request
        // ends.
        override fun onEnd(toast: String, type: Int) {
            super.onEnd(toast, type)
            findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
        }

        override fun onSuccess(toast: String, type: Int, result: OrderDetailResult) {
            // The scroll view becomes visible only on a success code, even when data is null. On
            // any other code only the toast is shown.
            if (result.code == HttpCodes.SUCCESS) {
                val detailData: OrderDetailResult.ResultData? = result.data
                if (detailData != null) {
                    val status = detailData.status
                    val status_des = detailData.status_des
                    val wayText = TextUtil.replaceEmptyNumValue(detailData.way)
                    // Hides the corporate-account block before checking the way, so a reload after
                    // the way changes clears the block again.
                    findViewById<LinearLayout>(R.id.corporate_account_info_views).visibility = View.GONE
                    when (wayText) {
                        PAY_WAY_3 -> {
                            findViewById<LinearLayout>(R.id.corporate_account_info_views).visibility = View.VISIBLE
                        }
                    }
                    // Title is the status text from OrderStatus followed by a fixed suffix, and it
                    // replaces the initial title once data arrives.
                    setTitleName(OrderStatus.statusString(status, false, status_des) + "订单")

                    GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(detailData.goods_picurl), findViewById<RoundedImageView>(R.id.order_detail_goods_img))
                    findViewById<TextView>(R.id.order_detail_goods_title_tv).text = TextUtil.replaceEmpty(detailData.goods_title)
                    val number = TextUtil.replaceEmptyNumValue(detailData.number)
                    val kind_num = TextUtil.replaceEmptyNumValue(detailData.kind_num)
                    // Count text is built from the number of kinds and the total quantity.
                    findViewById<TextView>(R.id.order_detail_goods_num_tv).text = MyTextUtil.getTotalGoodsCountText(kind_num, number)

                    val isMore: Boolean = ArrayUtil.isMax(detailData.order_goods_list, DEFAULT_VISIBLE_COUNT)
                    findViewById<ViewMoreTextView2>(R.id.viewMoreTextView).visibility = if (isMore) View.VISIBLE else View.GONE
                    // The listener is replaced on each load and captures that load's detailData.
                    // The open state therefore lives on the response object, and a reload starts
                    // from the new object's isOpened value.
                    findViewById<ViewMoreTextView2>(R.id.viewMoreTextView).setOnClickListener {
                        detailData.isOpened = !detailData.isOpened
                        findViewById<ViewMoreTextView2>(R.id.viewMoreTextView).setOpen(detailData.isOpened)
                        mListAdapter.setNewInstance(if (detailData.isOpened) detailData.order_goods_list else OrderGoodsItemData.getRealDataByCount(DEFAULT_VISIBLE_COUNT, detailData.order_goods_list))
                    }
                    // Fills the list: the full list when opened, otherwise the first
                    // DEFAULT_VISIBLE_COUNT rows through getRealDataByCount.
                    mListAdapter.setNewInstance(if (detailData.isOpened) detailData.order_goods_list else OrderGoodsItemData.getRealDataByCount(DEFAULT_VISIBLE_COUNT, detailData.order_goods_list))

                    findViewById<TextView>(R.id.address_name_tv).text = TextUtil.replaceEmpty(detailData.username)
                    findViewById<TextView>(R.id.address_phone_tv).text = TextUtil.replaceEmpty(detailData.mobile)
                    val textAddress = TextUtil.replaceEmpty(detailData.location_region)
                    findViewById<TextView>(R.id.address_province_tv).text = textAddress
                    findViewById<TextView>(R.id.address_address_tv).text = TextUtil.replaceEmpty(detailData.address)

                    // Builds HTML text with the label in gray and the total item count in
                    // brackets.
                    findViewById<TextView>(R.id.total_count_tv).text = TextUtil.getHtmlTextview(context, R.color.text_gray_dark, "商品总价", "(共计" + number + "件商品)", "")
                    findViewById<TextView>(R.id.total_amount_tv).text = MoneyUtils.getYMoney2(detailData.total_amount)
                    findViewById<TextView>(R.id.freight_tv).text = MoneyUtils.getYMoney2(detailData.freight)
                    // Keeps the payable money normalized by replaceEmptyNumValue and shows the
                    // same value.
                    pay_amount = TextUtil.replaceEmptyNumValue(detailData.money)
                    findViewById<TextView>(R.id.pay_amount_tv).text = MoneyUtils.getYMoney2(pay_amount)
                    val discount = TextUtil.replaceEmptyNumValue(detailData.discount)
                    // Discount and points deduction use getYMoney3, while the amounts above use
                    // getYMoney2.
                    findViewById<TextView>(R.id.discount_tv).text = MoneyUtils.getYMoney3(discount)
                    val integral_price = TextUtil.replaceEmptyNumValue(detailData.integral_price)
                    findViewById<TextView>(R.id.integral_price_tv).text = MoneyUtils.getYMoney3(integral_price)
                    val getIntegral = TextUtil.replaceEmptyNumValue(detailData.get_integral)
                    findViewById<TextView>(R.id.get_integral_tv).text = "获得" + getIntegral + "积分"
                    findViewById<TextView>(R.id.content_tv).text = TextUtil.replaceEmpty(detailData.content)
                    // Delete and copy-to-clipboard both depend on this assignment.
                    order_sn = TextUtil.replaceEmpty2(detailData.order_number)
                    findViewById<TextView>(R.id.footer_order_number_tv).text = order_sn
                    findViewById<TextView>(R.id.create_time_tv).text = TextUtil.replaceEmpty(detailData.create_time)
                    findViewById<TextView>(R.id.pay_time_tv).text = TextUtil.replaceEmpty(detailData.pay_time)


                    // Each button is driven by its own server flag and shows only when the flag is
                    // exactly 1. For example, can_pay=1 with every other flag at 0 shows a bar
                    // with only the pay button.
                    val isShowCancel: Boolean = detailData.can_cancel == 1
                    val isShowPay: Boolean = detailData.can_pay == 1
                    val isShowConfirm: Boolean = detailData.can_delivery == 1
                    val isShowLogistics: Boolean = detailData.can_wuliu == 1
                    val isShowComment: Boolean = detailData.can_evaluate == 1
                    val isShowAfterSale: Boolean = detailData.can_refund == 1

                    // The bar appears if any flag is set. The delete button has no flag here, so
                    // this path always hides it.
                    findViewById<LinearLayout>(R.id.order_bottom_layout).visibility = if (isShowCancel || isShowPay || isShowConfirm || isShowLogistics || isShowComment || isShowAfterSale) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.order_detail_del_tv).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_cancel_tv).visibility = if (isShowCancel) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.order_detail_pay_tv).visibility = if (isShowPay) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.order_detail_after_sale_tv).visibility = if (isShowAfterSale) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.order_detail_logistics_tv).visibility = if (isShowLogistics) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.order_detail_confirm_tv).visibility = if (isShowConfirm) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.order_detail_comment_tv).visibility = if (isShowComment) View.VISIBLE else View.GONE

                    var goods_id = TextUtil.replaceEmpty2(detailData.goods_id)

                    // Refreshes the object handed to the comment screen with this order's goods,
                    // id and counts.
                    item.goods_id = goods_id
                    item.goods_order_id = id_2
                    item.cover_url = TextUtil.replaceEmpty2(detailData.goods_picurl)
                    item.goods_title = TextUtil.replaceEmpty3(detailData.goods_title)
                    item.kind_num = kind_num
                    item.number = number
                }
                findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.VISIBLE
            } else {
                ToastUtils.showShort(toast)
            }
        }

    })

    /**
     * 取消订单
     */
    fun orderCancelPost() {

        orderCancelPost.goods_order_id = id_2
        orderCancelPost.execute()

    }


    /**
     * Cancel ends with nothing to clean up. On success it reloads this screen and posts
     * OrderDataEvent so subscribers can update.
     */
    private val orderCancelPost = OrderCancelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onEnd(toast: String, type: Int) {

        }

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                //请求成功时执行
                initData()
                EventBus.getDefault().post(OrderDataEvent())
            } else {
                //失败
                ToastUtils.showLong(toast)
            }
        }

    })
    /**
     * 确认收货
     */
    private val orderTakPost = OrderTakPost(object : AsyCallBack<BaseDataResult>() {
        // Confirm receipt follows the same pattern as cancel: reload on success, then broadcast
        // OrderDataEvent; otherwise show the toast.
        override fun onEnd(toast: String, type: Int) {

        }

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                //请求成功时执行
                initData()
                EventBus.getDefault().post(OrderDataEvent())
            } else {
                //失败
                ToastUtils.showLong(toast)
            }
        }

    })
    /**
     * 删除
     */
    private val orderDeletePost = OrderDeletePost(object : AsyCallBack<BaseDataResult>() {
        // On success there is no order left to reload, so it broadcasts OrderDataEvent and closes
        // the screen.
        override fun onEnd(toast: String, type: Int) {

        }

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                //请求成功时执行
                EventBus.getDefault().post(OrderDataEvent())
                finish()
            } else {
                //失败
                ToastUtils.showLong(toast)
            }
        }

    })


    private fun showPayTypeDialog() {

        // Offers the pay types from PayTypesData. Picking one sends its id to goPayOrderPost; id!!
        // throws if the chosen item has no id.
        object : SelectPayTypeDialog(context, PayTypesData.getPayTypes("cash_on_delivery_icon"), "", true) {

            override fun onChooseParams(param_ids: String, param_names: String) {

            }

            override fun onChooseParams(item: PayTypeItem) {
                goPayOrderPost(item.id!!);
            }
        }.show()
    }

    /**
     * Way codes compared against the picker ids, the detail's way field, and the payType echoed
     * back by goPayOrderPost.
     */
    private val PAY_WAY_1 = "1"
    private val PAY_WAY_2 = "2"
    private val PAY_WAY_3 = "3"

    /**
     * The pay type goes to execute as an argument and comes back as o in onSuccess, so the
     * callback knows which payment to start.
     */
    fun goPayOrderPost(payType: String) {
        goPayOrderPost.goods_order_id = id_2
        goPayOrderPost.execute(payType)
    }

    private val goPayOrderPost = GoPayOrderPost(object : AsyCallBack<GgoToPayOrderResult>() {
        override fun onEnd(toast: String, type: Int) {

        }

        // o is cast to String; the type must be the value passed to execute in goPayOrderPost. An
        // empty type or one outside "1"–"3" does nothing.
        override fun onSuccess(toast: String, type: Int, o: Any, result: GgoToPayOrderResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val payType: String = o as String
                val orderWay = TextUtil.replaceEmptyNumValue(result.data.order_way);
                val payNumber = TextUtil.replaceEmpty2(result.data.pay_number);
                val totalPrice = TextUtil.replaceEmptyNumValue(result.data.total_price);
                val is_admin: Boolean = orderWay == "2";
                if (!TextUtil.isNull(payType)) {
                    when (payType) {
                        // Way "1" and way "2" call different inherited payment-parameter requests,
                        // and both pass the returned pay number and total price.
                        PAY_WAY_1 -> appPayParamsPost(payNumber, totalPrice)
                        PAY_WAY_2 -> appAliPayParamsPost(payNumber, totalPrice)
                        // Way "3" opens the corporate account screen with the pay number.
                        PAY_WAY_3 -> startVerifyActivity(CorporateAccountActivity::class.java, Intent().putExtra("normal_params", payNumber));
                        else -> {
                        }
                    }
                }
            } else {
                //失败
                ToastUtils.showLong(result.msg)
            }
        }

    })


    private fun intentToPayActivity(total_amount: String, order_sn: String, isInquiries: Boolean, patient_name: String, patient_id: String) {
        // Builds ConfirmOrderInfoData marked as an order with order_type "1" and starts
        // PayActivity with it, serialized under "order_info".
        val data = ConfirmOrderInfoData()
        data.isInquiries = isInquiries
        data.isOrder = true
        data.order_type = "1"
        data.total_price = total_amount
        data.order_num = order_sn
        data.patient_name = patient_name
        data.patient_id = patient_id
        startVerifyActivity(PayActivity::class.java, Intent().putExtra("order_info", data as Serializable))
    }


    /**
     * 按订单状态显示底部按钮：
     *                 0  取消订单     选择付款方式
     *                 2  查看物流     确认收货
     *                 5  评价
     *                 6、7  删除订单
     *                 其余状态不显示按钮
     */

    fun setBottomShow(status: String, is_mention: Boolean) {
        // Hides every button first, so a status that matches no branch (for example "3") leaves
        // the whole bar hidden. No status shows the after-sale button. This follows a status
        // string, while the listPost callback uses per-button flags.
        findViewById<LinearLayout>(R.id.order_bottom_layout).visibility = View.GONE
        findViewById<TextView>(R.id.order_detail_del_tv).visibility = View.GONE
        findViewById<TextView>(R.id.order_detail_pay_tv).visibility = View.GONE
        findViewById<TextView>(R.id.order_detail_after_sale_tv).visibility = View.GONE
        findViewById<TextView>(R.id.order_detail_logistics_tv).visibility = View.GONE
        findViewById<TextView>(R.id.order_detail_confirm_tv).visibility = View.GONE
        findViewById<TextView>(R.id.order_detail_comment_tv).visibility = View.GONE
        findViewById<TextView>(R.id.order_detail_cancel_tv).visibility = View.GONE

        when (status) {
            "0" -> {
                findViewById<TextView>(R.id.order_detail_cancel_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.order_detail_pay_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.order_bottom_layout).visibility = View.VISIBLE
            }

            "2" -> {
                findViewById<TextView>(R.id.order_detail_logistics_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.order_detail_confirm_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.order_bottom_layout).visibility = View.VISIBLE
            }
            "5" -> {
                findViewById<TextView>(R.id.order_detail_comment_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.order_bottom_layout).visibility = View.VISIBLE
            }
            "6" -> {
                findViewById<TextView>(R.id.order_detail_del_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.order_bottom_layout).visibility = View.VISIBLE
            }
            "7" -> {
                findViewById<TextView>(R.id.order_detail_del_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.order_bottom_layout).visibility = View.VISIBLE
            }
        }
    }
}
