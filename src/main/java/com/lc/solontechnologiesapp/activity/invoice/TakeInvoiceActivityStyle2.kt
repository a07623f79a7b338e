/*
 * Lets the user fill in invoice details for an Invoice passed in through the intent, then sends
 * the edited object back over the default EventBus and closes. onCreate reads the extras before
 * initView, because initView pre-fills the form from mInvoice. The two radio-group listeners keep
 * mInvoice.invoice_type and mInvoice.rise in step with the user's choice and show one of three
 * input panels: personal title, company title, or the VAT panel. onclick runs the confirm path: it
 * checks the disclaimer box, validates the fields for the current type, copies the trimmed text
 * into mInvoice, posts TakeInvoiceEvent and finishes.
 */
package com.lc.solontechnologiesapp.activity.invoice

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.HtmlActivity
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.Invoice
import com.lc.solontechnologiesapp.configs.InvoiceType
import com.lc.solontechnologiesapp.eventbus.TakeInvoiceEvent

import org.greenrobot.eventbus.EventBus

class TakeInvoiceActivityStyle2 : BaseActivity() {
    /**
     * Assigned in onCreate from the "normal_params" extra; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInvoice: Invoice
    /**
     * Overwritten in onCreate from the "type" extra; only the value 0 has an effect, which is
     * hiding the zzs_radio option.
     */
    var type = 0
    var isEdit = false
    var isFirst = true
    var province = ""
    var city = ""
    var area = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_invoice_layout2)
        setTitleName(R.string.take_invoice)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        onNotifibarHightNull(R.color.white)
        // Defaults to 1 when the extra is absent, so the VAT option stays visible unless the
        // caller explicitly passes 0.
        type = intent.getIntExtra("type", 1)
        // A non-null cast, so a missing extra or one of another type throws here rather than
        // later.
        mInvoice = intent.getSerializableExtra("normal_params") as Invoice
        initView()
    }

    private fun initView() {
        findViewById<CheckBox>(R.id.checkBox).text = "免责声明"
        findViewById<TextView>(R.id.checkBoxTv).text = "《个人开具企业发票承诺条款》"
        // The listeners are attached before any pre-fill, and nothing here checks a radio button,
        // so no listener fires during initView.
        findViewById<RadioGroup>(R.id.invoice_type_radioGroup).setOnCheckedChangeListener { _, checkedId -> //设置发票类型
            onInvoiceTypeChecked(checkedId)
        }
        findViewById<RadioGroup>(R.id.invoice_title_type_radioGroup).setOnCheckedChangeListener { _, checkedId -> //设置发票抬头类型
            onInvoiceTitleTypeChecked(checkedId)
        }
        // With type 0 the VAT option is hidden, which leaves only the ordinary invoice choice.
        findViewById<RadioButton>(R.id.zzs_radio).visibility = if (type == 0) View.GONE else View.VISIBLE
        // Any invoice_type other than TYPE01 is treated as VAT and fills the six VAT fields.
        // Within TYPE01, a rise of RISE_TYPE01 fills only the title field; any other rise fills
        // the company name and tax number fields.
        if (mInvoice.invoice_type == InvoiceType.TYPE01) {
            if (mInvoice.rise == InvoiceType.RISE_TYPE01) {
                findViewById<EditText>(R.id.et_bill_title).setText(mInvoice.rise_name)
            } else {
                findViewById<EditText>(R.id.et_company_name).setText(mInvoice.rise_name)
                findViewById<EditText>(R.id.et_nsrsbh).setText(mInvoice.taxer_number)
            }
        } else {
            findViewById<EditText>(R.id.et_company_name_zzs).setText(mInvoice.rise_name)
            findViewById<EditText>(R.id.et_nsrsbh_zzs).setText(mInvoice.taxer_number)
            findViewById<EditText>(R.id.et_register_address).setText(mInvoice.reg_address)
            findViewById<EditText>(R.id.et_register_phone).setText(mInvoice.reg_phone)
            findViewById<EditText>(R.id.et_bank).setText(mInvoice.reg_bank)
            findViewById<EditText>(R.id.et_bank_no).setText(mInvoice.reg_account)
        }
    }

    /**
     * 设置发票类型，普通or增值税
     */
    private fun onInvoiceTypeChecked(id: Int) {
        when (id) {
            R.id.pt_radio -> {
                isFirst = true
                mInvoice.invoice_type = InvoiceType.TYPE01
                // Clicking person_radio checks it, which fires the title-type listener and sets
                // rise to RISE_TYPE01. If it is already checked, the group reports no change, but
                // the visibility lines below still apply.
                findViewById<RadioButton>(R.id.person_radio).performClick()
                findViewById<RadioButton>(R.id.person_radio).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.company_radio).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.et_bill_title_views).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_zzs).visibility = View.GONE
            }
            R.id.zzs_radio -> {
                isFirst = true
                mInvoice.invoice_type = InvoiceType.TYPE02
                // Clicking company_radio first, if it was unchecked, makes
                // onInvoiceTitleTypeChecked set rise to RISE_TYPE02 and show ll_company. The lines
                // below must run after the click so they can hide ll_company again and show
                // ll_zzs; the VAT form has its own company fields.
                findViewById<RadioButton>(R.id.company_radio).performClick()
                // VAT invoices always carry a company title, so the personal option is hidden.
                findViewById<RadioButton>(R.id.person_radio).visibility = View.GONE
                findViewById<RadioButton>(R.id.company_radio).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.et_bill_title_views).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_zzs).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置发票抬头类型：个人or企业
     */
    private fun onInvoiceTitleTypeChecked(id: Int) {
        // The panels shown here are overridden by onInvoiceTypeChecked when it triggers this
        // listener through performClick.
        when (id) {
            R.id.person_radio -> {
                isFirst = true
                mInvoice.rise = InvoiceType.RISE_TYPE01
                findViewById<LinearLayout>(R.id.et_bill_title_views).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_zzs).visibility = View.GONE
            }
            R.id.company_radio -> {
                isFirst = true
                mInvoice.rise = InvoiceType.RISE_TYPE02
                findViewById<LinearLayout>(R.id.et_bill_title_views).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                //zzs 不显示
                findViewById<LinearLayout>(R.id.ll_zzs).visibility = View.GONE
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view matches no branch and does nothing.
     */
    fun onclick(view: View?) {
        when (view?.id) {
            R.id.invoice_affirm_tv -> {
                // The disclaimer gate runs first, so nothing is validated or written until the box
                // is ticked.
                if(!findViewById<CheckBox>(R.id.checkBox).isChecked){
                    ToastUtils.showShort(R.string.please_read)
                    return
                }
//                确定
                KeyboardUtils.hideSoftInput(view)
                // This is set before the field checks below, so it stays true on mInvoice even if
                // a check returns early.
                mInvoice.isChoose = true
                // rise is only consulted for TYPE01; the VAT branch ignores it.
                if (mInvoice.invoice_type == InvoiceType.TYPE01) {
                    if (mInvoice.rise == InvoiceType.RISE_TYPE01) {
                        // apply is inline, so the return inside it leaves onclick itself: an empty
                        // trimmed title shows a toast, and no event is posted.
                        val et_bill_title = findViewById<EditText>(R.id.et_bill_title).editableText.toString().trim().apply {
                            if (TextUtils.isEmpty(this)) {
                                ToastUtils.showShort("请输入发票抬头")
                                return
                            }
                        }
                        mInvoice.rise_name = et_bill_title
                    } else {
                        val et_company_name = findViewById<EditText>(R.id.et_company_name).editableText.toString().trim().apply {
                            if (TextUtils.isEmpty(this)) {
                                ToastUtils.showShort("请输入公司名称")
                                return
                            }
                        }
                        val et_nsrsbh = findViewById<EditText>(R.id.et_nsrsbh).editableText.toString().trim().apply {
                            if (TextUtils.isEmpty(this)) {
                                ToastUtils.showShort("请输入纳税人识别号")
                                return
                            }
                        }
                        // The fields are read again with the same trim, so the stored values equal
                        // the ones just validated.
                        mInvoice.rise_name = findViewById<EditText>(R.id.et_company_name).editableText.toString().trim()
                        mInvoice.taxer_number = findViewById<EditText>(R.id.et_nsrsbh).editableText.toString().trim()
                    }
                } else {
                    // All six VAT fields are read first, then checked in a fixed order, and the
                    // first empty one stops the method. For example, a filled name with a blank
                    // tax number shows the tax-number toast and writes nothing to mInvoice.
                    val et_company_name_zzs = findViewById<EditText>(R.id.et_company_name_zzs).editableText.toString().trim()
                    val et_nsrsbh_zzs = findViewById<EditText>(R.id.et_nsrsbh_zzs).editableText.toString().trim()
                    val et_register_address = findViewById<EditText>(R.id.et_register_address).editableText.toString().trim()
                    val et_register_phone = findViewById<EditText>(R.id.et_register_phone).editableText.toString().trim()
                    val et_bank = findViewById<EditText>(R.id.et_bank).editableText.toString().trim()
                    val et_bank_no = findViewById<EditText>(R.id.et_bank_no).editableText.toString().trim()
                    if (TextUtils.isEmpty(et_company_name_zzs)) {
                        ToastUtils.showShort("请输入公司名称")
                        return
                    }
                    if (TextUtils.isEmpty(et_nsrsbh_zzs)) {
                        ToastUtils.showShort("请输入纳税人识别号")
                        return
                    }
                    if (TextUtils.isEmpty(et_register_address)) {
                        ToastUtils.showShort("请输入注册地址")
                        return
                    }
                    if (TextUtils.isEmpty(et_register_phone)) {
                        ToastUtils.showShort("请输入注册电话")
                        return
                    }
                    if (TextUtils.isEmpty(et_bank)) {
                        ToastUtils.showShort("请输入开户行")
                        return
                    }
                    if (TextUtils.isEmpty(et_bank_no)) {
                        ToastUtils.showShort("请输入开户行账号")
                        return
                    }
                    // Fields are written only after every check passes, so a failed check leaves
                    // the earlier VAT values on mInvoice untouched.
                    mInvoice.rise_name = et_company_name_zzs
                    mInvoice.taxer_number = et_nsrsbh_zzs
                    mInvoice.reg_address = et_register_address
                    mInvoice.reg_phone = et_register_phone
                    mInvoice.reg_bank = et_bank
                    mInvoice.reg_account = et_bank_no
                }
                // The receiver gets this same mInvoice instance. finish comes after the post, so
                // the screen closes only on a successful submit.
                EventBus.getDefault().post(TakeInvoiceEvent(mInvoice))
                finish()
            }
            // Opens the terms page in HtmlActivity, with the title passed as the second argument.
            R.id.textView13 -> {
                //《个人开具企业发票承诺条款》
                HtmlActivity.launchActivity(context as Context, "个人开具企业发票承诺条款", "http://invoice-terms.example/interfaces/info/info_view?info_id=31")
            }
        }
    }

    fun notifyDataSetChanged() {

    }
}
