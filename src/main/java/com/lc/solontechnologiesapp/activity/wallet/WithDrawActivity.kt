/*
 * Withdrawal form. onCreate attaches a watcher that previews the net amount after the fee, then
 * initData fires WithDrawInfoPost. Its callback fills the balance, minimum and fee rate, and
 * pre-fills the bank fields. The submit button validates the amount against the balance and
 * minimum, then checks four text fields, copies them into WithdrawalConfirmPost and executes it. A
 * successful confirmation updates the local balance and posts MyWalletEvent. usable_money,
 * min_price and rate are shared between these steps and stay "0" until the info response arrives,
 * so until then any positive amount fails the balance check.
 */
package com.lc.solontechnologiesapp.activity.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.WithDrawInfoPost
import com.lc.solontechnologiesapp.api.general.WithdrawalConfirmPost
import com.lc.solontechnologiesapp.base.GetWeChatOpenIDActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.MyWalletEvent
import com.lc.solontechnologiesapp.httpresult.WithDrawInfoResult
import com.lc.solontechnologiesapp.httpresult.WithdrawalConfirmResult
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.util.UtilFormat
import org.greenrobot.eventbus.EventBus


class WithDrawActivity : GetWeChatOpenIDActivity() {


    /**
     * Server values are kept as text and parsed with toFloat at each use, both in the amount
     * watcher and in onclick.
     */
    private var usable_money = "0"
    private var min_price = "0"
    private var rate = "0"
    /**
     * 获取微信的OPENID
     */
    override fun weChatLogin() {
        super.weChatLogin()
    }

    /**
     * 提现信息
     */
    private val myInfoPost = WithDrawInfoPost(object : AsyCallBack<WithDrawInfoResult>() {

        override fun onSuccess(toast: String, type: Int, result: WithDrawInfoResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                usable_money = data.balance!!
                min_price = data.min_price!!
                findViewById<TextView>(R.id.min_price_tv)
                    .text = "最小提现金额：${MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(min_price))}"

                // rate is stored normalised because the watcher divides it by 100; the label on
                // the next line shows the raw server text followed by a percent sign.
                rate = TextUtil.replaceEmptyNumValue(data.rate)
                findViewById<TextView>(R.id.take_rate_tv2).text = "手续费：${TextUtil.replaceEmpty(data.rate)}%"
                // The preview is reset to a zero amount here, so text already typed in the amount
                // field is not re-evaluated with the new rate until it changes again.
                findViewById<TextView>(R.id.take_remark_tv).text = "到账金额：${MoneyUtils.getYMoney("0")}"
                val market = data.market
                // Bank, card number and account name are pre-filled only when market is present;
                // otherwise the fields keep whatever is in them.
                if (market != null) {
                    findViewById<EditText>(R.id.param01_tv).setText(TextUtil.replaceEmpty(market.bank))
                    findViewById<EditText>(R.id.param03_tv).setText(TextUtil.replaceEmpty(market.card_number))
                    findViewById<EditText>(R.id.param02_tv).setText(TextUtil.replaceEmpty(market.username))
                }
                findViewById<TextView>(R.id.content_tv).text = TextUtil.replaceEmpty(data.content)
                findViewById<TextView>(R.id.content_tv).visibility = View.VISIBLE
            } else {
                // Failure shows the callback's toast argument, not result.msg as the confirm
                // callback does.
                ToastUtils.showLong(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {

        }
    })

    private val withdrawalConfirmPost = WithdrawalConfirmPost(object : AsyCallBack<WithdrawalConfirmResult>() {
        override fun onSuccess(toast: String, type: Int, result: WithdrawalConfirmResult) {
            // The server message is shown whether or not the withdrawal succeeded. Only a success
            // code updates usable_money and posts MyWalletEvent, whose handler in
            // WithDrawRecordActivity reloads the record list from page 1.
            ToastUtils.showLong(result.msg)
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                usable_money = data.balance!!
                EventBus.getDefault().post(MyWalletEvent())
            }
        }

        override fun onEnd(toast: String, type: Int) {
            super.onEnd(toast, type)
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_drawal)
        setTitleName(getString(R.string.with_drawals))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // initViews runs first so the amount watcher exists before the info request is started.
        initViews()
        initData()
    }

    fun initViews() {
        findViewById<EditText>(R.id.cash_txmoney).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Net preview is amount minus amount × rate / 100. With rate "2" and input "100": 100
            // - 100 × 0.02 = 98, which is formatted by UtilFormat.formatPrice and then
            // MoneyUtils.getYMoney.
            override fun afterTextChanged(s: Editable) {
                val str = s.toString()

                if (!TextUtil.isNull(str)) {
                    // Input that does not parse, such as ".", is treated as 0 instead of throwing.
                    val amount = str.toFloatOrNull() ?: 0f
                    val money = UtilFormat.getInstance()
                        .formatPrice(amount - amount * (rate.toFloat() / 100))
                    findViewById<TextView>(R.id.take_remark_tv)
                        .text = "到账金额：${MoneyUtils.getYMoney(money)}"
                } else {
                    // Cleared input writes a plain "0" without the getYMoney formatting used in
                    // the other branch.
                    findViewById<TextView>(R.id.take_remark_tv).text = "到账金额：0"
                }
            }
        })
    }

    fun initData() {
        myInfoPost.execute()
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.bottom_btn -> {

                val money = findViewById<EditText>(R.id.cash_txmoney).text.toString().trim()
                // This guard guarantees that the later money.toFloat calls receive parseable text.
                if (TextUtils.isEmpty(money) || money.toFloatOrNull() == null) {
                    ToastUtils.showShort("请输入提现金额")
                    return
                }
                // Checks run in order (balance, minimum, then text fields), and the first failure
                // toasts and stops. With balance 100 and minimum 10: 150 hits the balance message,
                // 5 hits the minimum message, and 50 goes on to the bank fields.
                if (money.toFloat() > usable_money.toFloat()) {
                    ToastUtils.showShort("可提现金额不足")
                    return
                }
                if (money.toFloat() < min_price.toFloat()) {
                    ToastUtils.showShort("低于最小提现金额")
                    return
                }
                val bank = findViewById<EditText>(R.id.param01_tv).text.toString().trim()
                if (TextUtils.isEmpty(bank)) {
                    // Each empty field toasts that field's own hint text instead of a fixed
                    // message.
                    ToastUtils.showShort(findViewById<EditText>(R.id.param01_tv).hint)
                    return
                }
                val card_number = findViewById<EditText>(R.id.param03_tv).text.toString().trim()
                if (TextUtils.isEmpty(card_number)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param03_tv).hint)
                    return
                }
                val name = findViewById<EditText>(R.id.param02_tv).text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param02_tv).hint)
                    return
                }

                // The mobile field is not pre-filled by the info response, so it must be typed by
                // hand.
                val mobile = findViewById<EditText>(R.id.param04_tv).text.toString().trim()
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param04_tv).hint)
                    return
                }

                // The same post object is reused, so each submit overwrites the fields set by the
                // previous one before execute.
                withdrawalConfirmPost.amount = money
                withdrawalConfirmPost.bank = bank
                withdrawalConfirmPost.bank_sn = card_number
                withdrawalConfirmPost.username = name
                withdrawalConfirmPost.mobile = mobile
                withdrawalConfirmPost.execute()
            }
        }
    }
}
