/*
 * Shows a form of five fields (bank, username, card number, wx_id and id_card), fills them from
 * the server and submits them back. onCreate sets up the title bar and calls initData, which
 * executes bountyBunterInfoPost. Its callback writes each returned value into the matching
 * EditText after TextUtil.replaceEmpty2. Pressing submit checks the fields in screen order, copies
 * them onto feedbackPost and executes it. Both requests are property initializers, so they exist
 * from construction, before onCreate uses them.
 */
package com.lc.solontechnologiesapp.activity.bountybunter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.mall_goods.BountyBunterInfoPost
import com.lc.solontechnologiesapp.api.mall_goods.BountyBunterSubmitPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.BountyBunterInfoResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

class BountyBunterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bounty_hunter_layout)
        setTitleName(context.resources.getString(R.string.bounty_hunter), R.color.text_black)
        onNotifibarHightNull(R.color.white)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initData()
    }

    /**
     * The fields are checked from param01 to param05, and the first empty one stops the submit and
     * shows that field's hint as a toast. For example, if bank is filled and username is blank,
     * the toast shows param02_tv's hint and nothing is sent.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.submit_btn -> {

                // Values are trimmed before the check, so a field holding only spaces counts as
                // empty and is sent trimmed.
                val bank = findViewById<EditText>(R.id.param01_tv).text.toString().trim()
                if (TextUtils.isEmpty(bank)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param01_tv).hint)
                    return
                }

                val username = findViewById<EditText>(R.id.param02_tv).text.toString().trim()
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param02_tv).hint)
                    return
                }

                val card_number = findViewById<EditText>(R.id.param03_tv).text.toString().trim()
                if (TextUtils.isEmpty(card_number)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param03_tv).hint)
                    return
                }

                val wx_id = findViewById<EditText>(R.id.param04_tv).text.toString().trim()
                if (TextUtils.isEmpty(wx_id)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param04_tv).hint)
                    return
                }

                val id_card = findViewById<EditText>(R.id.param05_tv).text.toString().trim()
                if (TextUtils.isEmpty(id_card)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.param05_tv).hint)
                    return
                }

                // The field mapping is param01 to bank, param02 to username, param03 to
                // card_number, param04 to wx_id and param05 to id_card, which matches the order
                // used to fill the form.
                feedbackPost.username = username
                feedbackPost.bank = bank
                feedbackPost.card_number = card_number
                feedbackPost.wx_id = wx_id
                feedbackPost.id_card = id_card
                feedbackPost.execute()
            }
        }
    }

    private val feedbackPost = BountyBunterSubmitPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // The server message is shown whatever the code is; the screen closes only on
            // HttpCodes.SUCCESS, so after a failure the typed values stay for another try.
            ToastUtils.showLong(result.msg)
            if (result.code == HttpCodes.SUCCESS) finish()
        }

        override fun onEnd(toast: String?, type: Int) {
            // Calls dismiss on the shared Http instance when the submit request ends.
            Http.getInstance().dismiss()
        }
    })

    fun initData() {
        bountyBunterInfoPost.execute()
    }

    private val bountyBunterInfoPost = BountyBunterInfoPost(object : AsyCallBack<BountyBunterInfoResult>() {
        override fun onSuccess(toast: String, type: Int, result: BountyBunterInfoResult) {
            // Fields are filled only on success; otherwise the server message is shown and the
            // form stays as it was.
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                // Every value goes through TextUtil.replaceEmpty2 before setText, and each is
                // written into the field the submit step reads it back from.
                val card_number = TextUtil.replaceEmpty2(data.card_number)
                val bank = TextUtil.replaceEmpty2(data.bank)
                val username = TextUtil.replaceEmpty2(data.username)
                val wx_id = TextUtil.replaceEmpty2(data.wx_id)
                val id_card = TextUtil.replaceEmpty2(data.id_card)
                findViewById<EditText>(R.id.param01_tv).setText(bank)
                findViewById<EditText>(R.id.param02_tv).setText(username)
                findViewById<EditText>(R.id.param03_tv).setText(card_number)
                findViewById<EditText>(R.id.param04_tv).setText(wx_id)
                findViewById<EditText>(R.id.param05_tv).setText(id_card)
            } else ToastUtils.showLong(result.msg)
        }

        override fun onEnd(toast: String?, type: Int) {
            Http.getInstance().dismiss()
        }
    })
}
