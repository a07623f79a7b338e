/*
 * Resets a forgotten login password by phone. One tap asks the server to send an SMS code, and
 * another sends the phone, the code and the new password. Both taps read and trim the phone field
 * and return quietly when PhoneUtils.checkPhone rejects it. Each then fills a request object held
 * for the activity's life and executes it. The code callback starts the button's countdown only on
 * a success code, and the reset callback closes the screen on success. Both callbacks always toast
 * the server's toast text.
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

class ForgetPasswordActivity : BaseActivity() {
    var sms_code: String = ""
    /**
     * This request is shared by every code-button tap. Mobile and type are reassigned before each
     * execute, so a resend uses the phone currently typed.
     */
    private val getCodePost = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        @Throws(Exception::class)
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            ToastUtils.showLong(toast)
            // The countdown starts only after a success code, never on the tap itself.
            if (result.code.equals(HttpCodes.SUCCESS)) {
                (findViewById(R.id.forget_code_btn) as AppGetVerification).startCountDown()
            }
        }
    })

    private val forgetLoginPswPost = ForgetLoginPswPost(object :
        AsyCallBack<BaseDataResult>() {
        @Throws(Exception::class)
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showLong(toast)
            if (result.code.equals(HttpCodes.SUCCESS)) {
                finish()
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password_layout)
        initView()
    }

    private fun initView() {
        setTitleLayoutTransparent(true)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.drawable.fan)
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

                // When checkPhone is false the tap returns without a request, and this class shows
                // no message of its own.
                if (!PhoneUtils.checkPhone(phone)) {
                    return
                }
                getCodePost.mobile = phone
                // MsgCodeType.FORGET_PSD tags the code request for the reset flow. The
                // second-style reset screen uses the same constant.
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

                // The phone is checked before the code, so when both are invalid only the phone
                // check's outcome is seen.
                if (!PhoneUtils.checkPhone(phone)) {
                    return
                }

                if (!SmsCodeUtil.checkCode(code)) {
                    return
                }

                // If reading the password or executing the request throws, the empty catch ends
                // the tap with nothing sent.
                try {
                    val pwd = (findViewById(R.id.forget_password_et) as MyPassWord).getTextString(
                        null
                    )
                    forgetLoginPswPost.code = code
                    forgetLoginPswPost.mobile = phone
                    // This screen has a single password entry, so it is sent as both pwd and repwd.
                    forgetLoginPswPost.pwd = pwd
                    forgetLoginPswPost.repwd = pwd
                    forgetLoginPswPost.execute()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun initData() {
    }
}
