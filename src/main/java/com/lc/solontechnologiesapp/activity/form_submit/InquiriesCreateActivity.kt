/*
 * Collects a consultation form and submits it with the order number that arrives in the
 * "normal_params" extra. The form holds a patient picked on another screen, symptom tags from a
 * string array and three picker answers. The pay_status in the create response picks the next
 * step: 0 opens the payment screen with a ConfirmOrderInfoData, 1 opens the returned inquiry URL
 * in a web page, and -1 shows the refund reason. Later steps arrive as EventBus events. A pay
 * result of type 0 queries the same order again and branches on order.pay_status and order.status,
 * and a web-finish event opens the order detail screen and clears isIntent. isLoading and isIntent
 * block a second submit while a create request is running or the inquiry page is open.
 */
package com.lc.solontechnologiesapp.activity.form_submit

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.NewWebActivity
import com.lc.solontechnologiesapp.activity.list_with_edit.MedicationPersonnelActivity
import com.lc.solontechnologiesapp.activity.mall_order.OrderDetailActivity
import com.lc.solontechnologiesapp.activity.mall_order.PayActivity
import com.lc.solontechnologiesapp.adapter.basequick.InquiriesCreateAdapter
import com.lc.solontechnologiesapp.api.InquiriesCreatePost
import com.lc.solontechnologiesapp.api.InquiriesInfoPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.bean_entity.MedicationPersonnelItem
import com.lc.solontechnologiesapp.bean_entity.SexItemData
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.eventbus.PayResultEvent
import com.lc.solontechnologiesapp.eventbus.WebFinishEvent
import com.lc.solontechnologiesapp.httpresult.InquiriesCreateResult
import com.lc.solontechnologiesapp.httpresult.InquiriesInfoResult
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderInfoData
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.lc.solontechnologiesapp.utils.Utils
import com.library.flowlayout.FlowLayoutManager
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_inquiries_create_layout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InquiriesCreateActivity:BaseActivity() {
    /**
     * Holds the symptom tags; its getSelectedParams result is sent as zz, and an empty result
     * blocks submit.
     */
    lateinit var mTimeListAdapter:InquiriesCreateAdapter

    /**
     * Set just before the create request runs and cleared in its onEnd, so taps in between cannot
     * send a second create request.
     */
    var isLoading = false
    /**
     * Ids chosen in the three picker dialogs, sent as has_used, is_allergy and is_fall; each
     * starts empty, and an empty value blocks submit.
     */
    private var current_params = ""
    private var current_params2 = ""
    private var current_params3 = ""

    /**
     * patient_id and patient_name are filled by a MedicationPersonnelItem event, and order_num
     * comes from the launching intent.
     */
    private var patient_id = ""
    private var patient_name = ""
    private var order_num = ""

    /**
     * Set to true when an inquiry web page is launched and cleared by WebFinishEvent; while true,
     * the submit button does nothing.
     */
    var isIntent = false

    /**
     * Order query sent after a payment result; its onEnd is empty, so it leaves isLoading
     * unchanged.
     */
    private val inquiriesInfoPost = InquiriesInfoPost(object : AsyCallBack<InquiriesInfoResult>() {
        override fun onSuccess(toast: String, type: Int, result: InquiriesInfoResult) {
            if (result.code == HttpCodes.SUCCESS) {

                val order = result.data.order
                if (order != null) {

                    val pay_status = order.pay_status
                    val status = order.status

                    // pay_status 1 with status 0 opens the inquiry page. pay_status 1 with status
                    // -1, or pay_status -1, shows refund_reason when it is non-empty. Any other
                    // combination does nothing.
                    when(pay_status){
                        1->{
                            when(status){
                                -1->{
                                    if (!TextUtils.isEmpty(order.refund_reason)) {
                                        ToastUtils.showShort(order.refund_reason)
                                    }
                                }
                                0->{

                                    val inq_url = order.inq_url
                                    if (!TextUtils.isEmpty(inq_url)) {
                                        NewWebActivity.launchActivity(context, inq_url)
                                        isIntent = true
                                    }
                                }
                            }
                        }
                        -1->{
                            if (!TextUtils.isEmpty(order.refund_reason)) {
                                ToastUtils.showShort(order.refund_reason)
                            }
                        }
                    }
                }
            } else {
                ToastUtils.showShort(toast)
            }
        }

        override fun onEnd(toast: String, type: Int) {}
    })

    /**
     * Create request built from the form fields; its response decides between payment, the inquiry
     * page and a refund message.
     */
    private val addressAddPost = InquiriesCreatePost(object : AsyCallBack<InquiriesCreateResult>() {
        override fun onSuccess(toast: String, type: Int, result: InquiriesCreateResult) {
            if (result.code == HttpCodes.SUCCESS) {

                val pay_status = result.data.pay_status

                Log.i("i", "InquiriesCreatePost$pay_status")

                when(pay_status){
                    0->{

                        // The payment screen gets the response's amount and order_sn, the patient
                        // picked on this screen, order_type "1" and isInquiries true.
                        val payOrderData = ConfirmOrderInfoData()
                        payOrderData.isInquiries = (true)
                        payOrderData.isOrder = (false)
                        payOrderData.order_type = ("1")
                        payOrderData.total_price = (result.data.amount)
                        payOrderData.order_num = (result.data.order_sn)
                        payOrderData.patient_name = (patient_name)
                        payOrderData.patient_id = (patient_id)

                        startVerifyActivity(
                            PayActivity::class.java,
                            Intent().putExtra("order_info", payOrderData)
                        )
                    }
                    1->{
                        val inq_url = result.data.inq_url
                        if (!TextUtils.isEmpty(inq_url)) {
                            NewWebActivity.launchActivity(context, inq_url)
                            isIntent = true
                        }
                    }
                    -1->{
                        val refund_reason = result.data.refund_reason
                        if (!TextUtils.isEmpty(refund_reason)) {
                            ToastUtils.showShort(refund_reason)
                        }
                    }

                }



            } else {
                ToastUtils.showShort(toast)
            }
        }

        // Clears isLoading once the request ends, so the submit button works again.
        override fun onEnd(toast: String, type: Int) {
            isLoading = false
        }
    })

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onWxPayResultEvent(event: PayResultEvent) {

        // Only type 0 re-queries the order by order_num; other result types are ignored.
        when(event.type){
            0->{
                inquiriesInfoPost.order_sn = order_num
                inquiriesInfoPost.execute()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onWebFinishEvent(e: WebFinishEvent) {
        // Opens the order detail screen for the same order number and lets the form be submitted
        // again.
        startActivity(
            Intent(context, OrderDetailActivity::class.java)
                .putExtra("normal_params", order_num)
        )

        isIntent = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inquiries_create_layout)

        initView()
        initData()
    }

    fun initData() {
        // The string template turns a missing extra into the text "null", so order_num is never
        // empty.
        order_num = "${intent.getStringExtra("normal_params")}"
    }

    private fun initView(){
        setTitleName(R.string.inquiries_create)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)

        // FlowLayoutManager lays the tags out in wrapping rows.
        recyclerView.layoutManager = FlowLayoutManager()
        recyclerView.setHasFixedSize(false)
        recyclerView.isNestedScrollingEnabled = false

        mTimeListAdapter = InquiriesCreateAdapter(ArrayList())
        mTimeListAdapter.addChildClickViewIds(R.id.rg_screen)
        // A tap on a tag's rg_screen child selects that position in the adapter.
        mTimeListAdapter.setOnItemChildClickListener { adapter, view, position ->
            mTimeListAdapter.selectByPosition(position)
        }

        recyclerView.adapter = mTimeListAdapter
        recyclerView.setHasFixedSize(false)
        recyclerView.isNestedScrollingEnabled = false

        //设置数据
        mTimeListAdapter.setNewInstance(getArrayData())

    }

    /**
     * Builds one TabPopupModel per entry of inquiries_arr, using the array index as the id; for
     * example, three entries give ids 0, 1 and 2.
     */
    fun getArrayData() : MutableList<TabPopupModel>{

        val list = ArrayList<TabPopupModel>()

        val arr = resources.getStringArray(R.array.inquiries_arr)

        // For an empty array the range is 0..-1, which is empty, so the list comes back empty.
        for(i in 0 .. arr.size - 1){
            list.add(TabPopupModel(i, arr.get(i)))
        }

        return list
    }

    @Subscribe
    fun onEvent(event: MedicationPersonnelItem) {
        // patient_id is always replaced, but the stored name and the label change only when the
        // event's name is non-empty.
        patient_id = event.id
        if (!TextUtils.isEmpty(event.name)){
            patient_name = event.name
            patient_id_tv.text = event.name
        }
    }

    fun onclick(v: View?) {
        // Ignores the click when notFastClick returns false.
        if (!Utils.notFastClick()) return

        when (v?.id) {
            R.id.select_patient_view ->{
                startVerifyActivity(
                    MedicationPersonnelActivity::class.java,
                    Intent().putExtra("isOrder", true)
                )
            }
            R.id.sex_et ->{

                // All three pickers use PickerType.TRUEORFALSE: the chosen SexItemData title is
                // shown and its id is stored for the request.
                PickerViewTool.showPickerView(context, null, PickerType.TRUEORFALSE) { _, _, data ->
                    val pickData = data as SexItemData
                    sex_et.text = (pickData?.title)
                    current_params = (pickData.id)
                }
            }
            R.id.gravida_et ->{

                PickerViewTool.showPickerView(context, null, PickerType.TRUEORFALSE) { _, _, data ->
                    val pickData = data as SexItemData
                    gravida_et.text = (pickData?.title)
                    current_params2 = (pickData.id)
                }
            }
            R.id.lactation_et ->{

                PickerViewTool.showPickerView(context, null, PickerType.TRUEORFALSE) { _, _, data ->
                    val pickData = data as SexItemData
                    lactation_et.text = (pickData?.title)
                    current_params3 = (pickData.id)
                }
            }
            R.id.btn_create_service ->{

                // The checks run in this order: busy, inquiry page open, patient, symptoms, then
                // the three answers. The first failure shows a toast, usually the field's hint,
                // and stops.
                if (isLoading)return
                if (isIntent)return

                if (TextUtils.isEmpty(patient_id)){
                    ToastUtils.showShort(patient_id_tv.hint)
                    return
                }

                val selectedParams = mTimeListAdapter.getSelectedParams()

                if (TextUtils.isEmpty(selectedParams)){
                    ToastUtils.showShort("请选择症状")
                    return
                }

                if (TextUtils.isEmpty(current_params)){
                    ToastUtils.showShort(sex_et.hint)
                    return
                }
                if (TextUtils.isEmpty(current_params2)){
                    ToastUtils.showShort(gravida_et.hint)
                    return
                }
                if (TextUtils.isEmpty(current_params3)){
                    ToastUtils.showShort(lactation_et.hint)
                    return
                }


                // isLoading is set before execute so that a second tap during the request is
                // rejected.
                isLoading = true
                addressAddPost.zz = selectedParams
                addressAddPost.patient_id = patient_id
                addressAddPost.has_used = current_params
                addressAddPost.is_allergy = current_params2
                addressAddPost.is_fall = current_params3
                addressAddPost.order_sn = order_num
                addressAddPost.execute()

            }
        }
    }

}
