/*
 * Shows the order confirmation screen for a cart checkout or a direct purchase, then submits the
 * order. It reads a ConfirmOrderData extra, and orderInfoPost fetches prices, goods and the
 * default address. Each change of address, coupon or points arrives as an EventBus event; the
 * handler stores the choice in a field and fetches again, so the totals shown are the server's
 * answer. On confirm, onClick copies those fields into confirmOrderPost. Its callback then
 * branches on the chosen pay type to request payment, open another screen or finish through
 * paySuccess.
 */
package com.lc.solontechnologiesapp.activity.mall_order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.address.AddressListActivity
import com.lc.solontechnologiesapp.activity.address.SelfPickupAddressListActivity
import com.lc.solontechnologiesapp.activity.form_submit_with_img.CorporateAccountActivity
import com.lc.solontechnologiesapp.activity.general.InputActivity
import com.lc.solontechnologiesapp.activity.invoice.TakeInvoiceActivityStyle2
import com.lc.solontechnologiesapp.activity.mall_goods.CouponSelectActivity
import com.lc.solontechnologiesapp.activity.wallet.PointsDeductionActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.CartConfirmOrderGoodsAdapter
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.PayTypeAdapter
import com.lc.solontechnologiesapp.api.mall_goods.ConfirmOrderIndexPost
import com.lc.solontechnologiesapp.api.mall_goods.ConfirmOrderPost
import com.lc.solontechnologiesapp.api_config.DeliveryType
import com.lc.solontechnologiesapp.base.OrderPayActivity
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem
import com.lc.solontechnologiesapp.bean_entity.ConfirmOrderGoodsParamsDialogData
import com.lc.solontechnologiesapp.bean_entity.CouponItemData
import com.lc.solontechnologiesapp.bean_entity.Invoice
import com.lc.solontechnologiesapp.bean_entity.SelectInvoiceItemData
import com.lc.solontechnologiesapp.bean_entity.picker.PayTypeItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.InvoiceType
import com.lc.solontechnologiesapp.configs.PayTypesData
import com.lc.solontechnologiesapp.dialog.ConfirmOrderGoodsParamsDialog
import com.lc.solontechnologiesapp.dialog.SelectInvoiceDialog
import com.lc.solontechnologiesapp.eventbus.CashOnDeliveryEvent
import com.lc.solontechnologiesapp.eventbus.EditInfoEvent
import com.lc.solontechnologiesapp.eventbus.PayResultEvent
import com.lc.solontechnologiesapp.eventbus.PointsDeductionEvent
import com.lc.solontechnologiesapp.eventbus.TakeInvoiceEvent
import com.lc.solontechnologiesapp.httpresult.ConfirmOrderResult
import com.lc.solontechnologiesapp.httpresult.OrderCarInfoResult
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderInfoData
import com.lc.solontechnologiesapp.postJson.ConfirmOrderData
import com.lc.solontechnologiesapp.postJson.SelectCouponDataBean
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.Utils
import com.lc.solontechnologiesapp.view.AgreementView
import com.zcx.helper.activity.ActivityStack
import com.zcx.helper.http.AsyCallBack

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 确认订单
 */
class ConfirmOrderActivity : OrderPayActivity(), View.OnClickListener {

    /**
     * Set only in initData from the intent extra; later code reads the copied fields, not this
     * object.
     */
    private lateinit var mConfirmOrderData: ConfirmOrderData
    /**
     * Chooses between the cart flow and the direct-buy flow. It decides the fetch URL, whether
     * cart_ids or goods_param is sent, and the pay_channel on submit.
     */
    private var isCar = false
    private lateinit var mListAdapter: PayTypeAdapter

    //选择的支付方式
    private lateinit var typeItem: PayTypeItem

    //选择的收货地址id
    private var member_address_id = ""

    //收货地址信息
    private var addressDataItem01: AddressDataItem? = null
    /**
     * Only changed by refreshDeliveryType. It decides which address list the header opens and
     * which empty-address prompt is shown.
     */
    private var current_delivery_type = DeliveryType.DELIVERYTYPE01

    private var id_2 = ""
    private var order_num = "" //订单号
    private var order_total_price = "" //支付金额
    private val store_name = ""
    private val store_logo = ""
    private val store_id = ""
    /**
     * Stays "0" until the first fetch succeeds, and is passed as is to PointsDeductionActivity.
     */
    private var max_integral = "0"

    //下单类型
    private var order_type = ""
    /**
     * Its coupon_arr is replaced on every successful fetch, and the whole object goes to
     * CouponSelectActivity as a Serializable extra.
     */
    private var mCouponData = SelectCouponDataBean()

    //订单相关详细信息
    private val orderInfoPost: ConfirmOrderIndexPost = ConfirmOrderIndexPost(object : AsyCallBack<OrderCarInfoResult>() {
        // Runs after the first load and after every refresh triggered by an address, coupon or
        // points event, so every summary field is rewritten each time.
        override fun onSuccess(toast: String, type: Int, result: OrderCarInfoResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // A success response is assumed to carry data; a null data would throw here.
                val data = result.data!!
                // A response without address_arr keeps the address already held, so a chosen
                // address is not cleared by a refresh.
                if (data.address_arr != null) {
                    addressDataItem01 = data.address_arr
                    member_address_id = TextUtil.replaceEmpty2(addressDataItem01?.id)
                }
                // Shows either the empty prompt or the address details, depending on what the step
                // above left in the address fields.
                checkEmpty()

                //应付总额
                total = data.total_price
                //优惠
                findViewById<TextView>(R.id.discount_tv).text = MoneyUtils.getYMoney3(TextUtil.replaceEmptyNumValue(data.coupon_price))

                //积分抵扣
                findViewById<TextView>(R.id.integral_price_tv).text = MoneyUtils.getYMoney3(TextUtil.replaceEmptyNumValue(data.integral_price))

                // The count goes into the label, for example 3 items gives "(共计3件商品)" after
                // "商品总价".
                val totalNum = TextUtil.replaceEmptyNumValue(data.total_num)
                findViewById<TextView>(R.id.total_count_tv).text = TextUtil.getHtmlTextview(context, R.color.text_gray_dark, "商品总价", "(共计" + totalNum + "件商品)", "")

                //商品金额
                findViewById<TextView>(R.id.total_amount_tv).text = MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(data.total_goods_price))

                //运费
                findViewById<TextView>(R.id.freight_tv).text = MoneyUtils.getYMoney2(data.freight_price)

                //实际付款
                findViewById<TextView>(R.id.pay_amount_tv).text = MoneyUtils.getYMoney2(total.toString())
                // The payment row and the bottom bar both print the same server total.
                findViewById<TextView>(R.id.bottom_confirm_price_tv).text = MoneyUtils.getYMoney2(total.toString())
                // An empty goods list leaves the items from the previous response in the adapter.
                if (data.goods_info.isNotEmpty()) {
                    confirmOrderAdapter.setNewInstance(data.goods_info)
                }

                //优惠券
                mCouponData.coupon_arr = data.coupon_arr

                //最大可使用积分额度
                max_integral = data.max_integral
            } else {
                // On a failed fetch the screen shows the message and closes, because it has no
                // order data to show.
                ToastUtils.showLong(toast)
                finish()
            }
        }

        // Left empty, so nothing extra happens when the info request ends.
        override fun onEnd(toast: String, type: Int) {}
    })

    /**
     * current_content, current_integral and current_coupon_id start empty and are filled only by
     * the event handlers. They are sent as they stand in both the info request and the submit
     * request.
     */
    var current_content = ""
    var current_integral = ""
    private var current_coupon_id = ""

    /**
     * The order matters. initViews creates confirmOrderAdapter and initPayTypeList creates
     * mListAdapter before initData starts the fetch and fills the pay list.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_confirm_order_layout)
        setTitleName(resources.getString(R.string.confirm_order))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        initPayTypeList()

        //  协议内容文本框
        initAgreementRemindTv3(findViewById<TextView>(R.id.agreement_remind_tv))
        initData()
    }

    /**
     * Each agreement callback flips the checkbox, so two calls return it to its first state.
     */
    override fun onAgree() {
        super.onAgree()
        findViewById<AgreementView>(R.id.register_agree).isCheck = !findViewById<AgreementView>(R.id.register_agree).isCheck
    }

    /**
     * Sets up the payment method list and its selection callback.
     */
    private fun initPayTypeList() {
        findViewById<RecyclerView>(R.id.pay_type_recyclerView).layoutManager = LinearLayoutManager(context)
        mListAdapter = PayTypeAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.pay_type_recyclerView).adapter = mListAdapter
        findViewById<RecyclerView>(R.id.pay_type_recyclerView).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.pay_type_recyclerView).isNestedScrollingEnabled = false
        // Every tap replaces typeItem; its id is read both when the order is built and in the
        // submit callback.
        mListAdapter.setOnType { item -> typeItem = item }
        // order_type has not been read from the intent yet at this point. initData sets both the
        // default and the list again with the real type.
        typeItem = PayTypesData.getDefaultPayTypes(order_type)
        mListAdapter.setNewInstance(PayTypesData.getPayTypes(order_type))
    }

    private fun initData() {
        // If the extra is missing, the cast of a null to a non-null type throws and the screen
        // cannot start.
        mConfirmOrderData = intent.getSerializableExtra("ConfirmOrderData") as ConfirmOrderData
        id_2 = TextUtil.replaceEmpty2(intent.getStringExtra("normal_params"))
        k_id = TextUtil.replaceEmpty2(mConfirmOrderData.k_id)
        isCar = mConfirmOrderData.isCar
        // Only one of cart_ids and goods_param is filled; the other keeps its empty default.
        if (isCar) {
            cart_ids = mConfirmOrderData.cart_ids
        } else {
            goods_param = mConfirmOrderData.goods_param
        }
        order_type = mConfirmOrderData.order_type
        typeItem = PayTypesData.getDefaultPayTypes(order_type)
        mListAdapter.setNewInstance(PayTypesData.getPayTypes(order_type))
        // First fetch of the order summary, with nothing chosen yet for coupon, address or points.
        getOrderInfoData(true, 0)
    }

    private fun initViews() {
        findViewById<LinearLayout>(R.id.header_address_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.bottom_confirm_order_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.bottom_ll).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.more_order_recyclerView).layoutManager = LinearLayoutManager(context)
        confirmOrderAdapter = CartConfirmOrderGoodsAdapter(ArrayList())
        // Both child views are registered so that either one reaches the listener below.
        confirmOrderAdapter.addChildClickViewIds(R.id.item_order_goods_layout, R.id.view_more)
        findViewById<RecyclerView>(R.id.more_order_recyclerView).adapter = confirmOrderAdapter
        confirmOrderAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val item = confirmOrderAdapter.getItem(i)
            // Both branches build the same dialog data from the tapped item, so both views show
            // the same goods details dialog.
            when (view.id) {
                R.id.view_more -> {
                    val dialogData = ConfirmOrderGoodsParamsDialogData()
                    dialogData.list = item.goods_arr
                    dialogData.picurl = item.picurl
                    dialogData.title = item.title
                    dialogData.total_num = item.total_num
                    showGoodsParamsDialog(dialogData)
                }
                R.id.item_order_goods_layout -> {
                    val dialogData = ConfirmOrderGoodsParamsDialogData()
                    dialogData.list = item.goods_arr
                    dialogData.picurl = item.picurl
                    dialogData.title = item.title
                    dialogData.total_num = item.total_num
                    showGoodsParamsDialog(dialogData)
                }
            }
        }
    }

    /**
     * Every refresh goes through here. The current coupon, address and points fields are sent each
     * time, so the server works out the totals for the latest choices.
     */
    private fun getOrderInfoData(isShow: Boolean, type: Int) {
        // order_type is sent only in the direct-buy flow. The cart flow sends just the cart ids.
        val url = if (isCar) {
            orderInfoPost.cart_ids = cart_ids
            "shopping_cart/now_confirm" //确认订单
        } else {
            orderInfoPost.goods_param = goods_param
            orderInfoPost.order_type = order_type
            "order/now_confirm"
        }
        orderInfoPost.setUrl(url)
        orderInfoPost.user_coupon_id = current_coupon_id //优惠券
        orderInfoPost.address_id = member_address_id
        orderInfoPost.integral = current_integral
        orderInfoPost.execute(isShow, type)
    }

    //设置收货地址信息
    fun setAddressInfoData(addressItem: AddressDataItem?) {
        findViewById<LinearLayout>(R.id.header_address_info_layout).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.header_empty_address_layout).visibility = View.GONE
        // The item must not be null; checkEmpty and onAddressEvent only pass a non-null item.
        member_address_id = addressItem!!.id

        //收货人名称、联系电话
        findViewById<TextView>(R.id.address_name_tv).text = TextUtil.replaceEmpty(addressItem.name)
        findViewById<TextView>(R.id.address_phone_tv).text = TextUtil.replaceEmpty(addressItem.mobile)
        findViewById<TextView>(R.id.address_address_tv).text = TextUtil.replaceEmpty(addressItem.address)

        //省市区
        val province = TextUtil.replaceEmpty(addressItem.province)
        val city = TextUtil.replaceEmpty(addressItem.city)
        val area = TextUtil.replaceEmpty(addressItem.area)
        // The parts are joined without separators, so "A", "B" and "C" give "ABC".
        findViewById<TextView>(R.id.address_province_tv).text = province + city + area
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The only check before submitting is that an address id is set.
            R.id.bottom_confirm_order_tv -> if (TextUtils.isEmpty(member_address_id)) {
                ToastUtils.showLong("请选择收货地址")
            } else {
                val payTypeId = typeItem.id
                // Pay id "0" is cash on delivery and gives order_way "2"; any other id, for
                // example "2", gives "1".
                val isCashOnDelivery = "0" == payTypeId
                val orderWay = if (isCashOnDelivery) "2" else "1"
                //支付渠道：购物车下单为2，直接购买为1
                if (isCar) {
                    confirmOrderPost.pay_channel = "2"
                    confirmOrderPost.id_set = cart_ids
                } else {
                    confirmOrderPost.pay_channel = "1"
                    confirmOrderPost.goods_param = goods_param
                }
                confirmOrderPost.order_type = order_type
                confirmOrderPost.integral = current_integral
                confirmOrderPost.user_coupon_id = current_coupon_id
                confirmOrderPost.way = payTypeId
                confirmOrderPost.order_way = orderWay
                confirmOrderPost.address_id = member_address_id
                confirmOrderPost.content = current_content
                confirmOrderPost.k_id = k_id
                // need_bill becomes 1 only through TakeInvoiceEvent or the invoice dialog. The
                // invoice fields and is_kai are written only then.
                if (need_bill == 1) {
                    confirmOrderPost.is_kai = 1
                    confirmOrderPost.invoice_type = invoice!!.invoice_type
                    confirmOrderPost.rise = invoice!!.rise
                    confirmOrderPost.rise_name = invoice!!.rise_name
                    confirmOrderPost.taxer_number = invoice!!.taxer_number
                    confirmOrderPost.bank = invoice!!.reg_bank
                    confirmOrderPost.account = invoice!!.reg_account
                    confirmOrderPost.reg_address = invoice!!.reg_address
                    confirmOrderPost.phone = invoice!!.reg_phone
                }

                // Cash on delivery does not submit yet. It opens CashOnDeliveryActivity, and the
                // already filled post is sent when onCashOnDeliveryEvent receives the event.
                if (isCashOnDelivery) {
                    startVerifyActivity(CashOnDeliveryActivity::class.java)
                } else {
                    confirmOrderPost()
                }
            }
            // The fast-click guard stops a double tap from opening the address list twice.
            R.id.header_address_layout -> if (Utils.notFastClick()) {
                if (isNormalDelivery) {
                    startActivity(Intent(context, AddressListActivity::class.java).putExtra("isOrder", true))
                } else {
                    startActivity(Intent(context, SelfPickupAddressListActivity::class.java).putExtra("normal_params", store_id))
                }
            }

        }
    }

    /**
     * need_bill is 0 or 1 and tells onClick whether to copy the invoice fields into the submit
     * request.
     */
    var need_bill = 0
    var invoice = Invoice()
    var list: List<SelectInvoiceItemData>? = SelectInvoiceItemData.getData()
    internal var dialog: SelectInvoiceDialog? = null

    /**
     * Handles the option rows. The chosen values come back through the handlers below for
     * TakeInvoiceEvent, CouponItemData, EditInfoEvent and PointsDeductionEvent.
     */
    fun onclick(view: View) {
        when (view.id) {
            R.id.invoice_views -> startActivity(Intent(context, TakeInvoiceActivityStyle2::class.java).putExtra("normal_params", invoice as Serializable))

            R.id.coupon_views -> startVerifyActivity(CouponSelectActivity::class.java, Intent().putExtra("normal_params", mCouponData as Serializable))

            // The current note text is taken from EditInfoEvent.content and passed as the starting
            // value.
            R.id.order_content_views -> startVerifyActivity(InputActivity::class.java, Intent().putExtra("title", getString(R.string.content)).putExtra("normal_params", EditInfoEvent.content))
            R.id.integral_views -> startVerifyActivity(PointsDeductionActivity::class.java, Intent().putExtra("normal_params", max_integral))
            R.id.delivery01 -> refreshDeliveryType(DeliveryType.DELIVERYTYPE01) // "送货上门"
            // The second delivery row maps to DELIVERYTYPE02.
            R.id.delivery03 -> refreshDeliveryType(DeliveryType.DELIVERYTYPE02) // "自提地址"
        }
    }

    private var goods_param = ""
    private var cart_ids = ""
    private var k_id = "0"
    /**
     * Holds the server total_price; its toString() is what both price labels show.
     */
    private var total = 0f

    lateinit var confirmOrderAdapter: CartConfirmOrderGoodsAdapter
    private val confirmOrderPost: ConfirmOrderPost = ConfirmOrderPost(object : AsyCallBack<ConfirmOrderResult>() {
        override fun onSuccess(toast: String, type: Int, result: ConfirmOrderResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // The amount and order number are kept for the payment calls and the payment
                // screen.
                order_total_price = TextUtil.replaceEmptyNumValue(result.data!!.pay_amount) //支付总金额
                order_num = TextUtil.replaceEmptyNumValue(result.data.order_sn) //订单号
                // Id "0" finishes at once, "1" and "2" fetch pay parameters for the new order
                // number, "3" opens the corporate account screen and "yue" the cashier, which pays
                // from the balance.
                when (typeItem.id) {
                    "0" -> paySuccess()
                    "1" -> appPayParamsPost(order_num, order_total_price)
                    "2" -> appAliPayParamsPost(order_num, order_total_price)
                    "3" -> startVerifyActivity(CorporateAccountActivity::class.java, Intent().putExtra("normal_params", order_num))
                    "yue" -> intentToPayActivity()
                }
            } else {
                // Unlike the info fetch, a failed submit keeps the screen open, so the user can
                // try again.
                ToastUtils.showShort(result.msg)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            super.onEnd(toast, type)
        }
    })

    /**
     * Sends the prepared order. It is called directly for online payment, or later from
     * onCashOnDeliveryEvent.
     */
    fun confirmOrderPost() {
        confirmOrderPost.execute()
    }

    //选择收货地址后重新给下单收货地址赋值
    @Subscribe
    fun onAddressEvent(event: AddressDataItem) {
        // Only address_type 1 is handled; other address events are ignored. The refetch brings the
        // totals up to date with the new address id.
        if (event.address_type == 1) {
            addressDataItem01 = event
            member_address_id = event.id
            setAddressInfoData(event)
            getOrderInfoData(true, 0)
        }
    }

    //编辑下单留言
    @Subscribe
    fun onEvent(event: EditInfoEvent) {
        // Any text that TextUtil.isNull rejects shows "暂无备注"; otherwise "已备注" is shown, while the
        // raw text is kept for submit.
        val data = event.data
        val hasContent = !TextUtil.isNull(data)
        findViewById<TextView>(R.id.order_content_tv).text = if (hasContent) "已备注" else "暂无备注"
        current_content = data
    }

    //积分抵扣
    @Subscribe
    fun onEvent(event: PointsDeductionEvent) {
        // The points value is stored as it arrives and then fetched again, so the server
        // recalculates the deduction.
        val params = event.params
        current_integral = params
        getOrderInfoData(true, 0)
    }

    //选择优惠券
    @Subscribe
    fun onEvent(event: CouponItemData) {
        // The chosen coupon id replaces any earlier one before the refetch.
        val coupon_user_id = event.coupon_user_id
        current_coupon_id = coupon_user_id
        getOrderInfoData(true, 0)
    }

    //货到付款
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onCashOnDeliveryEvent(event: CashOnDeliveryEvent?) {
        // POSTING runs this on the thread that posts the event. It submits the fields that onClick
        // already set.
        confirmOrderPost()
    }

    //支付结果
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPayResultEvent(event: PayResultEvent) {
        // Only type 0 is treated as success; any other result leaves the screen open.
        if (event.type == 0) {
            paySuccess()
        }
    }

    /**
     * Order type "3" goes to DoughOrderListWithTabActivity, any other type to AllOrderActivity
     * with 0. Then CorporateAccountActivity and this screen are closed.
     */
    fun paySuccess() {
        if ("3" == order_type) {
            startVerifyActivity(DoughOrderListWithTabActivity::class.java)
        } else {
            startVerifyActivity(AllOrderActivity::class.java, Intent().putExtra("normal_params", 0))
        }
        ActivityStack.finishActivity(CorporateAccountActivity::class.java)
        finish()
    }

    @Subscribe
    fun onEvent(event: TakeInvoiceEvent?) {
        // A null event or an event without an invoice changes nothing. Otherwise the invoice is
        // stored and need_bill is set.
        if (event != null && event.invoice != null) {
            invoice = event.invoice
            need_bill = 1
            // The label is "个人" only when rise is not empty and equals RISE_TYPE01; an empty or
            // different rise shows "公司".
            var isPersonal = !TextUtil.isNull(invoice!!.rise)
            if (isPersonal) {
                isPersonal = invoice!!.rise == InvoiceType.RISE_TYPE01
            }
            findViewById<TextView>(R.id.invoice_tv).text = if (isPersonal) "个人" else "公司"
        }
    }

    /**
     * The empty prompt shows when either the address object or its id is missing; both must be
     * present for the details to show.
     */
    private fun checkEmpty() {
        if (addressDataItem01 == null || TextUtil.isNull(member_address_id)) {
            findViewById<FrameLayout>(R.id.header_empty_address_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.header_address_info_layout).visibility = View.GONE
        } else {
            setAddressInfoData(addressDataItem01)
        }
    }

    private val isNormalDelivery: Boolean
        get() = current_delivery_type == DeliveryType.DELIVERYTYPE01

    /**
     * Marks the chosen row with gxuan1 and the other with gxuan2, changes the prompt and checks
     * the address header again. It does not fetch again.
     */
    private fun refreshDeliveryType(type: Int) {
        current_delivery_type = type
        findViewById<TextView>(R.id.delivery01).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, if (isNormalDelivery) R.drawable.gxuan1 else R.drawable.gxuan2), null)
        findViewById<TextView>(R.id.delivery03).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, if (current_delivery_type == DeliveryType.DELIVERYTYPE02) R.drawable.gxuan1 else R.drawable.gxuan2), null)
        findViewById<TextView>(R.id.empty_address_tv).text = if (isNormalDelivery) "选择收货地址" else "选择自提地址"
        checkEmpty()
    }

    private fun showSelectInvoiceDialog() {
        dialog = object : SelectInvoiceDialog(context, list, "", true) {
            override fun onChooseParams(item: SelectInvoiceItemData) {
                if (!TextUtils.isEmpty(item.id)) {
                    need_bill = 1
                    startActivity(Intent(getContext(), TakeInvoiceActivityStyle2::class.java).putExtra("normal_params", invoice as Serializable))
                } else {
                    need_bill = 0
                    findViewById<TextView>(R.id.invoice_tv).text = item.title
                }
                dialog!!.close()
            }

            override fun onChooseParams(param_ids: String, param_names: String) {}
        }
        dialog?.show()
    }

    //跳转至支付界面
    private fun intentToPayActivity() {
        // The payment screen always gets isOrder false and order_type "1", together with the
        // number and amount saved by the submit callback.
        val confirmOrderInfoData = ConfirmOrderInfoData()
        confirmOrderInfoData.isOrder = false
        confirmOrderInfoData.order_type = "1"
        confirmOrderInfoData.total_price = order_total_price
        confirmOrderInfoData.order_num = order_num
        PayActivity.launchActivity(context, confirmOrderInfoData)
    }

    /**
     * Opens the goods details dialog; its completion callback does nothing.
     */
    fun showGoodsParamsDialog(data: ConfirmOrderGoodsParamsDialogData) {
        object : ConfirmOrderGoodsParamsDialog(context, data) {
            override fun onComplete() {}
        }.show()
    }

}
