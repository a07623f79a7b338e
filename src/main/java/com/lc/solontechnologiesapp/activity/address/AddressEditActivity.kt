/*
 * Edits or deletes an existing address passed in as an AddressDataItem under the intent extra
 * "normal_params". initData sends AddressDetailPost with that item's id, and the response fills
 * the region fields and the form. Save repeats the add screen's validation and sends
 * AddressUpdatePost keyed by id_2. The title bar's right button sends AddressDeletePost. A
 * successful update or delete posts AddressChangeEvent so the address list can refresh, then
 * finishes.
 */
package com.lc.solontechnologiesapp.activity.address

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.mall_goods.AddressDeletePost
import com.lc.solontechnologiesapp.api.mall_goods.AddressDetailPost
import com.lc.solontechnologiesapp.api.mall_goods.AddressUpdatePost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.bean_entity.AddressDataItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.PermissionAffirmDialog
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.httpresult.AddressDetailResult
import com.lc.solontechnologiesapp.utils.CityPickerViewUtil
import com.lc.solontechnologiesapp.utils.PhoneUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener
import com.lljjcoder.bean.CustomCityData
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

class AddressEditActivity : BaseActivity(), View.OnClickListener {

    private var province: String = ""
    private var city: String = ""
    private var area: String = ""
    private var street: String? = ""
    private var province_id: String = ""
    private var city_id: String = ""
    private var area_id: String = ""
    private var is_default = 0
    private var address: String? = ""
    /**
     * Holds the address id copied from the intent item. It stays empty until initData runs and is
     * used as address_id for both the detail request and the update.
     */
    private var id_2 = ""
    /**
     * Kept so the delete handler can read the id from the same intent item.
     */
    private var addressItem: AddressDataItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_add_layout)
        setTitleName(R.string.edit_receiving_address)
        setRightName(R.string.delete)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // initView runs before initData, so the checkbox listener is already attached when the
        // detail response sets isChecked.
        initView()
        initData()
        if (!MyApplication.basePreferences.readIsLocation()
        ) {
            val permission_title = getString(R.string.add_address_permission_title)
            val permission_detail = getString(R.string.add_address_permission_detail)

            object : PermissionAffirmDialog(this, permission_title, permission_detail) {
                override fun onAffirm() {
                    MyApplication.basePreferences.saveIsLocation(true)

                }

                override fun onCancel() {
                    finish()
                }
            }.show()
        }
    }

    fun initData() {
        // The intent must carry an AddressDataItem under "normal_params"; this screen has no other
        // source for the address it edits.
        addressItem = intent.getSerializableExtra("normal_params") as AddressDataItem
        if (addressItem != null) {
            id_2 = addressItem!!.id
            // The detail request is sent only for a non-empty id; otherwise the form stays blank
            // and id_2 stays empty.
            if (!TextUtils.isEmpty(id_2)) {
                addressDetailPost.address_id = id_2
                addressDetailPost.execute()
            }
        }

    }

    /**
     * Although declared after onCreate, this property and the other posts are initialized when the
     * activity is constructed, before onCreate runs, so initData can use this one immediately.
     */
    private var addressDetailPost = AddressDetailPost(object : AsyCallBack<AddressDetailResult>() {
        override fun onEnd(toast: String, type: Int) {}
        override fun onSuccess(toast: String, type: Int, result: AddressDetailResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val data = result.data
                if (data != null) {

                    // The same six region fields the picker writes are filled from the server.
                    // Saving without reopening the picker therefore resends the loaded region, and
                    // reopening it preselects these names.
                    province = data.province
                    city = data.city
                    area = data.area
                    province_id = data.prov_code
                    city_id = data.city_code
                    area_id = data.area_code

                    findViewById<TextView>(R.id.area_tv).text = "$province $city $area"
                    is_default = data.is_default
                    val nameString = data.name
                    val phoneString = data.phone
                    val addressString = data.content
                    // Name, phone and detail address pass through TextUtil.replaceEmpty2 before
                    // being shown, so the EditTexts receive its output rather than the raw
                    // response values.
                    findViewById<EditText>(R.id.address_name_et).setText(
                        TextUtil.replaceEmpty2(
                            nameString
                        )
                    )
                    findViewById<EditText>(R.id.address_phone_et).setText(
                        TextUtil.replaceEmpty2(
                            phoneString
                        )
                    )
                    findViewById<EditText>(R.id.address_et).setText(
                        TextUtil.replaceEmpty2(
                            addressString
                        )
                    )
                    // Setting isChecked fires the listener from initView, which writes the same 1
                    // or 0 into is_default again, keeping field and box consistent.
                    findViewById<CheckBox>(R.id.set_checkbox).isChecked = is_default == 1
                }
            } else {
                ToastUtils.showShort(result.msg)
            }

        }
    })


    private val updateAddressPost = AddressUpdatePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                //保存成功后通知地址列表刷新并关闭页面
                EventBus.getDefault().post(AddressChangeEvent())
                finish()
            } else {
                ToastUtils.showShort(result.msg)
            }
        }
    })

    /**
     * Deletion starts at once with no confirmation step. The id comes from addressItem, set in
     * initData, not from id_2.
     */
    override fun onRightClick(view: View?) {
        deleteAddressPost.address_id = addressItem!!.id
        deleteAddressPost.execute()
    }

    /**
     * The server message is toasted on every response, success or not; only a success code
     * refreshes the list and closes the page.
     */
    private val deleteAddressPost = AddressDeletePost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            ToastUtils.showShort(baseDataResult.msg)
            if (baseDataResult.code == HttpCodes.SUCCESS) {
                //刷新地址列表
                EventBus.getDefault().post(AddressChangeEvent())
                finish()
            }
        }
    })


    private fun initView() {
        findViewById<TextView>(R.id.save_address_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.area_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.street_layout).setOnClickListener(this)
        findViewById<CheckBox>(R.id.set_checkbox).setOnCheckedChangeListener { compoundButton, b ->
            is_default = if (b) {
                1
            } else {
                0
            }
        }
    }


    /**
     * Validation matches the add screen step for step, so a record loaded with an empty field must
     * be completed before it can be saved.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_address_tv -> {
                val nameString = findViewById<EditText>(R.id.address_name_et).text.toString().trim()
                val addressString = findViewById<EditText>(R.id.address_et).text.toString().trim()
                val houseNumString = findViewById<EditText>(R.id.house_num_et).text.toString().trim()
                val phoneString = findViewById<EditText>(R.id.address_phone_et).text.toString().trim()


                if (TextUtil.isNull(nameString)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.address_name_et).hint.toString().trim())
                    return
                }
                if (TextUtils.isEmpty(phoneString)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.address_phone_et).hint.toString().trim())
                    return
                }
                if (!PhoneUtils.checkPhone(phoneString)) {
                    return
                }

                if (TextUtil.isNull(province)) {
                    ToastUtils.showShort(findViewById<TextView>(R.id.area_tv).hint)
                    return
                }
                if (TextUtil.isNull(addressString)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.address_et).hint.toString().trim())
                    return
                }
                // All fields are overwritten on the reused post object before each execute, so a
                // retry after a failed update sends the current form state.
                updateAddressPost.name = nameString
                updateAddressPost.content = addressString
                updateAddressPost.phone = phoneString

                updateAddressPost.province = province
                updateAddressPost.city = city
                updateAddressPost.area = area
                updateAddressPost.prov_code = province_id
                updateAddressPost.city_code = city_id
                updateAddressPost.area_code = area_id
                updateAddressPost.is_default = is_default


                // address_id tells the server which record to replace; it is id_2, taken from the
                // intent item in initData.
                updateAddressPost.address_id = id_2

                updateAddressPost.execute()
            }

            R.id.area_layout -> {

                selectAddress()
            }
            else -> {
            }
        }
    }

    /**
     * The picker opens on the region loaded from the server, or on whatever the user last picked
     * on this screen.
     */
    private fun selectAddress() {
        val pickerView = CityPickerViewUtil.getCityPickerView3(context, province, city, area, CityPickerViewUtil.getLocalData(context),

            object : OnCustomCityPickerItemClickListener() {
                override fun onCancel() {
                    super.onCancel()
                }

                override fun onSelected(
                    provinces: CustomCityData,
                    citys: CustomCityData,
                    districts: CustomCityData
                ) {
                    super.onSelected(provinces, citys, districts)
                    // Replacing all six fields together keeps the names and codes sent by the
                    // update consistent with each other.
                    province = provinces.name
                    city = citys.name
                    area = districts.name
                    province_id = provinces.id
                    city_id = citys.id
                    area_id = districts.id

                    findViewById<TextView>(R.id.area_tv).text = "$province $city $area"
                }
            })
        pickerView.showCityPicker()
    }


}
