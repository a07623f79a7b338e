/*
 * Shows the details of one after-sale refund and lets the user contact the seller. On creation and
 * on each pull-to-refresh, initData sends the refund id from the intent extra "normal_params"
 * through orderRefundDetailsPost. Its success callback fills the goods image, title, reason,
 * amount, time and refund number, and saves the store id. A tap on the contact-seller view sends
 * that store id through serviceUrlPost, whose result opens an in-app web page. The onEnd callback
 * of the details request stops both refresh indicators.
 */
package com.lc.solontechnologiesapp.activity.mall_after_sale

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.NewWebActivity
import com.lc.solontechnologiesapp.api.general.ServiceUrlPost
import com.lc.solontechnologiesapp.api.mall_goods.OrderRefundDetailsPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.OrderRefundDetailsResult
import com.lc.solontechnologiesapp.httpresult.ServiceUrlResult
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

class RefundDetailActivity : BaseActivity() {
    /**
     * Stays "0" until a details response arrives, so contacting the seller before then sends "0"
     * as the store id.
     */
    private var store_id: String = "0"

    fun onclick(v: View) {
        // Only the contact-seller id starts a request; clicks from any other view do nothing.
        when (v.id) {
            R.id.refund_contact_seller_tv -> {
                serviceUrlPost.business_list_id = store_id
                serviceUrlPost.execute()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_detail_layout2)
        //设置titleBar
        setTitleName(R.string.refund_detail)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        //初始化
        initViews()
        initData() //初始化数据
    }

    fun initViews() {
        // Only pull-to-refresh is active here; load-more is switched off for this layout.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        refreshLayout.setOnRefreshListener { reLayout ->
            val time = System.currentTimeMillis()
            initData()
            // The elapsed time covers only starting the request, so this delay is close to zero.
            // onEnd also calls finishRefresh once the request completes.
            reLayout.finishRefresh((System.currentTimeMillis() - time).toInt()) //刷新结束
        }
        refreshLayout.setOnLoadMoreListener { reLayout ->
            val time = System.currentTimeMillis()
            val useTime = (System.currentTimeMillis() - time).toInt()
            // The elapsed time is measured straight away, so it is near 0 and the 1000 ms floor
            // applies. A value of 1500 would be passed through unchanged.
            reLayout.finishLoadMore(if (useTime <= 1000) 1000 else useTime) //加载结束
        }
    }

    fun initData() {
        //售后单id
        orderRefundDetailsPost.order_goods_refund_id =
            TextUtil.replaceEmpty2(intent.getStringExtra("normal_params"))
        orderRefundDetailsPost.execute(true)
    }

    /* ===============================================================  接口请求 ========================================================== */
    //退款详情
    private val orderRefundDetailsPost: OrderRefundDetailsPost =
        OrderRefundDetailsPost(object : AsyCallBack<OrderRefundDetailsResult>() {
            override fun onSuccess(
                toast: String,
                type: Int,
                result: OrderRefundDetailsResult
            ) {
                // A non-success code shows the server message and leaves the views and store_id
                // unchanged. Null data also returns early.
                if (result.code != HttpCodes.SUCCESS) {
                    ToastUtils.showLong(result.msg)
                    return
                }
                val data = result.data ?: return
                GlideLoader.getInstance().load(
                    context,
                    ImageUtils.getImageUrl(data.goods_picurl),
                    findViewById<RoundedImageView>(R.id.item_orderGoods_details_img)
                )
                findViewById<TextView>(R.id.item_orderGoods_details_name_tv).setText(TextUtil.replaceEmpty(data.goods_title)) //商品名称
                findViewById<TextView>(R.id.refund_reason_tv).setText(TextUtil.replaceEmpty(data.return_reason)) //退款原因
                // The amount is first normalised by replaceEmptyNumValue so that
                // MoneyUtils.getYMoney always gets a numeric string.
                findViewById<TextView>(R.id.refund_amount_price_tv).setText(
                    MoneyUtils.getYMoney(
                        TextUtil.replaceEmptyNumValue(
                            data.refund_amount
                        )
                    )
                ) //退款金额
                findViewById<TextView>(R.id.refund_time_tv).setText(TextUtil.replaceEmpty(data.create_time)) //退款时间
                findViewById<TextView>(R.id.order_goods_refund_number_tv).setText(TextUtil.replaceEmpty(data.order_goods_refund_number)) //交易单号
                // This is set only after a successful response with data. It becomes the id that
                // onclick sends to the service-URL request.
                store_id = TextUtil.replaceEmptyNumValue(data.business_list_id)
            }

            override fun onEnd(toast: String, type: Int) {
                // Both indicators are finished here, whatever the response was.
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh() //刷新结束
                findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore() //加载结束
            }
        })

    //获取联系客服
    private val serviceUrlPost: ServiceUrlPost = ServiceUrlPost(object : AsyCallBack<ServiceUrlResult>() {
        override fun onSuccess(toast: String, type: Int, result: ServiceUrlResult) {
            if (result.code != HttpCodes.SUCCESS) {
                // Unlike the details callback, this shows the callback's toast text rather than
                // result.msg.
                ToastUtils.showLong(toast)
                return
            }
            val url = TextUtil.replaceEmpty2(result.data)
            // No page opens when the returned URL is null or empty, so a successful response may
            // still show nothing.
            if (!TextUtil.isNull(url)) {
                NewWebActivity.launchActivity(context, getString(R.string.service_online), url)
            }
        }
    })
}
