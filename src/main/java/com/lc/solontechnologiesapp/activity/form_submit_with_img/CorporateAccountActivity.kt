/*
 * Shows a corporate bank-transfer payment for the pay number passed in the "normal_params" extra,
 * and lets the user attach one payment-proof image and submit it. onCreate sets up the refresh
 * layout and calls initData, whose index request fills the amount, bank details, remark, status
 * and any saved proof image. Tapping add_image requests permissions, opens the picker, and
 * onActivityResult stores the chosen local path. Tapping confirm runs upLoadSingleImg. If there is
 * no new local image it submits at once; otherwise it uploads, and the overridden onSuccess stores
 * the uploaded path before submitting. A successful submit reloads the page and posts a
 * PayResultEvent.
 */
package com.lc.solontechnologiesapp.activity.form_submit_with_img

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.mall_goods.CorporateAccountIndexPost
import com.lc.solontechnologiesapp.api.mall_goods.CorporateAccountSubmitPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.LoadingDialog
import com.lc.solontechnologiesapp.eventbus.PayResultEvent
import com.lc.solontechnologiesapp.httpresult.CorporateAccountIndexResult
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.MoneyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

/**
 * 对公订单
 */
@SuppressLint("CheckResult")
class CorporateAccountActivity : UpLoadToOssActivity() {
    /**
     * The only image slot; onActivityResult applies a picker result only while
     * current_img_position equals this value.
     */
    private val SELECT_POSITION = 1
    /**
     * Device path of the newly picked image, empty until the picker returns; if it is non-empty,
     * confirm uploads the image before submitting.
     */
    private var local_logo_path = ""
    /**
     * Remote proof-image path, taken from the server's duigong_picurl or from an upload result,
     * and sent as duigong_picurl on submit.
     */
    private var logoUrls = ""
    private var current_img_position = SELECT_POSITION//1.logo

    //上传图片
    private var UP_LOAD_POSITION = 0
    /**
     * Step marker reset to 0 on each confirm; onSuccess submits only while it is still 0, and the
     * no-new-image branch moves it to 1.
     */
    private var up_load_position = UP_LOAD_POSITION
    private var total_price = "0"
    var pay_number = ""

    /**
     * Server status codes as strings, which getStatusText shows as awaiting payment ("0"),
     * awaiting review ("1"), approved ("2") and rejected ("3").
     */
    private val status01 = "0"
    private val status02 = "1"
    private val status03 = "2"
    private val status04 = "3"

    /**
     * Starts at "0", so the page acts as awaiting payment until the first index response arrives.
     */
    private var duigong_status = status01

    var loadingDialog: LoadingDialog? = null

    @OnClick(R.id.confirm_btn, R.id.add_image)
    fun onclick(v: View) {
        when (v.id) {
            R.id.add_image -> {
                // Once the status is "2" (approved), the image can no longer be changed.
                if (duigong_status == status03) {
                    return
                }
                current_img_position = SELECT_POSITION
                selectImages()
            }
            R.id.confirm_btn -> {
                if (duigong_status == status03) {
                    return
                }
                // isLoading stays true from this tap until the upload fails or a submit starts,
                // which blocks a second concurrent upload.
                if (isLoading) {
                    ToastUtils.showLong(getString(R.string.uploading_now))
                    return
                }
                // Either a new local image or an already saved server path is enough; with only
                // logoUrls set, submit resends the saved path.
                if (TextUtil.isNull(local_logo_path) && TextUtil.isNull(logoUrls)) {
                    ToastUtils.showLong(getString(R.string.please_select_pay_img))
                    return
                }
                isLoading = true
                // Reset so that upLoadSingleImg takes its single handled branch.
                up_load_position = UP_LOAD_POSITION
                upLoadSingleImg()
            }
        }
    }

    private val corporateAccountSubmitPost = CorporateAccountSubmitPost(object :
        AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // The server message is shown whatever the result code is.
            ToastUtils.showLong(result.msg)
            if (result.code == HttpCodes.SUCCESS) {
                // The page reloads to pick up the new status, and PayResultEvent(0) goes out on
                // the default EventBus for any subscribers.
                initData()
                EventBus.getDefault().post(PayResultEvent(0))
            }
        }
    })

    private val corporateAccountIndexResult = CorporateAccountIndexPost(object :
        AsyCallBack<CorporateAccountIndexResult>() {
        @SuppressLint("SetTextI18n")
        override fun onSuccess(toast: String, type: Int, result: CorporateAccountIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data?.let { data ->
                    duigong_status = TextUtil.replaceEmpty2(data.duigong_status)
                    total_price = TextUtil.replaceEmptyNumValue(data.total_price)
                    (findViewById(R.id.item_params01_tv) as TextView).text =
                        MoneyUtils.getYMoney2(TextUtil.replaceEmptyNumValue(total_price))
                    (findViewById(R.id.item_params02_tv) as TextView).text =
                        TextUtil.replaceEmpty(data.bank_account)
                    (findViewById(R.id.item_params03_tv) as TextView).text =
                        TextUtil.replaceEmpty(data.company)
                    (findViewById(R.id.item_params04_tv) as TextView).text =
                        TextUtil.replaceEmpty(data.bank_name)
                    (findViewById(R.id.item_params05_tv) as TextView).text = pay_number

                    (findViewById(R.id.duigong_remark_tv) as TextView).text =
                        TextUtil.replaceEmpty(data.duigong_remark)
                    // The saved image is drawn into add_image only when the path is non-empty;
                    // otherwise the view keeps what it already shows.
                    logoUrls = TextUtil.replaceEmpty2(data.duigong_picurl)
                    if (!TextUtil.isNull(logoUrls)) {
                        GlideLoader.getInstance().load(
                            context,
                            logoUrls,
                            findViewById(R.id.add_image) as ImageView?
                        )
                    }

                    (findViewById(R.id.confirm_btn) as TextView).text = getBottomBtnText()

                    // The status strip is hidden only for "0" and is shown for every other value,
                    // including unknown ones.
                    val b = duigong_status != status01
                    (findViewById(R.id.status_views) as LinearLayout).visibility =
                        if (b) View.VISIBLE else View.GONE
                    (findViewById(R.id.status_img) as ImageView).setImageResource(
                        getTopStatusImg()
                    )
                    (findViewById(R.id.status_tv) as TextView).text = getStatusText()
                }
            } else {
                ToastUtils.showLong(result.msg)
            }
        }
    })

    /**
     * Sends the fields as they are now, so logoUrls must already hold the server path or the
     * uploaded path.
     */
    fun submit() {
        corporateAccountSubmitPost.total_price = total_price
        corporateAccountSubmitPost.pay_number = pay_number
        corporateAccountSubmitPost.duigong_picurl = logoUrls
        corporateAccountSubmitPost.execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_corporate_account_layout)

        setTitleName(R.string.corporate_account)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        initViews()
        initData()
    }

    fun initViews() {
        (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setEnableLoadMore(false)
        // 刷新
        (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setOnRefreshListener {
            // The elapsed time covers only the initData call, not the response handled in its
            // callback.
            it: RefreshLayout ->
            val start_time = System.currentTimeMillis()
            initData()
            it.finishRefresh((System.currentTimeMillis() - start_time).toInt())
        }
        // 加载
        (findViewById(R.id.base_smartRefreshLayout) as SmartRefreshLayout).setOnLoadMoreListener {
            val start_time = System.currentTimeMillis()
            // Measured right after start_time, so the value is effectively 0 and is raised to 1000
            // ms. Load-more is disabled above.
            var time = (System.currentTimeMillis() - start_time).toInt()
            if (time <= 1000) {
                time = 1000
            }
            // 模拟联网
            it.finishLoadMore(time)
        }
    }

    fun initData() {
        // Re-read from the intent on every load, so a refresh always queries the same pay number.
        pay_number =
            TextUtil.replaceEmpty2(intent.getStringExtra("normal_params"))
        corporateAccountIndexResult.pay_number = pay_number
        corporateAccountIndexResult.execute()
    }

    fun getStatusText(): String {
        return if (duigong_status == status01) {
            "待打款"
        } else if (duigong_status == status02) {
            "待审核"
        } else if (duigong_status == status03) {
            "已审核"
        } else if (duigong_status == status04) {
            "驳回"
        } else {
            ""
        }
    }

    fun getBottomBtnText(): String {
        // All four known statuses give the same label, and any other value gives an empty label.
        return if (duigong_status == status01 ||
            duigong_status == status02 ||
            duigong_status == status03 ||
            duigong_status == status04
        ) {
            "确认办款"
        } else {
            ""
        }
    }

    fun getTopStatusImg(): Int {
        // Statuses "0" and "1" share one image, and unknown values fall back to that same image.
        return if (duigong_status == status01 || duigong_status == status02) {
            R.drawable.corporate_account_status2
        } else if (duigong_status == status03) {
            R.drawable.corporate_account_status3
        } else if (duigong_status == status04) {
            R.drawable.corporate_account_status4
        } else {
            R.drawable.corporate_account_status2
        }
    }

    private var isLoading = false
    fun upLoadSingleImg() {
        isLoading = true
        val inputItems = ArrayList<String>()
        // Only position 0 is handled; any other value does nothing and leaves isLoading true.
        if (up_load_position == UP_LOAD_POSITION) {
            val item = local_logo_path
            if (TextUtil.isNull(item)) {// 没选新图，直接提交
                // Moving to 1 keeps a late onSuccess from submitting a second time; submit then
                // sends the existing logoUrls.
                up_load_position++
                isLoading = false
                submit()
                return
            }
            inputItems.add(item)
            showLoading()
            // Uploads one image at position 0 with a placeholder params object; the result arrives
            // through the overridden onSuccess or onFail below.
            uploadPicListPost(0, inputItems, Any())
        }
    }

    override fun onFail(position: Int, params: Any, path: String, real_path: String) {
        super.onFail(position, params, path, real_path)
        dismissLoading()
        // Clearing the flag lets the user tap confirm again; nothing is submitted and logoUrls is
        // unchanged.
        isLoading = false
        ToastUtils.showShort(getString(R.string.upload_fail))
    }

    override fun onSuccess(position: Int, params: Any, path: String, real_path: String) {
        super.onSuccess(position, params, path, real_path)
        dismissLoading()
        if (up_load_position == UP_LOAD_POSITION) {
            isLoading = false
            // The path returned by the upload becomes the image sent to the server.
            logoUrls = path
            submit()
        }
    }

    fun showLoading() {
        // The dialog is created once and reused on later uploads.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }
    }

    fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 跳转到相册选取图片，使用PictureSelector图片选择器
     */
    private fun selectImages() {
        // Camera and storage permissions are requested each time; the picker opens from onGranted
        // with an empty preselection and a limit of 1, and a denial does nothing.
        PermissionUtils.permission(
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: List<String?>) {
                    PictureSelectorUtils.goToChooseImage2(context, ArrayList<LocalMedia>(), 1)
                }

                override fun onDenied(
                    deniedForever: List<String?>,
                    denied: List<String?>
                ) {
                }
            })
            .request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only results with request code 188 are treated as coming from the picker.
            if (requestCode == 188) {// 选择图片成功回调
                val selectList = PictureSelector.obtainSelectorList(data)
                if (current_img_position == SELECT_POSITION) {
                    // An empty selection keeps the previously chosen path, and only the first
                    // item's realPath is used.
                    if (selectList.size > 0) {
                        local_logo_path = selectList[0].realPath
                    }
                    if (!TextUtil.isNull(local_logo_path)) {
                        GlideLoader.getInstance().load(
                            context,
                            local_logo_path,
                            findViewById(R.id.add_image) as ImageView?
                        )
                    }
                }
            }
        }
    }
}
