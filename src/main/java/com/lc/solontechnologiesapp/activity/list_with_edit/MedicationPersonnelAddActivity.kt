/*
 * Collects a new medication person's details and submits them. Sex, pregnancy, lactation and
 * relation come from pickers whose handler both shows the chosen title and records a value in one
 * of the current_params fields; name and ID card number come from the edit texts. The save button
 * checks every field and sends them through addressAddPost. On success it posts AddressChangeEvent
 * so the list screen reloads, then closes.
 */
package com.lc.solontechnologiesapp.activity.list_with_edit

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.SexItemData
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.new_conn.MedicationPersonnelAddPost
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

/**
 * 用药人员添加
 */
class MedicationPersonnelAddActivity : BaseActivity() {

    /**
     * Chosen sex id; it stays empty until the SEX picker returns, and an empty value blocks
     * saving.
     */
    private var current_params: String = ""
    /**
     * Chosen pregnancy id from the GRAVIDA picker; an empty value blocks saving.
     */
    private var current_params2: String = ""
    /**
     * Chosen lactation id from the LACTATION picker; an empty value blocks saving.
     */
    private var current_params3: String = ""
    /**
     * Chosen relation; unlike the other three fields it holds the item's title, not its id.
     */
    private var current_params4: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_medication_personnel_layout)
        initView()
    }

    private fun initView() {
        setTitleName(R.string.add_medication_personnel_title)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
    }

    fun showPicker(type: PickerType) {
        // type 性别、是否怀孕、是否哺乳、关系
        PickerViewTool.showPickerView(
            context,
            null,
            type
        ) { _, _, item ->

                val data = item as SexItemData
                // Every branch uses the picked item cast to SexItemData, so the picker must return
                // that type for these four kinds; !! throws NullPointerException if the stored id
                // or title is null.
                when (type) {
                    PickerType.SEX -> {
                        findViewById<TextView>(R.id.sex_et).text = data.title
                        current_params = data.id!!
                    }
                    PickerType.GRAVIDA -> {
                        findViewById<TextView>(R.id.gravida_et).text = data.title
                        current_params2 = data.id!!
                    }
                    PickerType.LACTATION -> {
                        findViewById<TextView>(R.id.lactation_et).text = data.title
                        current_params3 = data.id!!
                    }
                    PickerType.RELATION -> {
                        findViewById<TextView>(R.id.relation_et).text = data.title
                        current_params4 = data.title!!
                    }
                    else -> {
                    }
                }
            }
    }

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.sex_et -> {
                showPicker(PickerType.SEX)
            }
            R.id.gravida_et -> {
                showPicker(PickerType.GRAVIDA)
            }
            R.id.lactation_et -> {
                showPicker(PickerType.LACTATION)
            }
            R.id.relation_et -> {
                showPicker(PickerType.RELATION)
            }
            R.id.add_address -> { //保存
                val name: String = findViewById<EditText>(R.id.address_name_et).editableText.toString()
                // Validation stops at the first gap and toasts that field's hint. The order is
                // name, card number, pregnancy, lactation, sex, relation, so with both name and
                // sex missing only the name hint shows.
                if (TextUtil.isNull(name)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.address_name_et).hint)
                    return
                }
                val cardNum: String = findViewById<EditText>(R.id.card_num_et).editableText.toString()
                if (TextUtil.isNull(cardNum)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.card_num_et).hint)
                    return
                }
                if (TextUtils.isEmpty(current_params2)) {
                    ToastUtils.showShort(findViewById<TextView>(R.id.gravida_et).hint)
                    return
                }
                if (TextUtils.isEmpty(current_params3)) {
                    ToastUtils.showShort(findViewById<TextView>(R.id.lactation_et).hint)
                    return
                }
                if (TextUtils.isEmpty(current_params)) {
                    ToastUtils.showShort(findViewById<TextView>(R.id.sex_et).hint)
                    return
                }

                if (TextUtils.isEmpty(current_params4)) {
                    ToastUtils.showShort(findViewById<TextView>(R.id.relation_et).hint)
                    return
                }

                // Post fields are set only after every check passes, then the request is sent; a
                // failed save leaves the screen open for another try.
                addressAddPost.gender = current_params
                addressAddPost.gravida = current_params2
                addressAddPost.lactation = current_params3
                addressAddPost.relation = current_params4
                addressAddPost.name = name
                addressAddPost.id_card = cardNum
                addressAddPost.execute()
            }
        }
    }

    private val addressAddPost =
        MedicationPersonnelAddPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                if (result.code == HttpCodes.SUCCESS){
                    // MedicationPersonnelActivity subscribes to this event and reloads its list
                    // from page 1.
                    EventBus.getDefault().post(
                        AddressChangeEvent()
                    )
                    // The screen closes only on success; other codes just toast the server
                    // message.
                    finish()
                } else
                    ToastUtils.showShort(toast)
            }

            override fun onEnd(toast: String, type: Int) {
            }
        })


}
