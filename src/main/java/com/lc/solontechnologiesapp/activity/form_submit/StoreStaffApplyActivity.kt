/*
 * Checks a staff application form and sends a register request. The form has two picker fields
 * filled from PickViewLocalData.getTestData(), a name and an ID-card number. The checks run in
 * that order, and the first failure shows the field's hint or an ID-format message and stops.
 * registerPost starts with a null callback and is replaced in onCreate by initRegister. The
 * replacement shows the response message and hides the loading indicator that submit opens.
 */
package com.lc.solontechnologiesapp.activity.form_submit

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.general.RegisterPost
import com.lc.solontechnologiesapp.base.LinkClickableActivity
import com.lc.solontechnologiesapp.bean_entity.BusinessTypeData
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.PickViewLocalData
import com.lc.solontechnologiesapp.httpresult.RegisterResult
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.lc.solontechnologiesapp.utils.Utils
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http
import kotlinx.android.synthetic.main.activity_store_staff_apply.*

class StoreStaffApplyActivity : LinkClickableActivity() {
    // Replaced in initRegister during onCreate; the callback-bearing instance is the one that
    // clicks execute.
    private var registerPost = RegisterPost(null)
    private var current_params = ""
    private var current_params02 = ""


    // Each agreement tap flips the register_agree check state.
    override fun onAgree() {
        super.onAgree()
        register_agree.setCheck(!register_agree.isCheck())
    }

    fun onclick(v: View) {
        when (v.id) {
            R.id.param01_tv -> {
                // The chosen BusinessTypeData title is shown in the field and its id is stored; an
                // empty id blocks submit.
                PickerViewTool.showPickerView(context, PickViewLocalData.getTestData(),
                    PickerType.IDENTITY) { _, _, data ->
                    val pickData = data as BusinessTypeData
                    param01_tv.text = (pickData.title)
                    current_params = (pickData.id)
                }
            }
            R.id.param02_tv -> {
                PickerViewTool.showPickerView(context, PickViewLocalData.getTestData(),
                    PickerType.IDENTITY) { _, _, data ->
                    val pickData = data as BusinessTypeData
                    param02_tv.text = (pickData.title)
                    current_params02 = (pickData.id)
                }
            }
            R.id.submit_register -> {
                if (TextUtils.isEmpty(current_params)) {
                    ToastUtils.showLong(param01_tv.hint)
                    return
                }

                if (TextUtils.isEmpty(current_params02)) {
                    ToastUtils.showLong(param02_tv.hint)
                    return
                }

                if (TextUtils.isEmpty(please_input_name_et.text.toString().trim())) {
                    ToastUtils.showLong(please_input_name_et.hint)
                    return
                }

                val ID_number = please_input_id_card_et.text.toString().trim()

                if (TextUtils.isEmpty(ID_number)) {
                    ToastUtils.showLong(please_input_id_card_et.hint)
                    return
                } else {
                    // A non-empty ID number must also pass Utils.isLegalCardId, otherwise a format
                    // message is shown.
                    if (!Utils.isLegalCardId(ID_number)) {
                        ToastUtils.showLong("身份证格式有误")
                        return
                    }
                }

                // Shows the loading indicator; the callback's onEnd dismisses it.
                Http.getInstance().show(this)

                registerPost.execute(false)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_staff_apply)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.drawable.fan)

        // Runs before any click can happen, so submit always executes the request that has a
        // callback.
        initRegister()

        initAgreementRemindTv(agreement_remind_tv)
    }

     fun initRegister() {
        registerPost = RegisterPost(object : AsyCallBack<RegisterResult>() {
            override fun onSuccess(toast: String, type: Int, result: RegisterResult) {

                // The response message is shown whatever the result code.
                ToastUtils.showShort(result.msg)

                if (result.code == HttpCodes.SUCCESS){

                }
            }

            override fun onEnd(toast: String?, type: Int) {
                super.onEnd(toast, type)
                Http.getInstance().dismiss()
            }
        })
    }

}
