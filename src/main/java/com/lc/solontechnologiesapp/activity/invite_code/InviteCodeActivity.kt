/*
 * Screen that requests an invite QR code once on creation, shows it with Glide and lets the user
 * save it; the code string returned by the request is the state that the save button reads, so
 * saving does nothing until a successful response arrives.
 */
package com.lc.solontechnologiesapp.activity.invite_code

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.InviteCodePost
import com.lc.solontechnologiesapp.base.DownLoadImageActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.InviteCodeResult
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

class InviteCodeActivity : DownLoadImageActivity() {
    /**
     * Holds the qrcode value from the last successful response and stays empty until then.
     */
    var code = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_code)
        setTitleName("", R.color.white)
        setTitleLayoutTransparent(true)
        initViews()
        initData()
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.save -> {
                // Guards against saving before the request has filled in the code.
                if (TextUtils.isEmpty(code)) {
                    return
                }
                downLoad(code)
            }
            R.id.share -> {
                ToastUtils.showShort("分享")

            }
        }
    }

    fun initData() {
        homeIndexPost.execute()
    }

    /**
     * Property initializers run at construction, before onCreate, so this request object exists
     * when initData executes it.
     */
    private val homeIndexPost =
        InviteCodePost(object : AsyCallBack<InviteCodeResult>() {
            override fun onSuccess(toast: String, type: Int, result: InviteCodeResult) {
                // Any other result code is ignored, leaving code empty and the image unset.
                if (result.code == HttpCodes.SUCCESS) {
                    var data = result.data
                    code = data.qrcode
                    // The image is loaded from a URL built from the code, while downLoad receives
                    // the raw code value.
                    GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(code), findViewById(R.id.code_img));
                }
            }

        })


    /**
     * Completion callback from the download base class; nothing is done with the saved file path.
     */
    override fun onSuccess(local_path: String) {

    }

    fun initViews() {

    }

}
