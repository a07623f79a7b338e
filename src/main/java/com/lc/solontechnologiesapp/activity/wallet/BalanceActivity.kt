/*
 * Shows a store's balance, fetched by the STORE_ID intent extra, and a list of goods types.
 * initData reads the extra into the request and starts it. The success callback formats the
 * balance and keeps it in price. It shows that value, or a mask, depending on visibleView, and
 * fills the adapter only when goods types arrive. Pull-to-refresh calls initData again, and onEnd
 * closes the refresh indicator whether the request succeeds or fails. The withdraw button and the
 * right title button open their screens through startVerifyActivity.
 */
package com.lc.solontechnologiesapp.activity.wallet

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.bank_card.CardPackageActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.WalletDetailsAdapter
import com.lc.solontechnologiesapp.api.general.BalanceDetailPost
import com.lc.solontechnologiesapp.api.mall_goods.CouponGetPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.BalanceDetailResult
import com.lc.solontechnologiesapp.httpresult.GetCouponResult
import com.lc.solontechnologiesapp.utils.ConverUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.PropertyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_blance.*

class BalanceActivity : BaseActivity() {

    private lateinit var classifyLeftAdapter: WalletDetailsAdapter
    // Formatted balance text, cached so the visibility switch can show it again without another
    // request; it reads "0" until the first successful answer.
    private var price = "0"
    // STORE_ID extra as last read by initData; because toString() is called on a nullable String,
    // a missing extra becomes the text "null".
    private var id_2 = ""

    private val storeDetailPost = BalanceDetailPost(object : AsyCallBack<BalanceDetailResult>() {
        override fun onSuccess(toast: String, type: Int, result: BalanceDetailResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // The balance label follows the visibility switch, as its listener does.
                price = MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(result.data.balance))
                price_tv?.text = if (visibleView.isChecked) price else "***"
                // When goods_type is null or empty, the list stays in its current visibility and
                // the adapter keeps whatever items it already held.
                if (result.data.goods_type != null && result.data.goods_type.size>0) {
                    classifyLeftAdapter.setNewInstance(result.data.goods_type)
                    recyclerView.visibility=View.VISIBLE
                }
                if (result.data.goods_type != null && result.data.goods_type.size>0){
                    getListData(true, 0)
                }

            } else ToastUtils.showShort(toast)
        }

        override fun onEnd(toast: String, type: Int) {
            smartRefreshLayout?.finishRefresh()
        }
    })

    private val couponGetPost = CouponGetPost(object : AsyCallBack<GetCouponResult>() {
        override fun onSuccess(toast: String, type: Int, result: GetCouponResult) {
            ToastUtils.showLong(result.msg)
            if (result.code == HttpCodes.SUCCESS) {}
        }

        override fun onEnd(toast: String, type: Int) {

        }
    })

    fun onclick(v: View) {
        when (v.id) {
            R.id.with_draw -> {//提现
                startVerifyActivity(WithDrawActivity::class.java)
            }
        }
    }

    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        startVerifyActivity(CardPackageActivity::class.java)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_blance)
        setTitleName("余额", R.color.text_black)
        setRightName("卡包", R.color.main_color)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        initData()
    }

    fun initViews() {
        ConverUtils.setStatusBarHeight(title_bar_high_layout3, PropertyUtils.getStatusBarHeight(context))
        // The balance starts visible; toggling only swaps the label between the cached price and
        // "***".
        visibleView.setCheck(true)
        visibleView.setOnCheckChangeListener { view, isChecked ->
            price_tv?.text = if (isChecked) price else "***"
        }

        classifyLeftAdapter = WalletDetailsAdapter(arrayListOf())
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Stable ids let the RecyclerView keep item views matched across setNewInstance calls,
        // provided the adapter supplies real ids.
        classifyLeftAdapter.setHasStableIds(true)
        recyclerView.adapter = classifyLeftAdapter

        smartRefreshLayout.setEnableRefresh(true)
        // With load-more off, pull-to-refresh is the only gesture that starts a request here.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            // execute() inside initData only starts the request; onEnd stops the refresh once the
            // answer is in.
            initData()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            val time = System.currentTimeMillis()
            val time2 = System.currentTimeMillis()
            var time3 = (time2 - time).toInt()
            // The load-more footer is held for at least 1000 ms before it closes.
            if (time3 <= 1000) time3 = 1000
            it.finishLoadMore(time3)
        }
    }

    fun initData() {
        // The extra is read again on every refresh, so business_list_id always matches the current
        // intent.
        id_2 = intent.getStringExtra("STORE_ID").toString()
        storeDetailPost.business_list_id = id_2
        storeDetailPost.execute()
    }

    private fun getListData(isShow: Boolean, type: Int) {

    }
}
