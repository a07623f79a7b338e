/*
 * Takes a name, phone and card number and submits them as a new bank card through BankCardAddPost.
 * onClick checks the two required fields, copies the three inputs onto the shared addressAddPost
 * and executes it. On response code 0 the callback posts AddressChangeEvent on EventBus and closes
 * the screen.
 */
package com.lc.solontechnologiesapp.activity.bank_card

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.new_conn.BankCardAddPost
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_add_card_layout.*

import org.greenrobot.eventbus.EventBus

class BankCardAddActivity : BaseActivity(), View.OnClickListener {
    private val addressAddPost = BankCardAddPost(object : AsyCallBack<BaseDataResult>() {
        override fun onEnd(toast: String, type: Int) {

        }

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // Any other code shows the returned message and keeps the form open, so the user can
            // correct the input and submit again.
            if (result.code == 0) {
                EventBus.getDefault().post(AddressChangeEvent())
                finish()
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card_layout)
        initView()
    }

    private fun initView() {
        setTitleName(R.string.add_bank_card)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        save_address_tv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_address_tv -> {
                val address_name = address_name_et.editableText.toString()
                // The name is checked first, so when both fields are empty only the name field's
                // hint is shown. The card number is never checked and is sent as typed, even when
                // empty.
                if (TextUtil.isNull(address_name)) {
                    ToastUtils.showShort(address_name_et.hint)
                    return
                }
                if (TextUtils.isEmpty(address_phone_et.text.toString())) {
                    ToastUtils.showShort(address_phone_et.hint)
                    return
                }
                addressAddPost.mobile = address_phone_et.text.toString()
                addressAddPost.truename = address_name
                addressAddPost.bank_card_num = card_num_et.text.toString()
                addressAddPost.execute()
            }
        }
    }


}
