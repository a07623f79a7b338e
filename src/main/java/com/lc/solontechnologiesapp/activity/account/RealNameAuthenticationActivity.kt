/*
 * Shows and submits the user's real-name verification. On creation it requests the current record
 * and fills the name and ID-card fields from it. When both values are present, it labels the
 * submit button from the status, and unless the status is -1 it also locks the fields. Tapping the
 * button checks that both fields are filled and that the ID number passes an 18-digit ID-card
 * check, then sends them through the second request; that request's success flips the fields'
 * editability and closes the screen. Editability is one flag shared by both callbacks and flipped
 * on each refreshUIByStatus call.
 */
package com.lc.solontechnologiesapp.activity.account

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.RealNameAuthenticationIndexPost
import com.lc.solontechnologiesapp.api.general.RealNameAuthenticationPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.RealNameAuthenticationIndexResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.blankj.utilcode.util.RegexUtils
import com.zcx.helper.http.AsyCallBack

/**
 * 实名认证
 */
class RealNameAuthenticationActivity : BaseActivity(), View.OnClickListener {

    /**
     * Starts true so the fields are editable. refreshUIByStatus inverts it instead of assigning
     * it, so the first call locks the fields and a second call would unlock them again.
     */
    private var isCanEdit: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_real_name_authentication_layout)

        // Views are set up before the status request goes out, since its callback writes into
        // them.
        initView()
        initData()
    }

    private fun initData() {
        // The request object is a property built at construction, so it already exists when
        // onCreate reaches this point.
        realNameAuthenticationIndexPost.execute()
    }

    private fun initView() {
        setTitleName(R.string.real_name_authentication)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        findViewById<TextView>(R.id.save_address_tv).setOnClickListener(this@RealNameAuthenticationActivity)
        val htmlStr = TextUtil.getHtmlTextview(context, "#D30A00", "通过实名认证的用户，可以", "下单买药！", "")
        findViewById<TextView>(R.id.tag_tv).text = htmlStr
    }

    private val realNameAuthenticationIndexPost: RealNameAuthenticationIndexPost =
        RealNameAuthenticationIndexPost(object : AsyCallBack<RealNameAuthenticationIndexResult>() {
            override fun onEnd(toast: String, type: Int) {
            }

            override fun onSuccess(toast: String, type: Int, result: RealNameAuthenticationIndexResult) {
                // Any other code only shows the server message and leaves the fields as the layout
                // had them.
                if (result.code == HttpCodes.SUCCESS) {
                    val status = result.data.status
                    val name = result.data.name
                    val idCard = result.data.id_card

                    findViewById<EditText>(R.id.name_et).setText(TextUtil.replaceEmpty2(name))
                    findViewById<EditText>(R.id.card_num_et).setText(TextUtil.replaceEmpty2(idCard))

                    val htmlStr = TextUtil.getHtmlTextview(context, "#D30A00", "通过实名认证的用户，可以", "下单买药！", "")
                    findViewById<TextView>(R.id.tag_tv).text = htmlStr

                    // Button text and locking need both values present; with either missing, the
                    // form stays editable with its default button text. Status -1 still gets its
                    // label but keeps the fields editable.
                    if (!TextUtil.isNull(idCard)&&!TextUtil.isNull(name)){
                        findViewById<TextView>(R.id.save_address_tv).text = RealNameAuthenticationIndexResult.getStrByStatus(status).toString()
                        if (status != -1){
                            refreshUIByStatus()
                        }
                    }
                } else {
                    ToastUtils.showShort(result.msg)
                }
            }
        })

    private val addressAddPost: RealNameAuthenticationPost =
        RealNameAuthenticationPost(object : AsyCallBack<BaseDataResult>() {
            override fun onEnd(toast: String, type: Int) {
            }

            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                // The server message is shown whether or not the submission succeeded.
                ToastUtils.showShort(result.msg)
                if (result.code == HttpCodes.SUCCESS) {
                    refreshUIByStatus()
                    finish()
                }
            }
        })

    private fun refreshUIByStatus() {
        // Focusable and focusable-in-touch-mode are both set so neither key nor touch input can
        // focus a locked field; focus is requested only when unlocking.
        isCanEdit = !isCanEdit
        findViewById<EditText>(R.id.name_et).isFocusable = isCanEdit
        findViewById<EditText>(R.id.name_et).isFocusableInTouchMode = isCanEdit
        findViewById<EditText>(R.id.card_num_et).isFocusable = isCanEdit
        findViewById<EditText>(R.id.card_num_et).isFocusableInTouchMode = isCanEdit

        if (isCanEdit) {
            findViewById<EditText>(R.id.name_et).requestFocus()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_address_tv -> {
                val name = findViewById<EditText>(R.id.name_et).editableText.toString()
                if (TextUtil.isNull(name)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.name_et).hint)
                    return
                }

                val idCard = findViewById<EditText>(R.id.card_num_et).editableText.toString()
                if (TextUtil.isNull(idCard)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.card_num_et).hint)
                    return
                }

                // Both fields are non-empty by now; this rejects any value failing RegexUtils'
                // 18-character ID-card check, such as a 15-digit number.
                if (!RegexUtils.isIDCard18(idCard)) {
                    ToastUtils.showShort("身份证格式不正确")
                    return
                }

                // The same request object is reused across taps, so its fields are overwritten
                // before each send.
                addressAddPost.name = name
                addressAddPost.id_card = idCard

                addressAddPost.execute()
            }
        }
    }
}
