/*
 * Edits or deletes one card entry, a CardPackageItem passed in the intent under "normal_params".
 * initView fills the form from that item. Saving sends the edited fields through updateAddressPost
 * together with the item's member_team_id. The title-bar right button opens a confirmation dialog,
 * and its affirm sends the same id through skinDelPost. Both callbacks treat code 0 as success:
 * they post AddressChangeEvent and finish; any other code shows the returned message.
 */
package com.lc.solontechnologiesapp.activity.bank_card

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.BankCardUpdatePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.CardPackageItem
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.new_conn.BankCardDelPost
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack

import kotlinx.android.synthetic.main.activity_add_card_layout.*

import org.greenrobot.eventbus.EventBus

class BankCardEditActivity : BaseActivity(), View.OnClickListener {
    //    银行卡详情
    private var addressItem: CardPackageItem? = null

    //    银行卡更新接口
    private val updateAddressPost = BankCardUpdatePost(object : AsyCallBack<BaseDataResult>() {
        override fun onEnd(toast: String, type: Int) {
        }

        // On failure the screen stays open with the message. Neither request does anything in
        // onEnd.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == 0) {
                EventBus.getDefault().post(AddressChangeEvent())
                finish()
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })

    //    银行卡删除接口
    private val skinDelPost = BankCardDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == 0) {
                EventBus.getDefault().post(AddressChangeEvent())
                finish()
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {

        }
    })

    //    警告弹框
    private var affirmDialog: AffirmDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card_layout)
        initView()
    }

    private fun initView() {
        setTitleName(R.string.edit_bank_card)
        setRightName(R.string.delete)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        addressItem = intent.getSerializableExtra("normal_params") as CardPackageItem
        if (addressItem != null) {
            // The inputs are filled from the item in order: the first from bank, the second from
            // bank_name, then num and name. The cursor is moved to the end of the first input.
            address_name_et.setText(addressItem!!.bank)
            address_name_et.setSelection(address_name_et.length())
            address_phone_et.setText(addressItem!!.bank_name)
            card_num_et.setText(addressItem!!.num)
            name_et.setText(addressItem!!.name)
        }
        save_address_tv.setOnClickListener(this)
    }

    override fun onRightClick(view: View?) {
        //删除确认弹框
        affirmDialog = object : AffirmDialog(context, "您确定护肤小团队吗？") {
            override fun onAffirm() {
                skinDelPost.member_team_id = addressItem!!.member_team_id
                skinDelPost.execute()
            }

            override fun onCancel() {
            }

        }
        affirmDialog!!.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_address_tv -> {
                // Only the first two fields are validated. They are sent as truename and mobile,
                // with the card number and the card's id. The name field is not read here.
                val address_name = address_name_et.editableText.toString()
                if (TextUtil.isNull(address_name)) {
                    ToastUtils.showShort(address_name_et.hint)
                    return
                }
                if (TextUtils.isEmpty(address_phone_et.text.toString())) {
                    ToastUtils.showShort(address_phone_et.hint)
                    return
                }

                // member_team_id comes from the item the form was filled from, so the update is
                // sent for that same entry.
                updateAddressPost.mobile = address_phone_et.text.toString()
                updateAddressPost.truename = address_name
                updateAddressPost.bank_card_num = card_num_et.text.toString()
                updateAddressPost.member_team_id = addressItem!!.member_team_id
                updateAddressPost.execute()
            }

        }
    }


}
