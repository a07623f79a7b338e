/*
 * Collects a new shipping address and submits it through AddressAddPost. The region comes from a
 * three-level city picker, which writes names and ids into the activity's fields. The name, phone
 * and detail address are read from the EditTexts only when save is tapped. Saving checks the
 * fields in a fixed order, copies everything onto the shared post object and executes it. A
 * success code posts AddressChangeEvent and closes the screen; any other code toasts the server
 * message.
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
import com.lc.solontechnologiesapp.api.mall_goods.AddressAddPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.PermissionAffirmDialog
import com.lc.solontechnologiesapp.eventbus.AddressChangeEvent
import com.lc.solontechnologiesapp.utils.CityPickerViewUtil
import com.lc.solontechnologiesapp.utils.PhoneUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener
import com.lljjcoder.bean.CustomCityData
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

class AddressAddActivity : BaseActivity(), View.OnClickListener {

    /**
     * Kept as 1 or 0 rather than a Boolean because it is sent as-is in is_default; it starts at 0,
     * so a box never touched submits "not default".
     */
    private var is_default = 0
    /**
     * These stay empty until the picker's onSelected fills them, and the save check tests
     * province, so an empty string here blocks submission.
     */
    private var province: String = ""
    private var city: String = ""
    private var area: String = ""
    private var street: String? = ""
    /**
     * These ids are set together with the names above and are sent as prov_code, city_code and
     * area_code.
     */
    private var province_id: String = ""
    private var city_id: String = ""
    private var area_id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_add_layout)
        setTitleName(R.string.add_receiving_address)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initView()
        // The dialog appears only while the stored flag is false. Affirming stores true, so later
        // visits skip it. Cancelling finishes the activity, so the form cannot be used without
        // affirming once.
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

    override fun onRightClick(view: View?) {
        super.onRightClick(view)
    }

    /**
     * One post object is built when the activity is constructed and reused for every save. Its
     * fields are overwritten on each tap before execute, so a retry after a failure resends the
     * current form values.
     */
    private val addressAddPost = AddressAddPost(object : AsyCallBack<BaseDataResult>() {
        override fun onEnd(toast: String, type: Int) {}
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

    private fun initView() {
        findViewById<TextView>(R.id.save_address_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.area_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.street_layout).setOnClickListener(this)
        // Fires on every check change and keeps is_default in step with the box: checked gives 1,
        // unchecked gives 0.
        findViewById<CheckBox>(R.id.set_checkbox).setOnCheckedChangeListener { compoundButton, b ->
            is_default = if (b) {
                1
            } else {
                0
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save_address_tv -> {
                // Fields are read at tap time and trimmed, so input made only of spaces counts as
                // empty.
                val nameString = findViewById<EditText>(R.id.address_name_et).text.toString().trim()
                val addressString = findViewById<EditText>(R.id.address_et).text.toString().trim()
                val houseNumString = findViewById<EditText>(R.id.house_num_et).text.toString().trim()
                val phoneString = findViewById<EditText>(R.id.address_phone_et).text.toString().trim()
                // Checks run as name, phone present, phone format, region, then detail address,
                // and the first failure returns. Each empty-field toast reuses that field's hint
                // text as the message.
                if (TextUtil.isNull(nameString)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.address_name_et).hint.toString().trim())
                    return
                }
                if (TextUtils.isEmpty(phoneString)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.address_phone_et).hint.toString().trim())
                    return
                }
                // A phone that fails checkPhone stops the save without a toast from this method.
                if (!PhoneUtils.checkPhone(phoneString)) {
                    return
                }
                // Testing only province is enough because onSelected always sets all six region
                // fields at once.
                if (TextUtil.isNull(province)) {
                    ToastUtils.showShort(findViewById<TextView>(R.id.area_tv).hint)

                    return
                }
                if (TextUtil.isNull(addressString)) {
                    ToastUtils.showShort(findViewById<EditText>(R.id.address_et).hint.toString().trim())

                    return
                }
                addressAddPost.name = nameString
                addressAddPost.content = addressString
                addressAddPost.phone = phoneString
                addressAddPost.province = province
                addressAddPost.city = city
                addressAddPost.area = area
                addressAddPost.prov_code = province_id
                addressAddPost.city_code = city_id
                addressAddPost.area_code = area_id
                addressAddPost.is_default = is_default


                addressAddPost.execute()
            }
            R.id.area_layout -> {
                selectAddress()
            }
            else -> {
            }
        }
    }

    private fun selectAddress() {
        // The picker opens preselected with the current names, which are empty on first use, and
        // is built from the local region data returned by getLocalData.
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
                    // All six fields are replaced together, so names and ids always describe the
                    // same pick. The label joins the names with spaces, for example "A B C" for
                    // province A, city B and area C.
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
