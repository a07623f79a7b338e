/*
 * Lets the user apply for cooperation with one enterprise license image, a phone number and a
 * remark. onCreate loads the page title and intro through applyForCooperationIndexPost. Tapping
 * the image area checks permissions, requests them through PermissionGen, then opens the picker
 * from onPermissions; onActivityResult stores the pick in selectList and local_path. Submitting
 * validates the inputs and uploads the image with uploadPicListPost. The onSuccess override then
 * puts the returned path into picurl and sends applyForCooperationPost, whose callback shows the
 * server message and closes the screen on success.
 */
package com.lc.solontechnologiesapp.activity.form_submit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.ApplyForCooperationIndexPost
import com.lc.solontechnologiesapp.api.general.ApplyForCooperationPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.ApplyForCooperationIndexResult
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.dialog.PermissionAffirmDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * 申请合作
 *
 */
class ApplyForCooperationActivity : UpLoadToOssActivity() {
    /**
     * Upper limit handed to the picker in onPermissions.
     */
    private val MAX_IMAGE_COUNT = 1
    private var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Holds the uploaded path received in onSuccess, which is copied into picurl.
     */
    private var fileUrls = ""
    /**
     * Real path of the first picked image; submit refuses to continue while it is empty.
     */
    private var local_path = ""

    fun onClick(v: View?) {
        if (v?.id == R.id.issue_add_img_rl) {
            selectImages()
        } else if (v?.id == R.id.submit_btn) {
            val mobile = findViewById<EditText>(R.id.phone_et).text.toString()
            val remark = findViewById<EditText>(R.id.feedback_et).text.toString()
            // Checks run in order (license, phone, remark), and the first failure shows a toast
            // and stops; the two text fields report their hint text. The phone is checked only for
            // emptiness.
            if (TextUtils.isEmpty(local_path)) {
                ToastUtils.showLong(getString(R.string.please_select_enterprise_license))
                return
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showLong(findViewById<EditText>(R.id.phone_et).hint.toString())
                return
            }
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.showLong(findViewById<EditText>(R.id.feedback_et).hint.toString())
                return
            }
            // Set before the branch, so the request carries mobile and remark whichever way it is
            // sent.
            applyForCooperationPost.mobile = mobile
            applyForCooperationPost.remark = remark
            if (selectList.size > 0) {
                // Only picks with a non-empty real path are queued for upload.
                val needUploadPath = mutableListOf<String>()
                for (i in 0..(selectList.size - 1)) {
                    Log.e("图片路径", "path" + selectList[i].realPath)
                    if (!TextUtils.isEmpty(selectList[i].realPath)) {
                        needUploadPath.add(selectList[i].realPath)
                    }
                }
                // The loading dialog is shown by hand before the upload and dismissed in the
                // onSuccess override; the post's onEnd dismisses it again later.
                Http.getInstance().show()
                // The position 0 and the placeholder object go to the upload helper; the onSuccess
                // override does not use them.
                uploadPicListPost(0, needUploadPath, Any())
            } else {
                applyForCooperationPost.execute()
            }
        }
    }

    /**
     * Upload completion: the returned path becomes picurl and the application post is sent with
     * execute(false) once the loading dialog has been dismissed.
     */
    override fun onSuccess(position: Int, params: Any, path: String, real_path: String) {
        super.onSuccess(position, params, path, real_path)
        fileUrls = path
        Http.getInstance().dismiss()
        applyForCooperationPost.picurl = fileUrls
        applyForCooperationPost.execute(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_for_cooperation)
        setTitleName(context.resources.getString(R.string.apply_for_cooperation), R.color.text_black)
        onNotifibarHightNull(R.color.white)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initData()
    }


    fun initData() {
        applyForCooperationIndexPost.execute()
    }


    private fun selectImages() {
        // If all three permissions are already granted, they are requested through PermissionGen
        // straight away so that onPermissions runs. Otherwise an explanation dialog is shown
        // first. Request code 103 must match the one on onPermissions.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this).addRequestCode(103).permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).request()

        } else {
            object : PermissionAffirmDialog(context,
                    getString(R.string.select_image_permission_title),
                    getString(R.string.select_image_permission_detail)) {
                override fun onAffirm() {
                    PermissionGen.with(this@ApplyForCooperationActivity)
                            .addRequestCode(103)
                            .permissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA).request()

                }

                /**
                 * Declining the explanation closes the whole screen, not only the dialog.
                 */
                override fun onCancel() {
                    this@ApplyForCooperationActivity.finish()
                }
            }.show()
        }
    }

    /**
     * Reached when PermissionGen, fed by onRequestPermissionsResult, reports that request 103 was
     * granted.
     */
    @PermissionSuccess(requestCode = 103)
    fun onPermissions() {
        PictureSelectorUtils.goToChooseImage2(context, selectList, MAX_IMAGE_COUNT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the previous selection and preview as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Replaces the previous selection. An empty result clears local_path.
                    selectList = PictureSelector.obtainSelectorList(data)
                    local_path = ""
                    if (selectList.size > 0) {
                        local_path = selectList[0].realPath
                        if (!TextUtils.isEmpty(local_path)) {
                            GlideLoader.getInstance().load(context, local_path, findViewById<ImageView>(R.id.license_img))

                        }
                    }
                }
            }
        }
    }

    /**
     * Every permission result is forwarded to PermissionGen, which routes code 103 to
     * onPermissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }


    private val applyForCooperationIndexPost = ApplyForCooperationIndexPost(
            object : AsyCallBack<ApplyForCooperationIndexResult>() {
                /**
                 * 请求成功
                 */
                override fun onSuccess(toast: String, type: Int, data: ApplyForCooperationIndexResult) {
                    // Any code other than success leaves the title and intro views as the layout
                    // set them.
                    when (data.code) {
                        HttpCodes.SUCCESS -> {
                            findViewById<TextView>(R.id.title_tv).text = TextUtil.replaceEmpty(data.data.title)
                            findViewById<TextView>(R.id.content_tv).text = TextUtil.replaceEmpty(data.data.intro)
                        }
                    }

                }

                /**
                 * 请求结束
                 */
                override fun onEnd(toast: String?, type: Int) {
                    Http.getInstance().dismiss()
                }
            }
    )


    /**
     * A property initializer, so it is built when the activity is constructed, before any click
     * can use it.
     */
    private val applyForCooperationPost = ApplyForCooperationPost(
            object : AsyCallBack<BaseDataResult>() {
                /**
                 * 请求成功
                 */
                override fun onSuccess(toast: String, type: Int, data: BaseDataResult) {
                    // The server message is shown whatever the code, but only success closes the
                    // screen; on failure the inputs stay for another try.
                    ToastUtils.showLong(data.msg)
                    when (data.code) {
                        HttpCodes.SUCCESS -> {
                            finish()
                        }
                    }

                }

                /**
                 * 请求结束
                 */
                override fun onEnd(toast: String?, type: Int) {
                    Http.getInstance().dismiss()
                }
            }
    )
}
