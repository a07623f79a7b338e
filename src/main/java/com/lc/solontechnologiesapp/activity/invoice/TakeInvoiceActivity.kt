/*
 * Collects invoice details into an Invoice received through the intent and hands it back over
 * EventBus. onCreate reads the extras, then initView wires two radio groups whose listeners set
 * invoice_type and rise on mInvoice and switch which input sections are shown, and prefills the
 * inputs. onclick either cancels, confirms after checking the fields that match invoice_type and
 * rise, or opens a region picker that writes address parts into mInvoice. Every path mutates the
 * same Invoice instance, so mInvoice must be set before initView runs.
 */
package com.lc.solontechnologiesapp.activity.invoice

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.Invoice
import com.lc.solontechnologiesapp.configs.InvoiceType
import com.lc.solontechnologiesapp.eventbus.TakeInvoiceEvent
import com.lc.solontechnologiesapp.utils.CityPickerViewUtil
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener
import com.lljjcoder.bean.CustomCityData

import org.greenrobot.eventbus.EventBus

/**
 * The picker callback in selectAddress has parameters named province, city and area that shadow
 * the fields of the same names. The suppression silences that warning, and the callback reaches
 * the fields through this@TakeInvoiceActivity.
 */
@Suppress("NAME_SHADOWING")
class TakeInvoiceActivity : BaseActivity() {
    /**
     * Read by notifyDataSetChanged: true hides invoice_no_take_tv and false shows it.
     */
    var isEdit: Boolean = false
    /**
     * Set once in onCreate from the intent. Every later access uses !!, so the rest of the class
     * assumes it is non-null after onCreate.
     */
    private var mInvoice: Invoice? = null
    /**
     * Defaults to 1 when the intent has no "type" extra. In initView only the value 0 hides
     * zzs_radio.
     */
    var type: Int = 0
    var isFirst: Boolean = true
    /**
     * Holds the last names picked in selectAddress and stays empty until the first pick. They seed
     * the picker, so reopening it starts at the previous selection.
     */
    var province = ""
    var city = ""
    var area = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_invoice_layout)
        setTitleName(R.string.invoice)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        onNotifibarHightNull(R.color.white)
        type = this.intent.getIntExtra("type", 1)
        // The cast requires a non-null Invoice under "normal_params". That object is edited in
        // place and later posted back as is.
        mInvoice = this.intent.getSerializableExtra("normal_params") as Invoice
        initView()
    }
    private fun initView() {
        // Choosing a type sets invoice_type and then clicks a title radio, which runs the second
        // listener first; the visibility lines after the click then override it. For example,
        // picking zzs_radio clicks company_radio, whose branch makes ll_company visible, and the
        // lines below hide ll_company again and show ll_zzs.
        findViewById<RadioGroup>(R.id.invoice_type_radioGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.pt_radio-> {
                    isFirst = true
                    mInvoice!!.invoice_type = InvoiceType.TYPE01
                    // The click checks person_radio, so rise becomes RISE_TYPE01 through the
                    // second listener before the visibilities below are applied.
                    findViewById<RadioButton>(R.id.person_radio).performClick()
                    findViewById<RadioButton>(R.id.person_radio).visibility = View.VISIBLE
                    findViewById<RadioButton>(R.id.company_radio).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.et_bill_title).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_zzs).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_receiver_info).visibility = View.VISIBLE
                }
                R.id.zzs_radio-> {
                    isFirst = true
                    mInvoice!!.invoice_type = InvoiceType.TYPE02
                    findViewById<RadioButton>(R.id.company_radio).performClick()
                    // person_radio is hidden, so this type can only carry the RISE_TYPE02 title
                    // chosen by the click above.
                    findViewById<RadioButton>(R.id.person_radio).visibility = View.GONE
                    findViewById<RadioButton>(R.id.company_radio).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.et_bill_title).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_zzs).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_receiver_info).visibility = View.VISIBLE
                }
            }
        }
        // Sets only rise and the title sections' visibility, and leaves invoice_type unchanged.
        findViewById<RadioGroup>(R.id.invoice_title_type_radioGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.person_radio-> {
                    isFirst = true
                    mInvoice!!.rise = InvoiceType.RISE_TYPE01
                    findViewById<EditText>(R.id.et_bill_title).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_zzs).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_receiver_info).visibility = View.VISIBLE
                }
                R.id.company_radio-> {
                    isFirst = true
                    mInvoice!!.rise = InvoiceType.RISE_TYPE02
                    findViewById<EditText>(R.id.et_bill_title).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_zzs).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_receiver_info).visibility = View.VISIBLE
                }
            }
        }
        // zzs_radio is shown for every type except 0, so with type 0 the user can only pick
        // pt_radio.
        findViewById<RadioButton>(R.id.zzs_radio).visibility = if (type == 0) View.GONE else View.VISIBLE
        // Prefill writes text only and checks no radio button, so it does not run the listeners
        // above and leaves section visibility unchanged. The branch follows the incoming invoice:
        // any invoice_type other than TYPE01 fills the zzs fields, including the receiver and the
        // region.
        if (mInvoice!!.invoice_type == InvoiceType.TYPE01) {
            if (mInvoice!!.rise == InvoiceType.RISE_TYPE01) {
                findViewById<EditText>(R.id.et_bill_title).setText(mInvoice!!.rise_name)
            } else {
                findViewById<EditText>(R.id.et_company_name).setText(mInvoice!!.rise_name)
                findViewById<EditText>(R.id.et_nsrsbh).setText(mInvoice!!.taxer_number)
            }
        } else {
            findViewById<EditText>(R.id.et_company_name_zzs).setText(mInvoice!!.rise_name)
            findViewById<EditText>(R.id.et_nsrsbh_zzs).setText(mInvoice!!.taxer_number)
            findViewById<EditText>(R.id.et_register_address).setText(mInvoice!!.reg_address)
            findViewById<EditText>(R.id.et_register_phone).setText(mInvoice!!.reg_phone)
            findViewById<EditText>(R.id.et_bank).setText(mInvoice!!.reg_bank)
            findViewById<EditText>(R.id.et_bank_no).setText(mInvoice!!.reg_account)
            findViewById<EditText>(R.id.et_receiver_name).setText(mInvoice!!.receive_name)
            findViewById<EditText>(R.id.et_receiver_phone).setText(mInvoice!!.receive_mobile)
            // The region line shows the stored receive_address, which selectAddress builds by
            // joining the picked names.
            findViewById<TextView>(R.id.tv_suozaidiqu_text).setText(mInvoice!!.receive_address)
            findViewById<EditText>(R.id.et_detail_address).setText(mInvoice!!.receive_address_detail)
        }
    }
    fun notifyDataSetChanged() {
        findViewById<TextView>(R.id.invoice_no_take_tv).visibility = if (isEdit) View.GONE else View.VISIBLE
    }
    fun onclick(view: View?) {
        // A null view matches no branch, so the call does nothing.
        when (view?.id) {
            R.id.invoice_cancel_tv -> {
                KeyboardUtils.hideSoftInput(view)
                // Close shortly after hiding the keyboard
                Handler().postDelayed({
                    // Cancel marks the invoice as not chosen and closes without posting a
                    // TakeInvoiceEvent.
                    mInvoice!!.isChoose = false
                    finish()
                }, 100)
            }
            R.id.choose_area_layout -> this.selectAddress()
            R.id.invoice_affirm_tv -> {
                KeyboardUtils.hideSoftInput(view)
                // isChoose is set before the checks, so it stays true on the shared object even
                // when a check below shows a toast and returns.
                mInvoice!!.isChoose = true
                // Which fields are required follows invoice_type and rise, as last set by the
                // radio listeners or as received in the intent.
                if (mInvoice!!.invoice_type == InvoiceType.TYPE01) {
                    if (mInvoice!!.rise == InvoiceType.RISE_TYPE01) {
                        val title = findViewById<EditText>(R.id.et_bill_title).editableText.toString().trim()
                        // A check shows a toast and returns at the first empty value, leaving
                        // mInvoice's text fields unchanged. Because of the trim, input made only
                        // of spaces counts as empty.
                        if (TextUtils.isEmpty(title)) {
                            ToastUtils.showShort("请输入发票抬头")
                            return
                        }
                        mInvoice!!.rise_name = title
                    } else {
                        val oName = findViewById<EditText>(R.id.et_company_name).editableText.toString().trim()
                        val number = findViewById<EditText>(R.id.et_nsrsbh).editableText.toString().trim()
                        // For example, a filled company name with a blank taxer number passes the
                        // first check, stops at the second, and writes neither value.
                        if (TextUtils.isEmpty(oName)) {
                            ToastUtils.showShort("请输入公司名称")
                            return
                        }
                        if (TextUtils.isEmpty(number)) {
                            ToastUtils.showShort("请输入纳税人识别号")
                            return
                        }
                        mInvoice!!.rise_name = findViewById<EditText>(R.id.et_company_name).editableText.toString().trim()
                        mInvoice!!.taxer_number = findViewById<EditText>(R.id.et_nsrsbh).editableText.toString().trim()
                    }
                } else {
                    val oName = findViewById<EditText>(R.id.et_company_name_zzs).editableText.toString().trim()
                    val number = findViewById<EditText>(R.id.et_nsrsbh_zzs).editableText.toString().trim()
                    val registerAddress = findViewById<EditText>(R.id.et_register_address).editableText.toString().trim()
                    val registerPhone = findViewById<EditText>(R.id.et_register_phone).editableText.toString().trim()
                    val registerBank = findViewById<EditText>(R.id.et_bank).editableText.toString().trim()
                    val registerBankNo = findViewById<EditText>(R.id.et_bank_no).editableText.toString().trim()
                    val receiverName = findViewById<EditText>(R.id.et_receiver_name).editableText.toString().trim()
                    val receiverPhone = findViewById<EditText>(R.id.et_receiver_phone).editableText.toString().trim()
                    val detailAddress = findViewById<EditText>(R.id.et_detail_address).editableText.toString().trim()
                    // The nine inputs are checked one by one, stopping at the first empty one.
                    // Only after all of them and the region check pass is any value written to
                    // mInvoice.
                    if (TextUtils.isEmpty(oName)) {
                        ToastUtils.showShort("请输入公司名称")
                        return
                    }
                    if (TextUtils.isEmpty(number)) {
                        ToastUtils.showShort("请输入纳税人识别号")
                        return
                    }
                    if (TextUtils.isEmpty(registerAddress)) {
                        ToastUtils.showShort("请输入注册地址")
                        return
                    }
                    if (TextUtils.isEmpty(registerPhone)) {
                        ToastUtils.showShort("请输入注册电话")
                        return
                    }
                    if (TextUtils.isEmpty(registerBank)) {
                        ToastUtils.showShort("请输入开户行")
                        return
                    }
                    if (TextUtils.isEmpty(registerBankNo)) {
                        ToastUtils.showShort("请输入开户行账号")
                        return
                    }

                    if (TextUtils.isEmpty(receiverName)) {
                        ToastUtils.showShort("请输入收货人姓名")
                        return
                    }
                    if (TextUtils.isEmpty(receiverPhone)) {
                        ToastUtils.showShort("请输入收货人手机号")
                        return
                    }
                    if (TextUtils.isEmpty(detailAddress)) {
                        ToastUtils.showShort("请输入收货人详细地址")
                        return
                    }
                    // The region comes from selectAddress, not from an input. So this check stops
                    // the confirm until the picker has been confirmed at least once or the
                    // incoming invoice already held an address.
                    if (TextUtils.isEmpty(mInvoice!!.receive_address)) {
                        ToastUtils.showShort("请选择所在地区")
                        return
                    }

                    mInvoice!!.rise_name = oName
                    mInvoice!!.taxer_number = number
                    mInvoice!!.reg_address = registerAddress
                    mInvoice!!.reg_phone = registerPhone
                    mInvoice!!.reg_bank = registerBank
                    mInvoice!!.reg_account = registerBankNo
                    mInvoice!!.receive_name = receiverName
                    mInvoice!!.receive_mobile = receiverPhone
                    // receive_address is checked above but not set here. It is filled only by the
                    // region picker in selectAddress.
                    mInvoice!!.receive_address_detail = detailAddress
                }
                // Only this path posts an event. The event carries the same mutated Invoice
                // instance, and finish runs right after.
                EventBus.getDefault().post(TakeInvoiceEvent(mInvoice))
                finish()
            }
        }
    }

    private fun selectAddress() {
        // The picker opens at the last names chosen here, or at empty strings before any pick,
        // using the location data from CityPickerViewUtil.getLocalData.
        val pickerView2 = CityPickerViewUtil.getCityPickerView3(context, province, city, area, CityPickerViewUtil.getLocalData(context),
            object : OnCustomCityPickerItemClickListener() {
                // Cancelling only defers to the base listener, so the stored region stays as it
                // was.
                override fun onCancel() {
                    super.onCancel()
                }

                override fun onSelected(
                    province: CustomCityData,
                    city: CustomCityData,
                    area: CustomCityData
                ) {
                    super.onSelected(province, city, area)
                    // Storing the names on the activity lets the next selectAddress call reopen at
                    // this choice.
                    this@TakeInvoiceActivity.province = province.name
                    this@TakeInvoiceActivity.city = city.name
                    this@TakeInvoiceActivity.area = area.name

                    val province_id = province.id
                    val city_id = city.id
                    val area_id = area.id

                    mInvoice!!.address_province = this@TakeInvoiceActivity.province
                    mInvoice!!.address_city = this@TakeInvoiceActivity.city
                    mInvoice!!.address_area = this@TakeInvoiceActivity.area

                    // The three names are joined with no separator, so "A", "B" and "C" become
                    // "ABC". The region check in onclick and the region line both read this value.
                    mInvoice!!.receive_address =
                        StringBuffer(this@TakeInvoiceActivity.province).append(this@TakeInvoiceActivity.city).append(
                            this@TakeInvoiceActivity.area
                        )
                            .toString()
                    findViewById<TextView>(R.id.tv_suozaidiqu_text).setText(mInvoice!!.receive_address)
                }
            })
        // The picker is only built above, and nothing is shown until this call.
        pickerView2.showCityPicker()
    }
}
