/*
 * Shows the customer-service phone number and QR image, and dials that number once the phone
 * permission is granted. onCreate sets up the layout and then fires feedbackPost. On a success
 * code, its callback stores the number in tel, shows it and loads the QR image into invite_code.
 * Tapping the tel view asks for the phone permission through PermissionGenUtils. PermissionGen
 * then routes a granted request code 89 to callPhone, but only because onRequestPermissionsResult
 * forwards every result to it.
 */
package com.lc.solontechnologiesapp.activity.general

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.ServiceOnlineIndexPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.ServiceOnlineResult
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.PermissionGenUtils
import com.lc.solontechnologiesapp.utils.TelUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http
import kotlinx.android.synthetic.main.activity_service_online.*
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * 联系我们
 */
class ServiceOnlineActivity : BaseActivity() {
    /**
     * The callback writes to tel_tv and invite_code, so execute must only run after
     * setContentView; onCreate keeps that order through initData.
     */
    private val feedbackPost = ServiceOnlineIndexPost(object :
        AsyCallBack<ServiceOnlineResult>() {
        override fun onSuccess(toast: String, type: Int, result: ServiceOnlineResult) {
            if (result.code == HttpCodes.SUCCESS) {
                tel = TextUtil.replaceEmpty2(result.data.mobile)
                tel_tv.text = tel
                GlideLoader.getInstance().load(
                    context,
                    ImageUtils.getImageUrl(result.data.qrcode), invite_code
                )
            } else {
                // On a non-success code, tel keeps its previous value, so dialing stays blocked
                // while it is still empty.
                ToastUtils.showLong(result.msg)
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            // Dismisses the shared Http loading indicator when the request ends.
            Http.getInstance().dismiss()
        }
    })
    /**
     * Filled only by a successful response; onclick refuses to dial while it is empty, and
     * callPhone dials whatever it holds.
     */
    var tel = ""

    fun onclick(v: View) {
        when (v.id) {
            R.id.tel -> {
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showShort("暂无客服电话")
                    return
                }
                // Does not dial here; the call happens only in callPhone, after PermissionGen
                // reports the grant.
                PermissionGenUtils.getPhonePermission(this)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_online)
        setTitleName(R.string.service_phone)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initData()
    }

    fun initData() {
        feedbackPost.execute()

    }

    //拨打电话的权限--同意
    @PermissionSuccess(requestCode = 89)
    fun callPhone() {
        TelUtils.call(context, tel)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Without this forwarding, the @PermissionSuccess method would never be invoked.
        PermissionGen.onRequestPermissionsResult(
            this@ServiceOnlineActivity,
            requestCode,
            permissions,
            grantResults
        )
    }
}
