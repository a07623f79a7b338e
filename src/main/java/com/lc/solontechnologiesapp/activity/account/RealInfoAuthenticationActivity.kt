/*
 * Collects a user's real-name verification details (name, ID number, phone with SMS code) and up
 * to five document images, and submits them in one request. On start it loads any earlier
 * submission, fills the form and shows the stored images; a record that was rejected also shows
 * the rejection reason. Each image slot keeps a local path picked through the image selector and a
 * remote URL, either loaded from the server or returned by an upload. Submitting validates the
 * form, then uploads the slots that have a local file one at a time, each success starting the
 * next. After the fifth slot it sends all fields and URLs with the post, and on success the screen
 * closes.
 */
package com.lc.solontechnologiesapp.activity.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.MemberGetCodePost
import com.lc.solontechnologiesapp.api.general.VerifyIndexPost
import com.lc.solontechnologiesapp.api.general.VerifyUpdatePost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.LoadingDialog
import com.lc.solontechnologiesapp.httpresult.SmsCodeResult
import com.lc.solontechnologiesapp.httpresult.VerifyIndexResult
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.PhoneUtils
import com.lc.solontechnologiesapp.utils.SmsCodeUtil
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.Utils
import com.lc.solontechnologiesapp.view.AgreementView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.view.AppGetVerification

/**
 * 实名信息认证
 */
class RealInfoAuthenticationActivity : UpLoadToOssActivity() {

    /**
     * Assigned in initView; the countdown in getCodePost looks the button up again by id instead
     * of using this field.
     */
    private var getCodeBtn: AppGetVerification? = null

    // 是否为未提交
    private var isUnSubmit: Boolean = false

    /**
     * Created on the first showLoading call and reused after that, so one dialog is shown and
     * dismissed throughout the upload chain.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Blocks a second tap on submit while uploads or the request are running. It is set at submit
     * and in upLoadSingleImg, and cleared on any upload failure, on a non-success reply and in the
     * request's onEnd.
     */
    var isLoading: Boolean = false // 是否正在加载

    /**
     * Each pair from here to slot 5 belongs to one picture: add_image1 to add_image5 are the ID
     * front, ID reverse, enterprise licence, electronic seal and permit. A slot counts as filled
     * when either its local path or its URL is non-empty. A new local file overrides the URL on
     * submit, because its upload result replaces the URL.
     */
    private var local_logo_path = ""  // 本地图片路径
    private var logoUrls = ""         // 图片地址

    private var local_logo_path2 = ""  // 本地图片路径
    private var logoUrls2 = ""         // 图片地址

    private var local_logo_path3 = ""  // 本地图片路径
    private var logoUrls3 = ""         // 图片地址

    private var local_logo_path4 = ""  // 本地图片路径
    private var logoUrls4 = ""         // 图片地址

    private var local_logo_path5 = ""  // 本地图片路径
    private var logoUrls5 = ""         // 图片地址

    /**
     * Picker slot ids run from 1 to 5. onclick records one of them and onActivityResult reads it
     * to know which path and ImageView the chosen file belongs to.
     */
    private val SELECT_POSITION = 1
    private val SELECT_POSITION2 = SELECT_POSITION + 1
    private val SELECT_POSITION3 = SELECT_POSITION2 + 1
    private val SELECT_POSITION4 = SELECT_POSITION3 + 1
    private val SELECT_POSITION5 = SELECT_POSITION4 + 1
    private var current_img_position = SELECT_POSITION // 当前选择的图片

    /**
     * Upload cursor values run from 0 to 4, for example UP_LOAD_POSITION5 = 0 + 4. They are
     * derived once, when the object is built. up_load_position walks through them in
     * upLoadSingleImg and onSuccess.
     */
    private var UP_LOAD_POSITION = 0
    private val UP_LOAD_POSITION2 = UP_LOAD_POSITION + 1
    private val UP_LOAD_POSITION3 = UP_LOAD_POSITION2 + 1
    private val UP_LOAD_POSITION4 = UP_LOAD_POSITION3 + 1
    private val UP_LOAD_POSITION5 = UP_LOAD_POSITION4 + 1
    private var up_load_position = UP_LOAD_POSITION // 上传的图片编号
    /**
     * Id of the earlier submission, filled by verifyIndexPost. It stays empty if nothing has been
     * submitted, and is sent unchanged in submit.
     */
    private var verify_id:String = ""

    /**
     * Sends the SMS code request. The countdown on the button starts only when the reply code is
     * SUCCESS, while the server's message is shown either way.
     */
    private val getCodePost = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            ToastUtils.showLong(toast)
            if (result.code == HttpCodes.SUCCESS) {
                findViewById<AppGetVerification>(R.id.get_code_btn2).startCountDown()
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
        }
    })

    /**
     * Loads the existing verification record when the screen opens.
     */
    private val verifyIndexPost = VerifyIndexPost(object : AsyCallBack<VerifyIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: VerifyIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data?.let {
                    // is_verify 0 means nothing was submitted yet, and the form is left empty.
                    // Value 3 is the only state that shows the rejection reason.
                    isUnSubmit = it.is_verify == 0
                    val findVerifyReason:Boolean = it.is_verify == 3

                    // 未提交过
                    if (isUnSubmit) {
                        return
                    }

                    // The reason view is hidden for every state but 3. Its text is still set
                    // below, so it is ready if the view becomes visible.
                    findViewById<TextView>(R.id.verify_reason_tv).visibility = if(findVerifyReason) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.verify_reason_tv).text = "驳回原因：${TextUtil.replaceEmpty(it.verify_reason)}"
                    verify_id = TextUtil.replaceEmpty2(it.verify_id)
                    val true_name = TextUtil.replaceEmpty2(it.true_name)
                    val identity = TextUtil.replaceEmpty2(it.identity)
                    // Server URLs go straight into the URL fields, so a slot already on the server
                    // passes submit validation without a new pick, and its URL is resent as is.
                    logoUrls = TextUtil.replaceEmpty2(it.identity_front)
                    logoUrls2 = TextUtil.replaceEmpty2(it.identity_reverse)
                    logoUrls3 = TextUtil.replaceEmpty2(it.enterprise_license)
                    logoUrls4 = TextUtil.replaceEmpty2(it.electronic_seal)
                    logoUrls5 = TextUtil.replaceEmpty2(it.permit)
                    val mobile = TextUtil.replaceEmpty2(it.mobile)

                    findViewById<EditText>(R.id.please_input_real_name_et).setText(true_name)
                    findViewById<EditText>(R.id.please_input_id_card_et).setText(identity)
                    findViewById<EditText>(R.id.phone_num_et).setText(mobile)
                    if (!TextUtil.isNull(logoUrls)) {
                        GlideLoader.getInstance().load(
                                context,
                                logoUrls,
                                findViewById<ImageView>(R.id.add_image)
                        )
                    }

                    if (!TextUtil.isNull(logoUrls2)) {
                        GlideLoader.getInstance().load(
                                context,
                                logoUrls2,
                                findViewById<ImageView>(R.id.add_image2)
                        )
                    }

                    if (!TextUtil.isNull(logoUrls3)) {
                        GlideLoader.getInstance().load(
                                context,
                                logoUrls3,
                                findViewById<ImageView>(R.id.add_image3)
                        )
                    }

                    if (!TextUtil.isNull(logoUrls4)) {
                        GlideLoader.getInstance().load(
                                context,
                                logoUrls4,
                                findViewById<ImageView>(R.id.add_image4)
                        )
                    }

                    if (!TextUtil.isNull(logoUrls5)) {
                        GlideLoader.getInstance().load(
                                context,
                                logoUrls5,
                                findViewById<ImageView>(R.id.add_image5)
                        )
                    }
                }
            }
        }
    })

    /**
     * Sends the final verification request that submit builds. A SUCCESS reply closes the screen;
     * any other reply leaves the form open for another try.
     */
    private val realInfoAuthenticationPost = VerifyUpdatePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showLong(toast)
            if (result.code == HttpCodes.SUCCESS) {
                finish()
            } else {
                isLoading = false
            }
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showLong(toast)
            isLoading = false
        }

        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            // Resetting the cursor here means the next submit starts its uploads from the first
            // slot.
            up_load_position = UP_LOAD_POSITION
            isLoading = false
            dismissLoading()
        }
    })

    /**
     * Dispatches taps by view id. The image slots record which slot is being picked before the
     * picker opens, because onActivityResult gets no slot information of its own.
     */
    fun onclick(v: View) {
        when (v.id) {
            R.id.add_image -> { // 选择正面
                current_img_position = SELECT_POSITION
                selectImages()
            }
            R.id.add_image2 -> { // 选择反面
                current_img_position = SELECT_POSITION2
                selectImages()
            }
            R.id.add_image3 -> { // 选择企业执照
                current_img_position = SELECT_POSITION3
                selectImages()
            }
            R.id.add_image4 -> { // 选择电子印章
                current_img_position = SELECT_POSITION4
                selectImages()
            }
            R.id.add_image5 -> { // 选择许可证
                current_img_position = SELECT_POSITION5
                selectImages()
            }
            R.id.get_code_btn2 -> { // 获取验证码
                // If the number fails PhoneUtils.checkPhone, nothing is sent and the countdown
                // does not start.
                val phone_num = findViewById<EditText>(R.id.phone_num_et).editableText.toString().trim()
                if (!PhoneUtils.checkPhone(phone_num)) {
                    return
                }
                getCodePost.mobile = phone_num
                getCodePost.execute()
            }
            R.id.submit_btn -> { // 提交
                if (isLoading) {
                    ToastUtils.showLong(getString(R.string.uploading_now))
                    return
                }
                // 真实姓名
                val please_input_real_name_txt = findViewById<EditText>(R.id.please_input_real_name_et).text.toString().trim()
                if (TextUtil.isNull(please_input_real_name_txt)) {
                    // The field's hint text doubles as the message telling the user what is
                    // missing.
                    ToastUtils.showShort(findViewById<EditText>(R.id.please_input_real_name_et).hint.toString().trim())
                    return
                }
                // 真实身份证
                val please_input_id_card_txt = findViewById<EditText>(R.id.please_input_id_card_et).text.toString().trim()
                if (TextUtil.isNull(please_input_id_card_txt)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.please_input_id_card_et).hint.toString().trim())
                    return
                }
                if (!Utils.isLegalCardId(please_input_id_card_txt)) {
                    ToastUtils.showLong(getString(R.string.id_card_check_fail))
                    return
                }
                // The phone and code are checked only here, at submit, and are not compared with
                // the number the code was requested for.
                val phone_num = findViewById<EditText>(R.id.phone_num_et).editableText.toString().trim()
                val code_num = findViewById<EditText>(R.id.code_num_et).editableText.toString().trim()
                if (!PhoneUtils.checkPhone(phone_num)) return
                if (!SmsCodeUtil.checkCode(code_num)) return

                // Only four slots are required here. The electronic seal (slot 4) is not checked,
                // so it may be sent with an empty URL.
                if (TextUtil.isNull(local_logo_path) && TextUtil.isNull(logoUrls)) {
                    ToastUtils.showLong("请上传身份证正面")
                    return
                }
                if (TextUtil.isNull(local_logo_path2) && TextUtil.isNull(logoUrls2)) {
                    ToastUtils.showLong("请上传身份证背面")
                    return
                }
                if (TextUtil.isNull(local_logo_path3) && TextUtil.isNull(logoUrls3)) {
                    ToastUtils.showLong(getString(R.string.please_select_enterprise_license))
                    return
                }
                if (TextUtil.isNull(local_logo_path5) && TextUtil.isNull(logoUrls5)) {
                    ToastUtils.showLong(getString(R.string.please_select_permit))
                    return
                }
                // 用户协议
                if (!findViewById<AgreementView>(R.id.register_agree).isCheck()) {
                    ToastUtils.showLong(getString(R.string.please_read))
                    return
                }
                // Text fields are stored on the post now; the image URLs are added later in
                // submit, once every upload has finished.
                realInfoAuthenticationPost.true_name = please_input_real_name_txt
                realInfoAuthenticationPost.identity = please_input_id_card_txt
                realInfoAuthenticationPost.mobile = phone_num
                realInfoAuthenticationPost.code = code_num

                // The chain starts at the first slot. Each successful upload moves the cursor on,
                // and the last slot ends in submit().
                isLoading = true
                up_load_position = UP_LOAD_POSITION
                upLoadSingleImg()
            }
        }
    }

    /**
     * Runs only at the end of the upload chain, after slot 5 has uploaded or been skipped. At that
     * point every URL field holds either the newest upload result, a server URL or an empty
     * string.
     */
    fun submit() {
        showLoading()
        realInfoAuthenticationPost.identity_front = logoUrls
        realInfoAuthenticationPost.identity_reverse = logoUrls2
        realInfoAuthenticationPost.enterprise_license = logoUrls3
        realInfoAuthenticationPost.electronic_seal = logoUrls4
        realInfoAuthenticationPost.permit = logoUrls5
        realInfoAuthenticationPost.verify_id = verify_id
        realInfoAuthenticationPost.execute(false)
    }

    /**
     * setContentView must come before initView and initData, because both look up views, and the
     * verify callback writes into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_info_authentication_views)
        setTitleName(R.string.real_info_authentication)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        initData()
    }

    fun initView() {
        getCodeBtn = findViewById<AppGetVerification>(R.id.get_code_btn2)
        this.initAgreementRemindTv2(findViewById<TextView>(R.id.agreement_remind_tv))
    }

    fun initData() {
        verifyIndexPost.execute()
    }

    /**
     * Uploads the slot at up_load_position, or skips it when it has no local file. Slots skip by
     * recursion until one has a file, and the call for slot 5 hands off to submit. For example, if
     * only the front and the permit were picked: slot 0 uploads, onSuccess moves to slot 1, and
     * slots 1, 2 and 3 are skipped. Slot 4 uploads and onSuccess calls submit.
     */
    fun upLoadSingleImg() {
        isLoading = true
        val fileArrays = ArrayList<String>()
        when (up_load_position) {
            UP_LOAD_POSITION -> {
                if (TextUtil.isNull(local_logo_path)) {
                    up_load_position += 1
                    upLoadSingleImg()
                    return
                }
                fileArrays.add(local_logo_path)
                showLoading()
                // Each call uploads a single-file list. The chain relies on the result coming back
                // through onSuccess or onFail below, with up_load_position still pointing at this
                // slot.
                this.uploadPicListPost(0, fileArrays, Any())
            }
            UP_LOAD_POSITION2 -> {
                if (TextUtil.isNull(local_logo_path2)) {
                    up_load_position += 1
                    upLoadSingleImg()
                    return
                }
                fileArrays.add(local_logo_path2)
                showLoading()
                this.uploadPicListPost(0, fileArrays, Any())
            }
            UP_LOAD_POSITION3 -> {
                if (TextUtil.isNull(local_logo_path3)) {
                    up_load_position += 1
                    upLoadSingleImg()
                    return
                }
                fileArrays.add(local_logo_path3)
                showLoading()
                this.uploadPicListPost(0, fileArrays, Any())
            }
            UP_LOAD_POSITION4 -> {
                if (TextUtil.isNull(local_logo_path4)) {
                    up_load_position += 1
                    upLoadSingleImg()
                    return
                }
                fileArrays.add(local_logo_path4)
                showLoading()
                this.uploadPicListPost(0, fileArrays, Any())
            }
            UP_LOAD_POSITION5 -> {
                if (TextUtil.isNull(local_logo_path5)) {
                    up_load_position += 1
                    // No file in the last slot, so the chain ends here and the request is sent
                    // with the URLs collected so far.
                    submit()
                    return
                }
                fileArrays.add(local_logo_path5)
                showLoading()
                this.uploadPicListPost(0, fileArrays, Any())
            }
        }
    }

    /**
     * A failed upload stops the chain and leaves the cursor on the failed slot. The next submit
     * tap resets it to the first slot, so slots that already succeeded upload again, because their
     * local paths are still set.
     */
    override fun onFail(position: Int, params: Any, path: String, real_path: String) {
        super.onFail(position, params, path, real_path)
        dismissLoading()
        ToastUtils.showShort(getString(R.string.upload_fail))
        isLoading = false
    }

    /**
     * The returned path becomes that slot's URL, which submit then sends. The cursor moves on and
     * the next upload starts, so the uploads run one after another and never at the same time.
     */
    override fun onSuccess(position: Int, params: Any, path: String, real_path: String) {
        super.onSuccess(position, params, path, real_path)
        dismissLoading()
        when (up_load_position) {
            UP_LOAD_POSITION -> {
                isLoading = false
                logoUrls = path
                up_load_position = UP_LOAD_POSITION2
                upLoadSingleImg()
            }
            UP_LOAD_POSITION2 -> {
                isLoading = false
                logoUrls2 = path
                up_load_position = UP_LOAD_POSITION3
                upLoadSingleImg()
            }
            UP_LOAD_POSITION3 -> {
                isLoading = false
                logoUrls3 = path
                up_load_position = UP_LOAD_POSITION4
                upLoadSingleImg()
            }
            UP_LOAD_POSITION4 -> {
                isLoading = false
                logoUrls4 = path
                up_load_position = UP_LOAD_POSITION5
                upLoadSingleImg()
            }
            UP_LOAD_POSITION5 -> {
                isLoading = false
                logoUrls5 = path
                // Last slot done, so the verification request goes out with all five URL fields.
                submit()
            }
        }
    }

    /**
     * 选择图片
     */
    private fun selectImages() {
        // The picker opens only if all three permissions are granted. If any is denied nothing
        // happens, and the slot recorded in current_img_position stays as set.
        PermissionUtils.permission(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        )
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: List<String>) {
                        // The picked file comes back to onActivityResult, which handles requests
                        // coded PictureConfig.CHOOSE_REQUEST.
                        PictureSelectorUtils.goToChooseImage2(context, ArrayList(), 1)
                    }
                    override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    }
                }).request()
    }

    /**
     * Only results with RESULT_OK are used, so a cancelled pick leaves the slot's earlier path and
     * image as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Only the first selected item is kept. If the list is empty, the slot keeps
                    // its previous path, and that path is shown again if it is non-empty.
                    val selectList: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                    when (current_img_position) {
                        SELECT_POSITION -> {
                            if (selectList.size > 0) {
                                local_logo_path = selectList[0].realPath
                            }
                            if (!TextUtil.isNull(local_logo_path)) {
                                GlideLoader.getInstance().load(
                                        context,
                                        local_logo_path,
                                        findViewById<ImageView>(R.id.add_image)
                                )
                            }
                        }
                        SELECT_POSITION2 -> {
                            if (selectList.size > 0) {
                                local_logo_path2 = selectList[0].realPath
                            }
                            if (!TextUtil.isNull(local_logo_path2)) {
                                GlideLoader.getInstance().load(
                                        context,
                                        local_logo_path2,
                                        findViewById<ImageView>(R.id.add_image2)
                                )
                            }
                        }
                        SELECT_POSITION3 -> {
                            if (selectList.size > 0) {
                                local_logo_path3 = selectList[0].realPath
                            }
                            if (!TextUtil.isNull(local_logo_path3)) {
                                GlideLoader.getInstance().load(
                                    context,
                                    local_logo_path3,
                                    findViewById<ImageView>(R.id.add_image3)
                                )
                            }
                        }
                        SELECT_POSITION4 -> {
                            if (selectList.size > 0) {
                                local_logo_path4 = selectList[0].realPath
                            }
                            if (!TextUtil.isNull(local_logo_path4)) {
                                GlideLoader.getInstance().load(
                                    context,
                                    local_logo_path4,
                                    findViewById<ImageView>(R.id.add_image4)
                                )
                            }
                        }
                        SELECT_POSITION5 -> {
                            if (selectList.size > 0) {
                                local_logo_path5 = selectList[0].realPath
                            }
                            if (!TextUtil.isNull(local_logo_path5)) {
                                GlideLoader.getInstance().load(
                                    context,
                                    local_logo_path5,
                                    findViewById<ImageView>(R.id.add_image5)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示加载
     */
    fun showLoading() {
        // The dialog is built lazily from the activity context on first use, then shown again on
        // later calls.
        if (null == loadingDialog) loadingDialog = LoadingDialog(context)
        loadingDialog?.let { if (null != it) it.show() }
    }

    /**
     * 关闭加载
     */
    fun dismissLoading() {
        // Does nothing if showLoading was never called, because no dialog exists yet.
        loadingDialog?.let { if (null != it) it.dismiss() }
    }

    /**
     * Flips the agreement checkbox each time onAgree fires, so the submit check at register_agree
     * sees the new state.
     */
    override fun onAgree() {
        super.onAgree()
        findViewById<AgreementView>(R.id.register_agree).setCheck(!findViewById<AgreementView>(R.id.register_agree).isCheck) // 设置用户协议选中状态
    }
}
