/*
 * Runs account registration with two requests. One sends an SMS code to the entered phone and
 * starts the code button's countdown when the server reports success; the other submits the phone,
 * code, both passwords and the chosen identity id. The identity id comes from a picker and waits
 * in a field until submission. The registration request built at construction has no callback and
 * is replaced by one with a callback during onCreate. Submission runs the phone, code, password
 * and agreement checks in order and stops at the first failure, while a separate helper stores a
 * login token and account type, posts a sticky login event and opens the screen chosen for that
 * type.
 */
package com.lc.solontechnologiesapp.activity.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.MemberGetCodePost
import com.lc.solontechnologiesapp.api.general.RegisterPost
import com.lc.solontechnologiesapp.base.LinkClickableActivity
import com.lc.solontechnologiesapp.bean_entity.IdentityTypeData
import com.lc.solontechnologiesapp.bean_entity.LoginUserInfoData
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.IntentByLoginType
import com.lc.solontechnologiesapp.configs.PickViewLocalData
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.RegisterResult
import com.lc.solontechnologiesapp.httpresult.SmsCodeResult
import com.lc.solontechnologiesapp.utils.PhoneUtils
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.lc.solontechnologiesapp.utils.SmsCodeUtil
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.AgreementView
import com.lc.solontechnologiesapp.view.MyPassWord
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http
import com.zcx.helper.view.AppGetVerification

import org.greenrobot.eventbus.EventBus

class RegisterActivity : LinkClickableActivity() {

    /**
     * Holds the trimmed phone from the last submit tap.
     */
    private var tel: String = ""
    /**
     * Identity id from the picker; it stays empty, and is sent as level_id that way, if the user
     * never picks one.
     */
    private var current_params = ""

    private val memberGetCodePost: MemberGetCodePost =
        MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
            override fun onSuccess(toast: String, type: Int, info: SmsCodeResult) {
                ToastUtils.showShort(info.msg)
                // The server message is toasted for every reply. The countdown starts only on
                // SUCCESS, so FAIL or any other code leaves the button ready for another try.
                if (info.code == HttpCodes.FAIL) {
                    return
                }
                if (info.code == HttpCodes.SUCCESS) {
                    findViewById<AppGetVerification>(R.id.get_code).startCountDown()
                }
            }
        })

    /**
     * Built without a callback so the property is non-null from construction; initRegister swaps
     * in the instance that handles replies.
     */
    private var registerPost = RegisterPost(null)

    fun initRegister() {
        registerPost = RegisterPost(object : AsyCallBack<RegisterResult>() {
            override fun onEnd(toast: String?, type: Int) {
                super.onEnd(toast, type)
                // Dismisses the shared progress dialog once the request ends, whatever the
                // outcome.
                Http.getInstance().dismiss()
            }

            override fun onSuccess(toast: String, type: Int, result: RegisterResult) {
                ToastUtils.showLong(result.msg)
                // Only a successful registration closes the screen; otherwise the user stays on
                // the form after the long toast.
                if (result.code == HttpCodes.SUCCESS) {
                    finish()
                }
            }
        })
    }

    /**
     * 保存登录信息
     */
    private fun saveLoginInfo(item: LoginUserInfoData?) {
        // A null item does nothing: no token is saved, no event is posted and the screen stays
        // open.
        item?.let { it ->
            val token = TextUtil.replaceEmpty2(it.token)
            val level_id = TextUtil.replaceEmpty2(it.level_id)
            // Empty values are skipped, so the preferences are not overwritten with an empty token
            // or account type.
            if (!TextUtils.isEmpty(token)) {
                MyApplication.basePreferences.saveToken(token)
            }
            if (!TextUtils.isEmpty(level_id)) {
                MyApplication.basePreferences.accountTypeId = level_id
            }
            val myLoginEvent = MyLoginEvent(MyLoginEvent.LOGIN_SUCCESS)
            // Posted sticky so subscribers that register after this point still receive the login
            // event.
            EventBus.getDefault().postSticky(myLoginEvent)
            // The same level_id selects both the screen opened and the activity passed to
            // retainActivity.
            this.startActivity(Intent(context, IntentByLoginType.intent(level_id)))
            MyApplication.INSTANCE.retainActivity(IntentByLoginType.intent(level_id))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        setTitleName(R.string.register)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        setLineIsShow(true)

        findViewById<TextView>(R.id.already_has_account).text = TextUtil.getHtmlTextview(context, R.color.main_color, "已有账号，立即", "登录", "")

        // Must run before any submit tap, because the request made at construction has no
        // callback.
        initRegister()

        initAgreementRemindTv(findViewById(R.id.agreement_remind_tv))
    }

    /**
     * 职业选择器
     */
    fun showJobPicker() {
        PickerViewTool.showPickerView(context, PickViewLocalData.getIdentityData(), PickerType.IDENTITY) { options1, text, picker ->
            val data = picker as IdentityTypeData
            findViewById<TextView>(R.id.identity_tv).setText(data.title)
            val id = data.id
            current_params = id
        }
    }

    override fun onAgree() {
        super.onAgree()
        // Inverts the stored check state each time the agreement is accepted through this
        // callback.
        findViewById<AgreementView>(R.id.register_agree).isCheck = !findViewById<AgreementView>(R.id.register_agree).isCheck()
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.back ->
                finish()
            R.id.get_code -> {
                val phone = findViewById<EditText>(R.id.phone_et).text.toString().trim()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(findViewById<EditText>(R.id.phone_et).hint)
                    return
                }
                // Only a phone that passes checkPhone is sent; otherwise no request is made here.
                if (PhoneUtils.checkPhone(phone)) {
                    memberGetCodePost.mobile = phone
                    memberGetCodePost.execute(context)
                }
            }
            R.id.identity_tv -> {
                showJobPicker()
            }
            R.id.submit_register -> {
                tel = findViewById<EditText>(R.id.phone_et).text.toString().trim()
                if (TextUtil.isNull(tel)) {
                    ToastUtils.showLong(findViewById<EditText>(R.id.phone_et).hint)
                    return
                }
                // The same phone checks as the code button run before the SMS code is read.
                if (!PhoneUtils.checkPhone(tel)) {
                    return
                }

                val code = findViewById<EditText>(R.id.code_et).text.toString().trim()
                if (!SmsCodeUtil.checkCode(code)) {
                    return
                }
                // Anything thrown while reading the passwords or sending the request is caught by
                // the empty handler, so the tap then ends without a message.
                try {

                    var pwd = findViewById<MyPassWord>(R.id.set_psd_et).getTextString(null)
                    // The confirm field's read is given the first password view.
                    var pwd2 = findViewById<MyPassWord>(R.id.confirm_psd_et).getTextString(findViewById(R.id.set_psd_et))
                    // The agreement box is checked only after both passwords have been read.
                    if (!findViewById<AgreementView>(R.id.register_agree).isCheck) {
                        ToastUtils.showLong(getString(R.string.please_read))
                        return
                    }
                    registerPost.level_id = current_params
                    registerPost.mobile = tel
                    registerPost.pwd = pwd
                    registerPost.confirmpwd = pwd2
                    registerPost.code = code
                    registerPost.execute(false)
                } catch (e: Exception) {
                }
            }
        }
    }

}
