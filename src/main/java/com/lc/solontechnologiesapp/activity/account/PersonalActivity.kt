/*
 * Shows and edits the signed-in user's profile: on creation it requests the profile, fills the
 * avatar, nickname, mobile, sex and verification images, and keeps the mobile, avatar address and
 * sex value in fields. Choosing an avatar runs from the header dialog to the picture selector,
 * then through onActivityResult to the upload dialog, whose success handler stores the uploaded
 * address in head_portrait. Picking a sex updates current_params. Save reads the nickname and
 * sends all four values in one request. A successful save broadcasts EditInfoEvents for the
 * nickname and avatar and closes the screen.
 */
package com.lc.solontechnologiesapp.activity.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.ChangeAvatarPost
import com.lc.solontechnologiesapp.api.general.ChangePersonInfoPost
import com.lc.solontechnologiesapp.api.general.MyInfoPost
import com.lc.solontechnologiesapp.api.general.UploadListPicPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.SexItemData
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.dialog.EditNickNameDialog
import com.lc.solontechnologiesapp.dialog.HeaderDialog
import com.lc.solontechnologiesapp.dialog.UploadDialog
import com.lc.solontechnologiesapp.eventbus.EditInfoEvent
import com.lc.solontechnologiesapp.httpresult.MyInfoResult
import com.lc.solontechnologiesapp.httpresult.UploadListImgResult
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.lc.solontechnologiesapp.utils.TextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PersonalActivity : BaseActivity() {
    /**
     * Created on the first avatar tap and reused on later taps.
     */
    private var headerDialog: HeaderDialog? = null
    /**
     * Created once; later selections only replace its list through setUploadList.
     */
    var uploadDialog: UploadDialog? = null
    /**
     * Cropped file path of the chosen avatar, used only for the local preview.
     */
    private var local_avatar = ""
    /**
     * Sex value as text, sent as sex on save; filled from the profile's sex and then replaced by
     * the picker's item id.
     */
    private var current_params = ""
    private var nickname = ""
    private var signature = ""
    /**
     * Avatar value sent on save; starts as the profile avatar and is replaced by the uploaded
     * address once an upload succeeds.
     */
    var head_portrait = ""
    /**
     * Taken from the loaded profile only so that save can send it back unchanged.
     */
    private var mobile = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_layout)
        setTitleName(context.resources.getString(R.string.person_info), R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
    }

    /**获取个人信息*/
    private val myInfoPost: MyInfoPost = MyInfoPost(object : AsyCallBack<MyInfoResult>() {
        // Views are filled only for a SUCCESS code; any other code shows the server toast, and
        // null data leaves the layout defaults in place.
        override fun onSuccess(toast: String, type: Int, result: MyInfoResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data?.apply {
                    head_portrait = TextUtil.replaceEmpty2(avatar)
                    GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(avatar), findViewById(R.id.my_avatar_img),R.mipmap.my_default_big)
                    findViewById<TextView>(R.id.my_nickname_tv).setText(TextUtil.replaceEmpty2(nickname))
                    // The qualifier is needed because inside data.apply a bare mobile names the
                    // data's field, so the activity's field is written explicitly.
                    this@PersonalActivity.mobile = TextUtil.replaceEmpty2(mobile)
                    findViewById<TextView>(R.id.mobileTv).setText(TextUtil.replaceEmpty2(mobile))
                    current_params = sex.toString()
                    findViewById<TextView>(R.id.my_sex_tv).setText(MyTextUtil.getSexText(sex))
                    verify?.apply {
                        if (!TextUtil.isNull(identity_front)) {
                            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(identity_front), findViewById(R.id.identity_front_img))
                        }
                        if (!TextUtil.isNull(identity_front)) {
                            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(identity_reverse), findViewById(R.id.identity_reverse_img))
                        }
                        if (!TextUtil.isNull(identity_front)) {
                            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(enterprise_license), findViewById(R.id.enterprise_license_img))
                        }
                        if (!TextUtil.isNull(identity_front)) {
                            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(electronic_seal), findViewById(R.id.electronic_seal_img))
                        }
                    }
                }
            } else {
                ToastUtils.showLong(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
        }
    })

    fun initView() {
        // Only starts the request; the views are filled later in myInfoPost's onSuccess.
        myInfoPost.execute()
    }

    @Subscribe
    fun onInfoChangeEvent(event: EditInfoEvent) {
        if (event.attr == EditInfoEvent.nickname) {
        }
    }

    fun onclick(view: View?) {
        // A null view matches no branch, so the tap does nothing.
        when (view?.id) {
            R.id.save -> {
                // The nickname is read back from the same view that the profile load filled,
                // trimmed, so input of only spaces counts as empty.
                nickname = findViewById<EditText>(R.id.my_nickname_tv).text.toString().trim()
                if (TextUtil.isNull(nickname)) {
                    // When the nickname is empty, the field's hint is shown as the message and
                    // nothing is sent.
                    ToastUtils.showLong(findViewById<EditText>(R.id.my_nickname_tv).hint.toString().trim())
                    return
                }
                // All four values are set on every save, so fields the user didn't touch are
                // resent with their loaded values.
                changePersonInfoPost.mobile = mobile
                changePersonInfoPost.nick_name = nickname
                changePersonInfoPost.header = head_portrait
                changePersonInfoPost.sex = current_params
                changePersonInfoPost.execute()
            }
            R.id.my_sex_layout -> {
                showPicker()
            }
            R.id.my_avatar_layout -> {
                if (headerDialog == null) {
                    headerDialog = object : HeaderDialog(this@PersonalActivity) {
                        public override fun onAlbum() {
                            PictureSelectorUtils.chooseAvatarAlbum(this@PersonalActivity)
                        }

                        public override fun onCamera() {
                            PictureSelectorUtils.chooseAvatarCamera(this@PersonalActivity)
                        }
                    }
                }
                // Shows the dialog only if it isn't already on screen, so repeated taps don't
                // stack it.
                headerDialog?.takeUnless { it.isShowing }?.show()
            }
        }
    }

    private fun editNickNameDialog() {
        object : EditNickNameDialog(context, "") {
            override fun onAffirm(string: String) {
                val event = EditInfoEvent(EditInfoEvent.nickname, string)
                changePersonInfoPost.nick_name = string
                changePersonInfoPost.execute(event)
            }

            public override fun onCancel() {}
        }.show()
    }

    fun showPicker() {
        // The callback's third argument is cast to SexItemData; the new sex appears in the label
        // right away but reaches the server only on save.
        PickerViewTool.showPickerView(context, null, PickerType.SEX) { i: Int, s: String?, o: Any? ->
            (o as SexItemData).apply {
                findViewById<TextView>(R.id.my_sex_tv).setText(title)
                current_params = id
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188：头像选择（裁剪）的请求码
        if (resultCode == RESULT_OK
                && requestCode == 188) {
            val selectList = PictureSelector.obtainSelectorList(data)
            // Only the first selected item is used, and its cropped output path is shown as the
            // preview.
            local_avatar = selectList[0].cutPath
            GlideLoader.getInstance().load(this, local_avatar, findViewById(R.id.my_avatar_img), R.mipmap.my_default_avatar)
            // The preview appears at once, while head_portrait changes only after the upload
            // dialog reports success.
            toUpload(selectList)
        }
    }

    fun toUpload(uploadList: List<LocalMedia>) {
        if (uploadDialog == null) {
            uploadDialog = object : UploadDialog(context, uploadList, false) {
                public override fun onUploadSuccess(picUrl: String) {
                    // Builds the full address by putting the fixed base in front of the returned
                    // path; saving the profile is left to the save button.
                    val str = "http://oss-bucket.example/" + picUrl
                    Log.e("上传成功的图片->", str)
                    head_portrait = str
                    uploadDialog!!.dismiss()
                }
            }
        } else {
            uploadDialog?.setUploadList(uploadList)
        }
        // Shows the dialog only when it isn't already showing, both on first creation and on
        // reuse.
        if (!uploadDialog!!.isShowing) {
            uploadDialog!!.show()
        }
    }


    /**
     * 上传头像
     */
    private val changeAvatarPost = ChangeAvatarPost(object : AsyCallBack<BaseDataResult>() {
        // On success, t is cast to String, stored as the saved avatar in preferences and broadcast
        // as an avatar EditInfoEvent; on failure the server message is toasted.
        override fun onSuccess(toast: String?, type: Int, t: Any?, result: BaseDataResult?) {
            if (result != null && result.code == HttpCodes.SUCCESS) {
                val avatar = t as String
                Log.e("头像", avatar)
                MyApplication.basePreferences.saveAvatar(avatar)
                val event = EditInfoEvent(EditInfoEvent.avatar, avatar)
                EventBus.getDefault().post(event)
            } else {
                ToastUtils.showLong(result?.msg)
            }
        }
    })

    /**修改个人信息*/
    val changePersonInfoPost: ChangePersonInfoPost = ChangePersonInfoPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, o: Any?, result: BaseDataResult?) {
            // The message is toasted for every response, including failures, and the screen stays
            // open unless the code is SUCCESS.
            ToastUtils.showShort(result?.msg)
            if (result != null && result.code == HttpCodes.SUCCESS) {
                // Events are posted only for non-empty values; after a normal save the nickname is
                // never empty, because the save branch returns early when it is.
                if (!TextUtils.isEmpty(nickname)) {
                    val event = EditInfoEvent(EditInfoEvent.nickname, nickname)
                    EventBus.getDefault().post(event)
                }
                if (!TextUtils.isEmpty(head_portrait)) {
                    val event = EditInfoEvent(EditInfoEvent.avatar, head_portrait)
                    EventBus.getDefault().post(event)
                }
                // Closes the screen only after a successful save.
                finish()
            }
        }
    })

    /**
     * 上传图片后修改头像
     */
    private val uploadPicPost = UploadListPicPost(object : AsyCallBack<UploadListImgResult>() {
        override fun onSuccess(toast: String, pos: Int, result: UploadListImgResult?) {
            // Only a SUCCESS result with a non-empty url changes anything: it becomes
            // head_portrait and is sent as headimgurl together with view_url.
            if (result != null && result.code == HttpCodes.SUCCESS) {
                result.data.apply {
                    if (!TextUtil.isNull(url)) {
                        head_portrait = url
                        changeAvatarPost.headimgurl = head_portrait
                        changeAvatarPost.execute(context, true, view_url)
                    }
                }
            } else {
                ToastUtils.showLong(result?.msg)
            }
        }
    })


}
