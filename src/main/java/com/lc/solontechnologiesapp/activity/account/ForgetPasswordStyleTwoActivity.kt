/*
 * Runs the same reset-by-SMS flow as the single-field screen, but with a titled white bar and a
 * second, confirmation password field. A code-button tap validates and trims the phone, then
 * executes the shared code request, and the server's success code starts the countdown. A save tap
 * validates the phone and then the code, reads both password fields and sends pwd and repwd
 * separately. The reset callback toasts the server text and finishes on success.
 */
package com.lc.solontechnologiesapp.activity.account

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.ForgetLoginPswPost
import com.lc.solontechnologiesapp.api.general.MemberGetCodePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.MsgCodeType
import com.lc.solontechnologiesapp.httpresult.SmsCodeResult
import com.lc.solontechnologiesapp.utils.PhoneUtils
import com.lc.solontechnologiesapp.utils.SmsCodeUtil
import com.lc.solontechnologiesapp.view.MyPassWord
import com.lc.solontechnologiesapp.view.VisibleView
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.view.AppGetVerification

class ForgetPasswordStyleTwoActivity : BaseActivity() {
    var sms_code: String = ""
    /**
     * There is one request object per activity. Each tap overwrites mobile and type before
     * execute.
     */
    private val getCodePost = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        @Throws(Exception::class)
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            ToastUtils.showLong(toast)
            if (result.code.equals(HttpCodes.SUCCESS)) {
                (findViewById(R.id.forget_code_btn) as AppGetVerification).startCountDown()
            }
        }
    })

    private val forgetLoginPswPost =
        ForgetLoginPswPost(object : AsyCallBack<BaseDataResult>() {
            @Throws(Exception::class)
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                ToastUtils.showLong(toast)
                if (result.code.equals(HttpCodes.SUCCESS)) {
                    // Failure codes keep the screen open with the fields intact for a retry.
                    finish()
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password_style_two_layout)
        initView()
    }

    /**
     * Only the first password field gets a visibility toggle here, and forget_password_et2 has no
     * listener.
     */
    private fun initView() {
        setTitleName(R.string.forget_psw)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        (findViewById(R.id.forget_visibleView) as VisibleView).setOnCheckChangeListener { button, isChecked ->
            (findViewById<View?>(R.id.forget_password_et) as MyPassWord).isPassword(
                !isChecked
            )
        }
        initData()
    }

    fun onclick(view: View?) {
        when (view?.id) {
            R.id.forget_code_btn -> {
                val phone: String =
                    (findViewById(R.id.forget_phone_et) as EditText).getEditableText().toString()
                        .trim()

                // An invalid phone ends the tap with no request and no toast from this class.
                if (!PhoneUtils.checkPhone(phone)) {
                    return
                }
                getCodePost.mobile = phone
                getCodePost.type = MsgCodeType.FORGET_PSD
                getCodePost.execute()
            }

            R.id.forget_save_btn -> {
                val phone: String =
                    (findViewById(R.id.forget_phone_et) as EditText).getEditableText().toString()
                        .trim()
                val code: String =
                    (findViewById(R.id.forget_code_et) as EditText).getEditableText().toString()
                        .trim()

                // Both checks run on trimmed text, so surrounding spaces neither fail a check nor
                // reach the server.
                if (!PhoneUtils.checkPhone(phone)) {
                    return
                }

                if (!SmsCodeUtil.checkCode(code)) {
                    return
                }

                try {
                    val pwd = (findViewById(R.id.forget_password_et) as MyPassWord).getTextString(
                        null
                    )
                    // The confirmation read is given the first password view, unlike the null
                    // passed when reading pwd. A throw from either read skips the request through
                    // the empty catch.
                    val repwd =
                        (findViewById(R.id.forget_password_et2) as MyPassWord).getTextString(
                            findViewById(R.id.forget_password_et)
                        )

                    forgetLoginPswPost.code = code
                    forgetLoginPswPost.mobile = phone
                    forgetLoginPswPost.pwd = pwd
                    // repwd is sent as read, so the server gets both entries rather than one value
                    // copied twice.
                    forgetLoginPswPost.repwd = repwd
                    forgetLoginPswPost.execute()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun initData() {
    }
}
