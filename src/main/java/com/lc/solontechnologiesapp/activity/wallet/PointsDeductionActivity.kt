/*
 * Lets the user enter a number of points to deduct, capped by a value passed in through the
 * launching intent's "normal_params" extra. onCreate sets up the title bar and then calls
 * initData, which stores the cap in max_integral and shows it in integralTv. onclick checks the
 * typed amount against that cap. If it passes, onclick posts a PointsDeductionEvent carrying the
 * entered text on the default EventBus and closes the screen.
 */
package com.lc.solontechnologiesapp.activity.wallet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.IntegralIndexPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.PointsDeductionEvent
import com.lc.solontechnologiesapp.httpresult.IntegralIndexResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.my_views.MyPriceEditText
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

/**
 * 描述：积分抵扣界面
 */
class PointsDeductionActivity : BaseActivity() {

    /**
     * On a success code with non-null data, the returned integral is written into the same
     * integralTv label that initData fills; any other code toasts the server's msg.
     */
    private val integralIndexPost = IntegralIndexPost(object : AsyCallBack<IntegralIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: IntegralIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                if (data != null) {
                    val integral = data.integral
                    findViewById<TextView>(R.id.integralTv).text = TextUtil.replaceEmptyNumValue(integral)
                }
            } else {
                ToastUtils.showLong(result.msg)
            }
        }

        override fun onEnd(toast: String, type: Int) {
            super.onEnd(toast, type)
        }
    })

    /**
     * Deduction cap held as text; it starts at "0" and is replaced by initData, and onclick parses
     * it with toFloat on every press.
     */
    var max_integral = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_deduction)
        setTitleName(getString(R.string.points_deduction), R.color.white)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_white)
        onNotifibarHightNull(R.color.transparent)

        initData()
    }

    fun initData() {
        // The cap is read once at creation and normalised by TextUtil.replaceEmptyNumValue before
        // being both stored and displayed.
        max_integral =
            TextUtil.replaceEmptyNumValue(intent.getStringExtra("normal_params"))
        findViewById<TextView>(R.id.integralTv).text = max_integral
    }

    fun onclick(v: View) {

        val integStr = findViewById<MyPriceEditText>(R.id.et).text.toString().trim()

        if (TextUtil.isNull(integStr)) {
            ToastUtils.showShort("请输入积分")
            return
        }
        // The comparison is numeric: with a cap of "50", an entry of "50" passes while "50.5" is
        // rejected as insufficient.
        if (max_integral.toFloat() < integStr.toFloat()) {
            ToastUtils.showShort("积分不足")
            return
        }
        // The trimmed input text, not a parsed number, is sent as event.params.
        val event = PointsDeductionEvent()
        event.params = integStr
        EventBus.getDefault().post(event)
        finish()
    }
}
