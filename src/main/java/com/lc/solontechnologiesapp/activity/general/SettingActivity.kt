/*
 * Runs the settings screen. On create it shows the avatar and nickname from MyInfoPost, the local
 * cache size and a version label, and onclick sends each tapped row to a screen, an HTML page or
 * an action. The version check flows from checkVersionPost to showConfirmUpdateDialog, then to
 * downLoadApk, the storage-permission request and finally startDownLoad. The check response sets
 * downloadUrl and isUpdate, which the dialog and the download read later, and isCancelUpdate stops
 * later checks. Logout-by-request (delAccount) and local quit (confirmQuit) both end in clearData
 * and return the app to MainNavigationActivity.
 */
package com.lc.solontechnologiesapp.activity.general

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.MainNavigationActivity
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.account.AccountAndSafeManagerActivity
import com.lc.solontechnologiesapp.activity.account.ForgetPasswordStyleTwoActivity
import com.lc.solontechnologiesapp.activity.account.PersonalActivity
import com.lc.solontechnologiesapp.activity.address.AddressListActivity
import com.lc.solontechnologiesapp.api.general.CheckVersionPost
import com.lc.solontechnologiesapp.api.general.LogoutPost
import com.lc.solontechnologiesapp.api.general.MyInfoPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.DownLoadApkActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.dialog.LogoutDialog
import com.lc.solontechnologiesapp.dialog.UpdateVersionDialog
import com.lc.solontechnologiesapp.eventbus.MainTabChangeEvent
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.CheckVersionResult
import com.lc.solontechnologiesapp.httpresult.MyInfoResult
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http
import com.zcx.helper.util.UtilData
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus

/**
 * 设置
 */
class SettingActivity : DownLoadApkActivity() {
    /**
     * Set only from a version-check response; downLoadApk passes it to startDownLoad.
     */
    private var downloadUrl = ""
    /**
     * Points to the same view as cache_size_tv; cleanCache writes through it with !!, so initViews
     * must assign it first.
     */
    var cacheSizeTv: TextView? = null
    /**
     * Shared by confirmQuit and cleanCache, and each call replaces it. Because it is lateinit,
     * reading it before either runs throws UninitializedPropertyAccessException.
     */
    private lateinit var affirmDialog: AffirmDialog
    private lateinit var logoutDialog: LogoutDialog

    private val myInfoPost = MyInfoPost(object :
        AsyCallBack<MyInfoResult>() {
        override fun onSuccess(toast: String, type: Int, result: MyInfoResult) {
            if (result.code == HttpCodes.SUCCESS) {
                GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.data.avatar),
                    my_avatar_img, R.mipmap.my_default_big)
                my_nickname_tv.text = TextUtil.replaceEmpty(result.data.nickname)
            } else {
                // On failure this shows the callback's toast text rather than result.msg.
                ToastUtils.showLong(toast)
            }
        }
    })
    /**
     * Runs only from the LogoutDialog confirmation in delAccount. On success it clears the login
     * locally, keeps only MainNavigationActivity and switches the main tabs to index 0.
     */
    val logoutPost = LogoutPost(object :
        AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                clearData()
                MyApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
                EventBus.getDefault().post(MainTabChangeEvent(0))
            } else {
                ToastUtils.showLong(toast)
            }
        }

        // Left empty, so the Http loading indicator is not dismissed here; onDestroy dismisses it.
        override fun onEnd(toast: String, type: Int) {
        }
    })
    //检测更新
    private val checkVersionPost = CheckVersionPost(object :
        AsyCallBack<CheckVersionResult>() {
        override fun onSuccess(toast: String, type: Int, result: CheckVersionResult) {
            // In this branch a FAIL code is what leads to the update dialog, recording the URL and
            // the forced flag first; any other code, including SUCCESS, only toasts result.msg.
            if (result.code == HttpCodes.FAIL) {
                downloadUrl = result.data.version_android_url
                // For example, version_is_update 1 gives true, so the dialog can't be closed and
                // cancel is ignored; 0 gives false, so it can be closed.
                isUpdate = result.data.version_is_update == 1
                showConfirmUpdateDialog()
            } else {
                ToastUtils.showLong(result.msg)
            }

        }

        override fun onEnd(toast: String, type: Int) {
        }
    })

    /**
     * Stays true until a check response sets it.
     */
    var isUpdate = true
    private var updateVersionDialog: UpdateVersionDialog? = null
    /**
     * Once set by cancelling an optional update, checkVersion returns early for the rest of this
     * activity's life.
     */
    var isCancelUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setTitleName(context.resources.getString(R.string.setting), R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        initData()
    }

    private fun initData() {
        myInfoPost.execute()
    }

    private fun initViews() {
        cacheSizeTv = findViewById(R.id.cache_size_tv)
        // The cache size text is read once here and read again only after cleanCache clears the
        // cache.
        cache_size_tv.text = UtilData.getTotalCacheSize()
        // The label text is fixed in code and is not updated from the check response.
        app_version_tv.text =
            context.resources.getString(R.string.current_version) + " v.1.2.5"

    }

    fun onclick(v: View?) {
        // v is nullable; a null view gives a null id, which matches no branch and falls to else.
        when (v?.id) {
            //个人信息
            R.id.personal_avatar_layout -> {
                startVerifyActivity(PersonalActivity::class.java)
            }
            //修改密码
            R.id.setting_psw_layout -> {
                startVerifyActivity(ForgetPasswordStyleTwoActivity::class.java)
            }
            //缓存清除
            R.id.clean_cache_layout -> {
                cleanCache()
            }

            //用户协议
            R.id.setting_user_agreement_tv -> {
                HtmlActivity.launchActivity(context, getString(R.string.user_agreement),
                    "http://app.example/interfaces/info/info_view?info_id=33")
            }
            //隐私协议
            R.id.setting_private_agreement_tv -> {
                HtmlActivity.launchActivity(context, getString(R.string.privacy_agreement),
                    "http://app.example/interfaces/info/info_view?info_id=25")
            }
            //版本号
            R.id.setting_version_layout -> {
                checkVersion()
            }
            //地址管理
            R.id.setting_address_layout -> {
                startVerifyActivity(AddressListActivity::class.java)
            }
            //账号安全管理
            R.id.setting_account_layout -> {
                startVerifyActivity(AccountAndSafeManagerActivity::class.java)
            }

            //注销账号
            R.id.cancle_account_layout -> {
                delAccount()
            }
            //意见反馈
            R.id.setting_app_question_layout -> {
                startVerifyActivity(FeedBackActivity::class.java)
            }
            //关于我们
            R.id.setting_app_about_layout -> {
                HtmlActivity.launchActivity(context, "关于我们",
                    "http://app.example/interfaces/info/info_view?info_id=29")
            }
            R.id.quit_account_tv -> {
                confirmQuit()
            }
            else -> {
            }
        }
    }

    /**
     * 下载安装包
     */
    fun downLoadApk() {
        //这里申请了储存卡的写入权限
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(object :
            PermissionUtils.FullCallback {
            override fun onGranted(granted: MutableList<String>) {
                // Downloads from whatever downloadUrl holds at the moment permission is granted.
                startDownLoad(downloadUrl)
            }

            // A denied permission ends silently: nothing downloads and the update dialog stays as
            // it was.
            override fun onDenied(
                deniedForever: MutableList<String>,
                denied: MutableList<String>,
            ) {

            }
        }).request()
    }

    /**
     * 检测版本
     */
    fun checkVersion() {
        // Blocks any further check after the user cancelled an optional update.
        if (isCancelUpdate) return
        // The same fixed number is sent with every check.
        checkVersionPost.ban_number = 125
        checkVersionPost.execute()
    }

    /**
     * Shared by the logout request's success and confirmQuit. It ends the login, keeps only
     * MainNavigationActivity and posts LOGIN_QUIT so subscribers can react.
     */
    fun clearData() {
        LoginUtil.loginOut()
        MyApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
        EventBus.getDefault().post(MyLoginEvent(MyLoginEvent.LOGIN_QUIT))
    }

    /**
     * 更新弹框
     */
    private fun showConfirmUpdateDialog() {
        // Builds a new dialog on each call and replaces the earlier reference.
        updateVersionDialog = object :
            UpdateVersionDialog(context, "检测有新版本，是否更新?") {
            override fun onAffirm() {
                // For a forced update the dialog stays open after the download starts; for an
                // optional one it closes.
                downLoadApk()
                if (!isUpdate) this.dismiss()
            }

            override fun onCancel() {
                // During a forced update a cancel does nothing and the dialog stays on screen.
                if (!isUpdate) {
                    isCancelUpdate = true
                    this.dismiss()
                }
            }
        }
        // The dialog can be closed only when the update is not forced.
        updateVersionDialog?.isCanClose(!isUpdate)
        if (updateVersionDialog?.isShowing == false) updateVersionDialog?.show()
    }

    /***
     * 注销账户
     */
    fun delAccount() {
        logoutDialog = object : LogoutDialog(context) {
            override fun onLogout() {
                // The logout request goes out only after the dialog confirms it.
                logoutPost.execute(true)
            }
        }
        if (!logoutDialog.isShowing) logoutDialog.show()
    }


    /**
     * 确定退出
     */

    fun confirmQuit() {
        val tips = getString(R.string.quit_account_tags)
        affirmDialog = object : AffirmDialog(context, tips) {
            override fun onAffirm() {
                // The login is cleared before the activity stack is trimmed and the tab switch
                // event is posted.
                clearData()
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                MyApplication.INSTANCE.retainActivity(MainNavigationActivity::class.java)
                // Sends the main screen to tab 0, the same step a successful logout request takes.
                EventBus.getDefault().post(MainTabChangeEvent(0))
            }

            override fun onCancel() {
            }
        }
        if (!affirmDialog.isShowing) affirmDialog.show()
    }

    fun cleanCache() {
        affirmDialog = object : AffirmDialog(context, "确定清除本地缓存?") {
            override fun onAffirm() {
                UtilData.clearAllCache()
                // Reads the size again after clearing, so the label shows the new value.
                cacheSizeTv!!.text = UtilData.getTotalCacheSize()
                ToastUtils.showLong("缓存清除成功")
            }

            override fun onCancel() {
            }
        }
        if (!affirmDialog.isShowing) affirmDialog.show()
    }

    override fun onDestroy() {
        // Dismisses the loading indicator before destruction, since the onEnd handlers here leave
        // it open.
        Http.getInstance().dismiss()
        super.onDestroy()
    }
}
