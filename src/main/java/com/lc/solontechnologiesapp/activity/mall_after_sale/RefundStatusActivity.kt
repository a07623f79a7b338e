/*
 * Shows the after-sale refund detail for one ordered item and lets the user cancel the refund,
 * call a contact, copy the refund number or send return-shipping details. onCreate sets the title
 * and the pull-to-refresh, then getData reads the item and order ids from the launching intent and
 * runs the details request. That request's callback fills the views and stores the phone number,
 * status and refund number that the click handler reads later. From the click handler, a confirm
 * dialog sends the cancel request, and the submit button sends the return-shipping request; on
 * success both post ApplyRefundEvent and MyLoginEvent(4) on EventBus and close the screen. An
 * ApplyRefundEvent whose type is 1 reloads the details without the refresh flag.
 */
package com.lc.solontechnologiesapp.activity.mall_after_sale

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.mall_goods.CancelRefundPost
import com.lc.solontechnologiesapp.api.mall_goods.OrderRefundDetailsPost
import com.lc.solontechnologiesapp.api.mall_goods.ReturnConfirmedPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.OrderDetailsGoodsItemData
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialogWithContent
import com.lc.solontechnologiesapp.eventbus.ApplyRefundEvent
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.OrderRefundDetailsResult
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TelUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.Utils
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RefundStatusActivity: BaseActivity() {

    /*状态*/
    private var status:Int = 0
    /**
     * A new dialog is built each time the cancel action runs; onCancel dismisses it through this
     * field.
     */
    private var affirmDialog: AffirmDialogWithContent? = null
    private val goodsItemData: OrderDetailsGoodsItemData = OrderDetailsGoodsItemData()
    /**
     * Set only by a successful details load, so the copy button reports that there is no number
     * until then, and each reload replaces the value that will be copied.
     */
    private var refund_number: String = ""
    /**
     * Both ids are read again from the intent on every getData call. order_goods_id is sent as the
     * refund id for the details and return-shipping requests, and together with order_sn for the
     * cancel request.
     */
    private var order_sn: String = ""
    private var order_goods_id: String = ""

    //动态参数 当前选择的 物流公司
    private var current_params:String = ""
    //商家电话
    private var  phone:String = ""
    //客服电话
    private var  phone2:String = ""

    /*售后退款详情*/
    private val refundStatusPost = OrderRefundDetailsPost(object : AsyCallBack<OrderRefundDetailsResult>(){
        // A null result is ignored. On a non-success code only the server message is toasted and
        // parent_view stays hidden, so the main content appears only after a successful load.
        override fun onSuccess(
            toast: String,
            type: Int,
            result: OrderRefundDetailsResult?
        ) {
            this@RefundStatusActivity?.apply {
                if (result != null) {
                    if (result.code == HttpCodes.SUCCESS){
                        val refund = result.data.refund
                        val goods = result.data.goods
                        // 联系商家 dials the return contact's phone
                        phone = TextUtil.replaceEmpty2(result.data.th_mobile)
                        refund?.let {
                            // The status comes from the goods record, but it is only updated when
                            // a refund record is present.
                            this.status = goods.status
                            // -1 changes only the title. For 1 and 2 the status line is also
                            // rewritten. Any other value keeps the title from onCreate and leaves
                            // the status text as it was.
                            when(this.status){
                                -1->{
                                    setTitleName("已拒绝")
                                }
                                1->{
                                    setTitleName("申请退款中")
                                    findViewById<TextView>(R.id.refund_fail_status_tv)?.apply {
                                        text = "您已成功发起退款申请，请耐心等待商家处理。"
                                    }
                                }
                                2->{
                                    setTitleName("已退款")
                                    findViewById<TextView>(R.id.refund_fail_status_tv)?.apply {
                                        text = "商家已同意退款"
                                    }
                                }
                            }

                            findViewById<TextView>(R.id.return_way_tv)?.apply {
                                text = "原路退回"
                            }

                            findViewById<TextView>(R.id.refund_reason_tv)?.apply {
                                text = TextUtil.replaceEmpty(refund.refund_reason)
                            }

                            // The amount is formatted once and shown both in the refund section
                            // and as the footer total.
                            val amount = MoneyUtils.getYMoney2(refund.refund_amount)
                            findViewById<TextView>(R.id.refund_amount_price_tv)?.apply { text = amount }
                            findViewById<TextView>(R.id.footer_order_total_goods_price_tv)?.apply { text = amount }

                            findViewById<TextView>(R.id.refund_time_tv)?.apply {
                                text = TextUtil.replaceEmpty(refund.created_at)
                            }

                            refund_number = TextUtil.replaceEmpty2(refund.refund_sn)
                            findViewById<TextView>(R.id.order_goods_refund_number_tv)?.apply {
                                text = TextUtil.replaceEmpty(refund_number)
                            }
                        }

                        goods?.let {
                            // The cover path is turned into a full URL by ImageUtils before Glide
                            // loads it into the item image.
                            GlideLoader.getInstance().load(context,ImageUtils.getImageUrl(goods.cover_url), findViewById<RoundedImageView>(R.id.item_orderGoods_details_img))
                            findViewById<TextView>(R.id.item_orderGoods_details_name_tv)?.apply { text = TextUtil.replaceEmpty(goods.title) }
                            findViewById<TextView>(R.id.refund_num_tv)?.apply { text = TextUtil.replaceEmpty(goods.num).toString() }
                        }
                        findViewById<LinearLayout>(R.id.parent_view)?.visibility = View.VISIBLE
                    }else{
                        ToastUtils.showLong(result.msg)
                    }
                }
            }
        }

        // Runs once the request ends, whether it succeeded or failed. It shows the header, footer
        // and goods sections and stops the refresh and load-more animations, so a pull-to-refresh
        // spinner ends here even when loading failed.
        override fun onEnd(toast: String, type: Int) {
            findViewById<LinearLayout>(R.id.return_top_tags_views)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.return_bottom_views)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.goods_info_view)?.visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)?.apply {
                finishRefresh()
                finishLoadMore()
            }
        }
    })
    //退回物流提交 快递公司 订单goods
    private val returnConfirmedPost = ReturnConfirmedPost(object : AsyCallBack<BaseDataResult>(){
        // The callback's toast is shown first. On a success code, listeners are told through the
        // two events and the screen finishes; otherwise the screen stays open so the input can be
        // changed and sent again.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult?) {
            ToastUtils.showLong(toast)
            result!!.let {
                if (it.code == HttpCodes.SUCCESS){
                    EventBus.getDefault().post(ApplyRefundEvent())
                    EventBus.getDefault().post(MyLoginEvent(4))
                    finish()
                }
            }
        }

        override fun onEnd(toast: String, type: Int) {

        }
    })

    /**
     * Maps the codes "0", "1" and "2" to fixed labels, and any other code to an empty string.
     */
    fun getStringByStatus(status:String):String{
        when(status){
            "0" ->{
                return "退款失败"
            }
            "1" ->{
                return "退款申请中 等待平台处理"
            }
            "2" ->{
                return "平台同意退款 2021-09-20  19:09"
            }
            else ->{
                return ""
            }
        }
    }

    /**取消退款申请dialog*/
    private fun onShowDialog(){
        // Title and body text come from string resources, and the button labels are set after
        // construction but before show.
        affirmDialog = object :AffirmDialogWithContent(context,resources.getString(R.string.confirm_cancel_refund),resources.getString(R.string.confirm_cancel_refund_content)){

            override fun onAffirm() {
                // The ids are copied onto the shared request object just before each execute, so
                // the values from the latest getData call are the ones sent.
                cancelRefundPost.order_goods_id = order_goods_id
                cancelRefundPost.order_sn = order_sn
                cancelRefundPost.execute()
            }

            override fun onCancel() {
                affirmDialog!!.dismiss()
            }
        }
        affirmDialog?.setCancleName(resources.getString(R.string.cancel))
        affirmDialog?.setAffirmName(resources.getString(R.string.confirm))
        affirmDialog?.show()
    }

    /**
     * Dispatches clicks by view id; a view whose id has no branch here does nothing.
     */
    fun onclick(view:View){
        when (view.id) {
            R.id.cancel -> {
                /*取消售后申请*/
                onShowDialog()
            }
            R.id.contact -> {/*联系商家 拨打商家电话*/
                // A call is placed only when a number is known and only after CALL_PHONE is
                // granted at run time; a denial does nothing.
                if (!TextUtils.isEmpty(phone)){
                    PermissionUtils
                        .permission("android.permission.CALL_PHONE")
                        .callback(object : PermissionUtils.FullCallback {
                            override fun onGranted(granted: List<String>) {
                                TelUtils.call(context, phone)
                            }

                            override fun onDenied(deniedForever: List<String>, denied: List<String>) {

                            }
                        })
                        .request()
                }else{
                    ToastUtils.showShort("暂无电话")
                }
            }
            R.id.dial_number -> {
                /*拨打客服电话*/
                if (!TextUtils.isEmpty(phone2)){
                    // Works the same way as the contact branch, but dials phone2.
                    PermissionUtils
                        .permission("android.permission.CALL_PHONE")
                        .callback(object : PermissionUtils.FullCallback {
                            override fun onGranted(granted: List<String>) {
                                TelUtils.call(context, phone2)
                            }

                            override fun onDenied(deniedForever: List<String>, denied: List<String>) {

                            }
                        })
                        .request()
                }else{
                    ToastUtils.showShort("暂无电话")
                }
            }
            R.id.footer_ordernumber_copy_tv -> {
                /*复制退款编号*/
                if (!TextUtils.isEmpty(refund_number)){
                    // Puts the raw refund number on the system clipboard and echoes it in the
                    // toast.
                    val cm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.text = refund_number
                    ToastUtils.showShort("复制成功: $refund_number")
                }else{
                    ToastUtils.showShort("暂无退款编号")
                }
            }
            R.id.param_tv->{
                // Returns early when Utils.notFastClick reports a rapid repeat click; nothing else
                // happens in this branch.
                if (!Utils.notFastClick()) return
            }
            R.id.submit->{
                // Checks run in order: a logistics company must be chosen first, then a non-blank
                // tracking number entered. Each failure shows a toast and stops before the request
                // is filled in.
                if (TextUtils.isEmpty(current_params)) {
                    ToastUtils.showLong("请选择物流公司")
                    return
                }
                val edit_string  = findViewById<EditText>(R.id.param_ed2)?.text.toString().trim()
                if (TextUtils.isEmpty(edit_string)) {
                    ToastUtils.showLong("请输入物流单号")
                    return
                }
                // The company's display name is read from param_ed, while current_params carries
                // the selected company value; the two are sent as express_name and express_value.
                val param_string = findViewById<TextView>(R.id.param_ed)?.text.toString().trim()
                returnConfirmedPost.order_goods_refund_id = order_goods_id
                returnConfirmedPost.express_number = edit_string
                returnConfirmedPost.express_value = current_params
                returnConfirmedPost.express_name = param_string
                returnConfirmedPost.execute()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_detail_layout)

        // This is the default title; the details callback replaces it for statuses -1, 1 and 2.
        setTitleName(R.string.refund_detail)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        initViews()
        // The first load uses the same refresh flag as pull-to-refresh.
        getData(true)
    }

    fun initViews(){
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)?.apply {
            setEnableLoadMore(false) //关闭加载
            setOnRefreshListener{
                //刷新
                refreshLayout: RefreshLayout ->
                val start = System.currentTimeMillis()
                // The delay passed to finishRefresh is the number of milliseconds spent inside
                // getData; onEnd of the details request also calls finishRefresh.
                getData(true)
                refreshLayout.finishRefresh((System.currentTimeMillis() - start).toInt())
            }

            setOnLoadMoreListener{
                //加载
                refreshLayout ->
                val start = System.currentTimeMillis()
                val end = System.currentTimeMillis()
                val time = end - start
                // start and end are taken back to back, so time is about 0 ms and the branch picks
                // the 1000 ms floor; with load-more disabled above, this listener does not run
                // from the gesture.
                refreshLayout.finishLoadMore(if (time > 1000) time.toInt() else 1000)
            }
        }
    }

    fun getData(refresh:Boolean){
        // Extras are read on every call, so each reload targets the item this screen was opened
        // for.
        order_sn = intent.getStringExtra("normal_params").toString()
        order_goods_id = intent.getStringExtra("GOODS_ID").toString()
        refundStatusPost.order_goods_refund_id = order_goods_id
        // The refresh flag goes straight to execute; the event-driven reload passes false.
        refundStatusPost.execute(refresh)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeEvent(event: ApplyRefundEvent) {
        // Only events of type 1 trigger a reload; other types are ignored by this screen.
        if (event.type == 1){
            getData(false)
        }
    }


    /**
     * Runs when the cancel dialog is confirmed. The server message is toasted in every case, and
     * on success the same two events as the return-shipping submit are posted before the screen
     * finishes.
     */
    private val cancelRefundPost = CancelRefundPost(object : AsyCallBack<BaseDataResult>(){
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult?) {
            ToastUtils.showShort(result!!.msg)
            if (result.code == HttpCodes.SUCCESS){
                EventBus.getDefault().post(ApplyRefundEvent())
                EventBus.getDefault().post(MyLoginEvent(4))
                finish()
            }
        }

        override fun onEnd(toast: String, type: Int) {

        }
    })

    override fun onDestroy() {
        super.onDestroy()
    }

}
