/*
 * Shows and edits one medication-person record, and deletes it. initView reads the record from the
 * launching intent, takes its id into id_2 and fires a detail request. The detail callback fills
 * the form and seeds the four current_params fields. Pickers overwrite those fields, and the save
 * button checks them before firing the update request. A confirmed delete fires the delete
 * request. A successful update or delete posts an AddressChangeEvent and closes the screen.
 */
package com.lc.solontechnologiesapp.activity.list_with_edit

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.MedicationPersonnelDetailPost
import com.lc.solontechnologiesapp.api.MedicationPersonnelUpdatePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.MedicationPersonnelItem
import com.lc.solontechnologiesapp.bean_entity.SexItemData
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.AffirmDialog
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.httpresult.MedicationPersonnelDetailResult
import com.lc.solontechnologiesapp.new_conn.MedicationPersonnelDelPost
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

class MedicationPersonnelEditActivity : BaseActivity() {


    /**
     * Rebuilt on every right-title click, so each tap makes a new confirmation dialog.
     */
    private var affirmDialog: AffirmDialog? = null

    /**
     * 用药人员bean
     */
    private var addressItem: MedicationPersonnelItem? = null

    /**
     * Record id shared by the detail, update and delete requests; it is empty until initView
     * copies it from the intent item.
     */
    var id_2 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_medication_personnel_layout)
        initView()
    }

    private fun initView() {
        setTitleName(R.string.edit_medication_personnel)
        setRightName(R.string.delete)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // Precondition: the intent must carry a MedicationPersonnelItem under "normal_params",
        // because a missing extra fails this non-null cast.
        addressItem = (intent.getSerializableExtra("normal_params") as MedicationPersonnelItem)
        addressItem?.run {
            id_2 = this.id
        }
        // The detail request runs once per screen creation; the form stays blank until its
        // callback fills it.
        medicationPersonnelDetailPost.id = id_2
        medicationPersonnelDetailPost.execute()
    }

    /**
     * The right title button deletes, but only after the user confirms in the dialog; cancelling
     * does nothing.
     */
    override fun onRightClick(v: View?) {
        affirmDialog = object : AffirmDialog(context, getString(R.string.confirm_del_medication_personnel)) {
            override fun onAffirm() {
                skinDelPost.id = id_2
                skinDelPost.execute()
            }

            override fun onCancel() {

            }

        }
        affirmDialog?.show()
    }

    /**
     * 查询用药人员详情
     */
    private val medicationPersonnelDetailPost = MedicationPersonnelDetailPost(object : AsyCallBack<MedicationPersonnelDetailResult>() {

        // On a SUCCESS code, server fields fill the form. Any other code only shows the toast and
        // leaves the fields empty.
        override fun onSuccess(toast: String, type: Int, result: MedicationPersonnelDetailResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data.run {
                    val name = this.name
                    val id_card = this.id_card
                    // Seeding the selections from the server lets save pass validation without
                    // reopening any picker.
                    current_params = this.gender
                    current_params2 = this.gravida
                    current_params3 = this.lactation
                    current_params4 = this.relation
                    val status = this.status
                    val created_at = this.created_at
                    val updated_at = this.updated_at


                    findViewById<EditText>(R.id.address_name_et).setText(TextUtil.replaceEmpty2(name))
                    findViewById<EditText>(R.id.address_name_et).setSelection(findViewById<EditText>(R.id.address_name_et).length())
                    findViewById<EditText>(R.id.card_num_et).setText(TextUtil.replaceEmpty2(id_card))
                    findViewById<EditText>(R.id.card_num_et).setSelection(findViewById<EditText>(R.id.card_num_et).length())
                    // Only "1" maps to the first label. For example, gravida "1" shows 孕妇, while
                    // "0", "" or any other value shows 非孕妇; sex works the same way, so a non-"1"
                    // gender shows 女.
                    findViewById<TextView>(R.id.gravida_et).text = if (current_params2 == "1") "孕妇" else "非孕妇"
                    findViewById<TextView>(R.id.lactation_et).text = if (current_params3 == "1") "哺乳期" else "非哺乳期"
                    findViewById<TextView>(R.id.sex_et).text = if (current_params == "1") "男" else "女"
                    // Relation is shown as-is because it is stored as display text, not as a code.
                    findViewById<TextView>(R.id.relation_et).text = current_params4
                }


            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {
        }
    })


    /**
     * 请求修改用药人员
     */
    private val updateAddressPost = MedicationPersonnelUpdatePost(object : AsyCallBack<BaseDataResult>() {
        override fun onEnd(toast: String, type: Int) {

        }

        // On success, subscribers are notified and the screen closes; on failure the server
        // message is toasted and the form stays open.
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            if (baseDataResult.code == HttpCodes.SUCCESS) {
                EventBus.getDefault().post(AddressChangeEvent())
                finish()
            } else {
                ToastUtils.showShort(toast)
            }

        }
    })

    /**
     * Codes for gender, gravida and lactation, filled from the detail response or the picker item
     * id.
     */
    private var current_params = ""
    private var current_params2 = ""
    private var current_params3 = ""
    /**
     * Holds the relation's title text rather than an id, and that text is sent to the server.
     */
    private var current_params4 = ""
    /**
     * Routes clicks by view id: the four selector views open their pickers and save_tv validates
     * and submits.
     */
    fun onclick(v: View?) {
        when (v?.id) {//性别 孕妇 哺乳期 与被保险人关系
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
            R.id.save_tv -> {
                // Checks run in this order: name, ID card, gravida, lactation, sex, relation. The
                // first empty one toasts that view's hint and stops the save.
                val address_name_et = findViewById<EditText>(R.id.address_name_et).editableText.toString()
                if (TextUtil.isNull(address_name_et)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.address_name_et).hint)
                    return
                }
                val address_tel_et = findViewById<EditText>(R.id.card_num_et).editableText.toString()
                if (TextUtil.isNull(address_tel_et)) {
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

                // The same request object is reused, so every field is reassigned before each
                // execute.
                updateAddressPost.gender = current_params
                updateAddressPost.gravida = current_params2
                updateAddressPost.lactation = current_params3
                updateAddressPost.relation = current_params4
                updateAddressPost.id = id_2
                updateAddressPost.name = address_name_et
                updateAddressPost.id_card = address_tel_et
                updateAddressPost.execute()
            }

        }
    }

    /**
     * Each picker callback casts the chosen item to SexItemData, shows its title and stores the
     * matching selection field.
     */
    fun showPicker(type: PickerType) {
        PickerViewTool.showPickerView(context, null, type) { options1, option2, v ->
            val tx = v as SexItemData
            val tx1 = v.title
            when (type) {
                PickerType.SEX -> {
                    findViewById<TextView>(R.id.sex_et).text = tx1
                    current_params = tx.id
                }
                PickerType.GRAVIDA -> {
                    findViewById<TextView>(R.id.gravida_et).text = tx1
                    current_params2 = tx.id
                }
                PickerType.LACTATION -> {
                    findViewById<TextView>(R.id.lactation_et).text = tx1
                    current_params3 = tx.id
                }
                PickerType.RELATION -> {
                    findViewById<TextView>(R.id.relation_et).text = tx1
                    // Relation keeps the title, unlike the other three, which keep the item id.
                    current_params4 = tx1
                }
                else -> {

                }
            }

        }
    }

    /**
     * 用药人员 删除
     */
    val skinDelPost = MedicationPersonnelDelPost(object : AsyCallBack<BaseDataResult>() {
        override fun onEnd(toast: String, type: Int) {}

        // Mirrors the update callback: on success it posts the change event and finishes, and
        // otherwise it toasts the server message.
        override fun onSuccess(toast: String, type: Int, data: BaseDataResult) {
            if (data.code == HttpCodes.SUCCESS) {
                EventBus.getDefault().post(AddressChangeEvent())
                finish()
            } else {
                ToastUtils.showShort(toast)
            }
        }
    })
}
