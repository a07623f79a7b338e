/*
 * Shows a cash-on-delivery agreement and lets the user confirm it. onCreate prepares the title bar
 * and web view, labels the consent check box, and then requests the agreement text through
 * detailsPost. The request's callback may replace the title and fills the web view. The submit
 * button only goes on when the box is ticked: it posts a CashOnDeliveryEvent on the default
 * EventBus and closes the screen, so listeners of that event act on the choice.
 */
package com.lc.solontechnologiesapp.activity.mall_order

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.GetConfigTextPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.CashOnDeliveryEvent
import com.lc.solontechnologiesapp.httpresult.ConfigDetailsResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.WebViewUtil
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

//货到付款
class CashOnDeliveryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platform_settled1)
        //初始化标题
        setTitleName(R.string.cash_on_delivery)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(false)
        // The web view is set up before initData starts the request, so the success callback can
        // load content into it.
        WebViewUtil.initWebView(findViewById(R.id.webView))
        initView()
        initData()
    }


    fun onclick(v: View) {
        when (v.id) {
            R.id.submit_btn -> {
                val checkBox = findViewById<CheckBox>(R.id.checkBox)
                // An unticked box shows a toast and returns without posting anything or closing
                // the screen.
                if (!checkBox.isChecked) {
                    ToastUtils.showShort(getString(R.string.please_read))
                    return
                }
                // The event carries no data; receivers only learn that the user agreed.
                EventBus.getDefault().post(CashOnDeliveryEvent())
                finish()
            }
        }
    }

    fun initView() {
        val checkBox = findViewById<CheckBox>(R.id.checkBox)
        checkBox.text =
            TextUtil.getHtmlTextview(
                context,
                R.color.text_gray_dark,
                "我已阅读和同意",
                "货到付款协议",
                ""
            )
    }

    fun initData() {
        // info_id must be set before execute, because execute sends the post's current fields.
        detailsPost.info_id = "30"
        detailsPost.execute()
    }

    //查看协议详情
    private val detailsPost = GetConfigTextPost(object : AsyCallBack<ConfigDetailsResult>() {
        // detailsPost is a property initializer, so it exists once the activity is built, before
        // onCreate calls initData. The title is replaced only when the cleaned title is non-empty,
        // and content is loaded only when non-empty. A non-success code shows the server message
        // and keeps the string-resource title.
        override fun onSuccess(toast: String, type: Int, result: ConfigDetailsResult) {
            if (result.code == HttpCodes.SUCCESS) {
                if (result.data != null) {
                    val title = TextUtil.replaceEmpty2(result.data.title)
                    if (!TextUtils.isEmpty(title)) {
                        setTitleName(title)
                    }

                    if (!TextUtils.isEmpty(result.data.content)) {
                        WebViewUtil.loadWebString(findViewById(R.id.webView), result.data.content)
                    }
                }
            } else {
                ToastUtils.showLong(result.msg)
            }
        }
    })
}
