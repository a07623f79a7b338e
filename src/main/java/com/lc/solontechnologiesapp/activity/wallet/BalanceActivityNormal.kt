/*
 * Shows the user's wallet balance and links to the withdraw and withdraw-record screens. The
 * request carries no store id. initData runs it from onCreate and again whenever a MyWalletEvent
 * reaches onEvent. On success the raw balance is stored and then shown formatted. Any other code
 * shows the toast text instead.
 */
package com.lc.solontechnologiesapp.activity.wallet

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.BalanceDetailPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.MyWalletEvent
import com.lc.solontechnologiesapp.httpresult.BalanceDetailResult
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_blance_normal.*

import org.greenrobot.eventbus.Subscribe

class BalanceActivityNormal : BaseActivity() {

    private var price = "0"

    private val storeDetailPost = BalanceDetailPost(object : AsyCallBack<BalanceDetailResult>() {
        override fun onSuccess(toast: String, type: Int, result: BalanceDetailResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data.let {
                    // price keeps the raw server value; empty values are replaced and money
                    // formatting is applied only to the text shown.
                    price = it.balance
                    price_tv?.text = MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(price))
                }
            } else ToastUtils.showShort(toast)
        }

        override fun onEnd(toast: String, type: Int) {
        }
    })

    fun onclick(v: View) {
        when (v.id) {
            R.id.with_draw -> {//提现
                startVerifyActivity(WithDrawActivity::class.java)
            }
            R.id.with_draw_record -> {//提现记录
                startVerifyActivity(WithDrawRecordActivity::class.java)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_blance_normal)
        setTitleName("", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        initData()
    }

    fun initViews() {
    }

    fun initData() {
        storeDetailPost.execute()
    }

    /**
     * EventBus calls this on the posting thread by default, and it refetches the balance so that
     * wallet changes made on other screens appear here.
     */
    @Subscribe
    fun onEvent(event: MyWalletEvent) {
        initData()
    }
}
