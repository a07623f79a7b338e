/*
 * Runs the login screen, which has two modes: password login and SMS-code login. The field
 * currentLoginType holds the mode and drives both the layout (refreshUIByTab) and the request body
 * (login). Taps reach onclick, which sends a code request, submits a login, switches mode or opens
 * another screen. Both requests check the phone number first, and a login also needs the agreement
 * box to be ticked. A successful login flows into saveLoginInfo, which stores the token, phone and
 * account type, posts a sticky login event, opens the screen for that account type and closes this
 * one.
 */
package com.lc.solontechnologiesapp.activity.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.LoginPost
import com.lc.solontechnologiesapp.api.general.MemberGetCodePost
import com.lc.solontechnologiesapp.base.LinkClickableActivity
import com.lc.solontechnologiesapp.bean_entity.LoginUserInfoData
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.IntentByLoginType
import com.lc.solontechnologiesapp.configs.MsgCodeType
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.LoginResult
import com.lc.solontechnologiesapp.httpresult.SmsCodeResult
import com.lc.solontechnologiesapp.utils.PhoneUtils
import com.lc.solontechnologiesapp.utils.SmsCodeUtil
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.AgreementView
import com.lc.solontechnologiesapp.view.MyPassWord
import com.lc.solontechnologiesapp.view.VisibleView
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.view.AppGetVerification
import com.zcx.helper.view.AppUsername
import org.greenrobot.eventbus.EventBus

class LoginActivity : LinkClickableActivity() {
    /**
     * Set to true only when the server accepts a code request with HttpCodes.SUCCESS. Nothing
     * resets it, so switching modes leaves it as it was.
     */
    private var isGetVer: Boolean = false
    private val PSW_LOGIN = 1
    private val CODE_LOGIN = 2
    /**
     * Must hold PSW_LOGIN (1) or CODE_LOGIN (2). login() sends this value as the request type, so
     * the numbers must match what the server expects.
     */
    private var currentLoginType = PSW_LOGIN //当前登录类型 密码登录、验证码登录

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // Sets the mode and clears all three inputs before initViews runs, so the screen always
        // opens in password mode.
        refreshUIByTab(PSW_LOGIN)
        initViews()
    }


    private fun initViews() {

        //注册按钮
        findViewById<TextView>(R.id.register_btn).setText(TextUtil.getHtmlTextview(context, R.color.main_color, "没有账号，立即", "注册", ""))
        initAgreementRemindTv(findViewById(R.id.agreement_remind_tv))
        var loginVisible = findViewById<VisibleView>(R.id.login_visibleView)
        // A checked toggle calls isPassword(false), which shows the password as plain text.
        // Unchecking masks it again.
        loginVisible.setOnCheckChangeListener {v, isChecked ->
            var loginPassWordView = findViewById<MyPassWord>(R.id.login_password_et)
            loginPassWordView.isPassword(!isChecked)
        }

    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.get_code -> sendCode()
            R.id.login_btn -> login()
            // Switching mode goes through refreshUIByTab, so any phone, password or code already
            // typed is wiped.
            R.id.login_type_btn -> refreshUIByTab(if (isPassWordLogin()) CODE_LOGIN else PSW_LOGIN)
            R.id.forget_psw_btn -> startActivity(Intent(context, ForgetPasswordStyleTwoActivity::class.java))
            R.id.register_btn -> startActivity(Intent(context, RegisterActivity::class.java))
        }
    }


    /**发送短信验证码*/
    private val memberGetCodePostNew = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        // The server message is toasted whatever the result. The countdown on the get-code button
        // starts only on success, so a failed request leaves the button usable.
        override fun onSuccess(toast: String, type: Int, info: SmsCodeResult) {
            ToastUtils.showShort(info.msg)
            if (info.code == HttpCodes.SUCCESS) {
                findViewById<AppGetVerification>(R.id.get_code).startCountDown()
                isGetVer = true
            }
        }
    })


    /**
     * The type is set before the phone check. An invalid phone sends no request, and any message
     * for it is left to PhoneUtils.checkPhone.
     */
    private fun sendCode() {
        memberGetCodePostNew.type = MsgCodeType.MSG_LOGIN
        val phone = findViewById<AppUsername>(R.id.login_phone_et).getText().toString().trim()
        if (PhoneUtils.checkPhone(phone)) {
            memberGetCodePostNew.mobile = phone
            memberGetCodePostNew.execute(context, true)
        }
    }

    /**登录接口*/
    private val appUsernameLoginPost = LoginPost( object : AsyCallBack<LoginResult>() {
        // Only a success code leads on to saveLoginInfo. Any other code just shows the server
        // message.
        override fun onSuccess(toast: String, type: Int, info: LoginResult) {
            ToastUtils.showShort(info.msg)
            if (info.code == HttpCodes.SUCCESS) {
                saveLoginInfo(info.data)
            }
        }
    })


    /**
     * The phone is checked first for both modes. In each branch the agreement box is checked after
     * the mode's own input is read and before execute, so the request goes out only when every
     * check passes.
     */
    private fun login() {
        val phone = findViewById<AppUsername>(R.id.login_phone_et).getText().toString().trim()
        if (!PhoneUtils.checkPhone(phone)) return
        //1密码登陆或2验证码登陆
        appUsernameLoginPost.type = currentLoginType
        if (isPassWordLogin()) {
            appUsernameLoginPost.mobile = phone
            // If reading the password throws, the trace is printed and no request is sent. The
            // user gets no message.
            try {
                val passWord = findViewById<MyPassWord>(R.id.login_password_et).getTextString(null)
                appUsernameLoginPost.password = passWord
                //判断用户协议是否勾选
                if (!findViewById<AgreementView>(R.id.register_agree).isCheck()) {

                    ToastUtils.showLong(getString(R.string.please_read))
                    return
                }
                appUsernameLoginPost.execute(context, true)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (isCodeLogin()){
            // The code is trimmed before SmsCodeUtil.checkCode sees it. An empty or invalid code
            // returns without a request.
            val code = findViewById<EditText>(R.id.login_phone_ver).getText().toString().trim()
            if (!SmsCodeUtil.checkCode(code))
                return

            //判断用户协议是否勾选
            if (!findViewById<AgreementView>(R.id.register_agree).isCheck()) {

                ToastUtils.showLong(getString(R.string.please_read))
                return
            }
            //短信登录
            appUsernameLoginPost.mobile = phone
            // The password field is not cleared here. A password set on this shared post object in
            // an earlier password attempt stays on it.
            appUsernameLoginPost.code = code
            appUsernameLoginPost.execute(context, true)
        }
    }


    /*  登录成功后保存 数据
    *
    * @param data*/
    private fun saveLoginInfo(data: LoginUserInfoData?) {
        //开始保存数据
        if (data != null) {
            // replaceEmpty2 normalises the raw values. An empty token or level_id is not saved, so
            // any value already stored is kept.
            val token = TextUtil.replaceEmpty2(data.token)
            val typeId = TextUtil.replaceEmpty2(data.level_id)
            if (!TextUtils.isEmpty(token))
                MyApplication.basePreferences.saveToken(token)
            // The phone comes from the post object, which login() filled before sending, so it is
            // the number that was used to log in.
            MyApplication.basePreferences.savePhone(appUsernameLoginPost.mobile)
            if (!TextUtils.isEmpty(typeId))
                MyApplication.basePreferences.setAccountTypeId(typeId)
            //发送登录成功的粘性类型事件
            val loginEvent: MyLoginEvent = MyLoginEvent(MyLoginEvent.LOGIN_SUCCESS)
            var eventBus = EventBus.getDefault()
            // The event is sticky, so subscribers that register after this point still receive the
            // login success.
            eventBus.postSticky(loginEvent)
            //根据 typeid值来判断跳转页面
            startActivity(Intent(context, IntentByLoginType.intent(typeId)))
            // Receives the same class that was just started from the account type, so both calls
            // must agree on typeId.
            MyApplication.INSTANCE.retainActivity(IntentByLoginType.intent(typeId))
            finish()
        }
    }

    /**根据登录类型刷新界面*/
    private fun refreshUIByTab(loginType: Int) {
        // This must come first because isPassWordLogin and isCodeLogin, used in every line below,
        // read this field.
        currentLoginType = loginType
        findViewById<TextView>(R.id.login_title_tv).setText(getString(if (isPassWordLogin()) R.string.login_child_title2 else R.string.login_child_title))
        findViewById<TextView>(R.id.login_type).setText(getString(if (isPassWordLogin()) R.string.phonelogin else R.string.pswlogin))
        //账户与手机号切换
        findViewById<TextView>(R.id.login_account_title).setText(getString(if (isPassWordLogin()) R.string.account else R.string.phone))


         // Password mode pairs the account icon with 4f padding, and code mode pairs the phone
         // icon with 6f.
         val drawablePadding = if(isPassWordLogin()) 4f else 6f
         val drawableRes = if(isPassWordLogin()) R.drawable.account_icon else R.drawable.phone_icon

         //设置图片
         TextUtil.setTextImg(context,findViewById<TextView>(R.id.login_account_title),0,drawableRes,drawablePadding)



        //忘记密码按钮只在密码登录时显示
        findViewById<TextView>(R.id.forget_psw_btn).visibility = if (isPassWordLogin()) View.VISIBLE else View.GONE
        // 密码输入框
        findViewById<LinearLayout>(R.id.login_password).visibility = if (isPassWordLogin()) View.VISIBLE else View.GONE
        //验证码输入框
        findViewById<LinearLayout>(R.id.login_ver).visibility = if (isCodeLogin()) View.VISIBLE else View.GONE
        //账号输入框
        findViewById<AppUsername>(R.id.login_phone_et).setText("")
        //密码输入框
        findViewById<MyPassWord>(R.id.login_password_et).setText("")
        //验证码输入框
        findViewById<EditText>(R.id.login_phone_ver).setText("")
    }

    private fun isPassWordLogin(): Boolean= currentLoginType == PSW_LOGIN

    private fun isCodeLogin(): Boolean = currentLoginType == CODE_LOGIN


    /**
     * Each agree callback flips the box instead of setting it, so a second agree unticks it.
     */
    override fun onAgree() {
        super.onAgree()
        findViewById<AgreementView>(R.id.register_agree).apply {
            setCheck(!isCheck)
        }

    }
}
