/*
 * Collects a store's details (name, category, region, address, phone) and five kinds of images. It
 * prefills them from an earlier submission and uploads newly picked local images one slot at a
 * time before posting the form. The show request runs from initData to prefill the form, and runs
 * again with type 1 to fetch category options for the picker. On submit, upLoadSingleImg walks
 * up_load_position from 0 to 4. Each onSuccess stores the returned URL and advances to the next
 * slot, and the last slot ends in submit(), which sends the create request. current_img_position
 * is set before a picker opens and read in onActivityResult to route the result, while isLoading
 * blocks repeat submits until a failure or the create request's onEnd clears it.
 */
package com.lc.solontechnologiesapp.activity.form_submit_with_img

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.contrarywind.interfaces.IPickerViewData
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.ChoosePictureAdapter
import com.lc.solontechnologiesapp.api.mall_goods.BusinessUpdateCreatePost
import com.lc.solontechnologiesapp.api.mall_goods.BusinessUpdateShowPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.bean_entity.ChoosePictureTypeItem
import com.lc.solontechnologiesapp.bean_entity.ClassifyTypeData
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.LoadingDialog
import com.lc.solontechnologiesapp.httpresult.BusinessUpdateShowResult
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.CityPickerViewUtil
import com.lc.solontechnologiesapp.utils.PhoneUtils
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.AgreementView
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener
import com.lljjcoder.bean.CustomCityData
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

// 店铺信息提交页面
class ShopOccupancyActivity : UpLoadToOssActivity() {
  /**
   * Created on the first showLoading call and reused after that; dismissLoading does nothing while
   * it is still null.
   */
  var loadingDialog: LoadingDialog? = null
  /**
   * True when the server reports is_verify 0, in which case the prefill branch returns without
   * filling any view.
   */
  private var isUnSubmit: Boolean = false
  /**
   * Category options taken from the show response, replaced on every successful show response;
   * when empty, tapping the category field fetches them first.
   */
  var data_list: MutableList<IPickerViewData> = arrayListOf()
  /**
   * Sent back with the update request; stays empty unless prefill supplies one.
   */
  private var business_list_id = ""
  var isLoading:Boolean = false
  /**
   * Each local_logo_pathN holds a picked image that is not yet uploaded, and the matching
   * logoUrlsN holds a server URL from prefill or from an upload; a slot counts as filled if either
   * is non-empty.
   */
  private var local_logo_path = ""
  private var logoUrls = ""
  private var local_logo_path2 = ""
  private var logoUrls2 = ""
  private var local_logo_path3 = ""
  private var logoUrls3 = ""
  private var local_logo_path4 = ""
  /**
   * Comma-joined authorization URLs for the grid slot, built in onSuccess or in submit.
   */
  private var logoUrls4 = ""
  /**
   * Already-uploaded authorization URLs, each followed by a comma, e.g. "u1,u2,"; submit and the
   * slot 4 upload rely on that trailing comma.
   */
  private var old_urls = ""
  private var local_logo_path5 = ""
  private var logoUrls5 = ""
  /**
   * Picker targets: 1 logo, 2 license, 3 seal, 4 the multi-image authorization grid, 5 permit.
   */
  private val SELECT_POSITION = 1
  private val SELECT_POSITION2 = 2
  private val SELECT_POSITION3 = 3
  private val SELECT_POSITION4 = 4
  private val SELECT_POSITION5 = 5
  private var current_img_position:Int = SELECT_POSITION
  /**
   * Zero-based upload steps, run in this order: logo, license, seal, authorization grid, permit.
   */
  private val UP_LOAD_POSITION = 0
  private val UP_LOAD_POSITION2 = 1
  private val UP_LOAD_POSITION3 = 2
  private val UP_LOAD_POSITION4 = 3
  private val UP_LOAD_POSITION5 = 4
  private var up_load_position = UP_LOAD_POSITION


  /**
   * With type 1 the response only feeds the category picker; any other type fills the form from
   * data.info.
   */
  private val businessUpdateShowPost = BusinessUpdateShowPost(
    object : AsyCallBack<BusinessUpdateShowResult>() {
      override fun onSuccess(toast: String, type: Int, rstr: BusinessUpdateShowResult) {
        if (rstr.code == HttpCodes.SUCCESS) {
          // data_list is refreshed in both branches, so a prefill load also saves a later category
          // fetch.
          data_list = rstr.data.goods_type.toMutableList()
          if(type==1){
            if (data_list.size == 0) {
              ToastUtils.showShort("暂无选项")
              return
            }

            showClassifyPicker()
          }else{
            var info = rstr.data.info
            if(info!=null) {
              isUnSubmit = info.is_verify == 0

              //3: 审核失败   0: 未提交审核
              if(isUnSubmit){
                return
              }
              // The rejection reason is shown only for is_verify 3 and hidden otherwise.
              findViewById<TextView>(R.id.verify_reason_tv).visibility= if(info.is_verify==3) View.VISIBLE else View.GONE
              findViewById<TextView>(R.id.verify_reason_tv).text = "驳回原因："+TextUtil.replaceEmpty(info!!.verify_reason)
              business_list_id = TextUtil.replaceEmpty2(info!!.business_list_id)
              val store_name = TextUtil.replaceEmpty2(info!!.title)
              logoUrls = TextUtil.replaceEmpty2(info!!.logo)
              // A non-empty category id from prefill is enough to pass the category check on
              // submit without reopening the picker.
              current_params = TextUtil.replaceEmpty2(info!!.type_id)
              val param02 = TextUtil.replaceEmpty2(info!!.type_title)
              findViewById<TextView>(R.id.param02_tv).text = param02
              province = TextUtil.replaceEmpty2(info!!.province)
              city  = TextUtil.replaceEmpty2(info!!.city)
              area  = TextUtil.replaceEmpty2(info!!.area)
              province_id = TextUtil.replaceEmpty2(info!!.prov_code)
              city_id  = TextUtil.replaceEmpty2(info!!.city_code)
              area_id  = TextUtil.replaceEmpty2(info!!.area_code)
              val param04 = TextUtil.replaceEmpty2(info!!.address)
              val phone = TextUtil.replaceEmpty2(info!!.phone)

              logoUrls2 = TextUtil.replaceEmpty2(info!!.enterprise_license)
              logoUrls3 = TextUtil.replaceEmpty2(info!!.electronic_seal)
              // Rebuilds old_urls from non-blank entries, e.g. ["u1","","u2"] gives "u1,u2,", and
              // replaces the grid with the server images plus an add cell while under
              // MAX_IMAGE_COUNT.
              if (info!!.authorization != null && info!!.authorization.size > 0) {
                old_urls = ""
                for (position in 0 until info!!.authorization.size) {
                  if (!TextUtil.isNull(info!!.authorization[position])) old_urls = old_urls + info!!.authorization[position] + ","
                }
                listData.clear()
                listData.addAll(ChoosePictureTypeItem.getTestData(info!!.authorization))
                if (listData.size < MAX_IMAGE_COUNT) addDefaultView()
                Log.i("i", "listData" + listData.size)
                choosePictureAdapter?.notifyDataSetChanged()
              }
              logoUrls5 = TextUtil.replaceEmpty2(info!!.permit)


              // Only slots 1, 2, 3 and 5 get previews here; the authorization images are shown
              // through the grid adapter.
              if (!TextUtil.isNull(logoUrls)) GlideLoader.getInstance().load(context, logoUrls, findViewById<ImageView>(R.id.add_image))
              if (!TextUtil.isNull(logoUrls2)) GlideLoader.getInstance().load(context, logoUrls2, findViewById<ImageView>(R.id.add_image2))
              if (!TextUtil.isNull(logoUrls3)) GlideLoader.getInstance().load(context, logoUrls3, findViewById<ImageView>(R.id.add_image3))
              if (!TextUtil.isNull(logoUrls5)) GlideLoader.getInstance().load(context, logoUrls5, findViewById<ImageView>(R.id.add_image5))


              findViewById<EditText>(R.id.param01_tv).setText(store_name)
              findViewById<TextView>(R.id.param03_tv).text = province + " " + city + " " + area
              findViewById<EditText>(R.id.param04_tv).setText(param04)
              findViewById<EditText>(R.id.param05_tv).setText(phone)

            }
          }
        }

      }
    })



  /**
   * Shows the server message either way and closes the page only on success.
   */
  private val businessUpdateCreatePost = BusinessUpdateCreatePost(
    object : AsyCallBack<BaseDataResult>() {
      override fun onSuccess(toast: String, type: Int, rstr: BaseDataResult) {
        ToastUtils.showLong(toast)
        if (rstr.code == HttpCodes.SUCCESS) {
          finish()
        }

      }

      // Runs after the request ends, so a later submit can start again from the logo slot.
      override fun onEnd(toast: String?, type: Int) {
        super.onEnd(toast, type)
        up_load_position = UP_LOAD_POSITION
        isLoading = false
      }
    })

  /**
   * Each picked item is cast to ClassifyTypeData; its id becomes current_params and its title
   * fills the field.
   */
  fun showClassifyPicker(){
    PickerViewTool.showPickerView(context, data_list, PickerType.IDENTITY) { _, _, v ->
      val data = v as ClassifyTypeData
      findViewById<TextView>(R.id.param02_tv).text = data.title
      current_params = data.id
    }

  }

  fun onclick(v: View) {
    when (v.id) {
      R.id.param02_tv ->{
        if(data_list.size>0){
          showClassifyPicker()
        }else{
            // With no options loaded yet, this requests them with type 1, and the callback opens
            // the picker once they arrive.
            businessUpdateShowPost.execute(1)
        }
      }
      R.id.param03_tv -> selectAddress()
      R.id.select_avatar ->{
        current_img_position = SELECT_POSITION
        selectImages()
      }
      R.id.add_image2 ->{
        current_img_position = SELECT_POSITION2
        selectImages()
      }
      R.id.add_image3 ->{
        current_img_position = SELECT_POSITION3
        selectImages()
      }
      R.id.add_image4 ->{
        current_img_position = SELECT_POSITION4
        selectImages()
      }

      R.id.add_image5 ->{
        current_img_position = SELECT_POSITION5
        selectImages()
      }

      // Checks run in order and the first failure shows a toast and stops; text fields use their
      // own hint as the message.
      R.id.submit_btn -> {
        if(isLoading){
          ToastUtils.showLong(getString(R.string.uploading_now))
          return
        }
        val param01 = findViewById<EditText>(R.id.param01_tv).text.toString().trim()
        if (TextUtil.isNull(param01)) {
          ToastUtils.showShort(findViewById<EditText>(R.id.param01_tv).hint.toString().trim())
          return
        }
        // An image slot passes if it has either a new local pick or an existing server URL.
        if (TextUtil.isNull(local_logo_path)&& TextUtil.isNull(logoUrls)) {
          ToastUtils.showLong(getString(R.string.please_select_store_logo))
          return
        }

        if (TextUtil.isNull(current_params)) {
          ToastUtils.showLong(findViewById<TextView>(R.id.param02_tv).hint.toString().trim())
          return
        }
        if (TextUtil.isNull(province_id)) {
          ToastUtils.showLong(findViewById<TextView>(R.id.param03_tv).hint.toString().trim())
          return
        }
        val param04 = findViewById<EditText>(R.id.param04_tv).text.toString().trim()
        if (TextUtil.isNull(param04)) {
          ToastUtils.showShort(findViewById<EditText>(R.id.param04_tv).hint.toString().trim())
          return
        }
        val param05 = findViewById<EditText>(R.id.param05_tv).getEditableText().toString().trim()
        if (!PhoneUtils.checkPhone(param05)) return
        if (TextUtil.isNull(local_logo_path2)&& TextUtil.isNull(logoUrls2)) {
          ToastUtils.showLong(getString(R.string.please_select_enterprise_license))
          return
        }
        // The grid passes with new local picks, an uploaded URL list, or server images kept from
        // prefill.
        if (selectList.size == 0  && TextUtil.isNull(logoUrls4) && TextUtil.isNull(old_urls) ) {
          ToastUtils.showLong(getString(R.string.please_select_authorization))
          return
        }
        if (TextUtil.isNull(local_logo_path5)&& TextUtil.isNull(logoUrls5)) {
          ToastUtils.showLong(getString(R.string.please_select_permit))
          return
        }

        if (!findViewById<AgreementView>(R.id.register_agree).isCheck) {
          ToastUtils.showLong(getString(R.string.please_read))
          return
        }
        // Text fields are copied onto the request now; image URLs are set later in submit, after
        // every upload finishes.
        businessUpdateCreatePost.province = province
        businessUpdateCreatePost.prov_code = province_id
        businessUpdateCreatePost.city = city
        businessUpdateCreatePost.city_code = city_id
        businessUpdateCreatePost.area = area
        businessUpdateCreatePost.area_code = area_id
        businessUpdateCreatePost.type_id = current_params
        businessUpdateCreatePost.title = param01
        businessUpdateCreatePost.address = param04
        businessUpdateCreatePost.phone = param05
        isLoading = true
        // Resetting to the first slot makes each submit walk the whole chain from the logo.
        up_load_position=UP_LOAD_POSITION
        upLoadSingleImg()


      }
    }

    // Disables the tapped view for 800 ms to absorb double taps, for every id including ones not
    // handled above.
    v.setClickable(false);
    Handler().postDelayed(Runnable { v.setClickable(true) }, 800);
  }
  /**
   * Called only after the upload chain passes its last slot. If no grid upload set logoUrls4, it
   * falls back to old_urls without its trailing comma, e.g. "u1,u2," becomes "u1,u2".
   */
  fun submit(){
        if(TextUtil.isNull(logoUrls4)) {
          logoUrls4 = old_urls + logoUrls4
          logoUrls4 = logoUrls4!!.substring(0, logoUrls4!!.length - 1)
        }

    businessUpdateCreatePost.logo = logoUrls
    businessUpdateCreatePost.enterprise_license = logoUrls2
    businessUpdateCreatePost.electronic_seal = logoUrls3
    businessUpdateCreatePost.authorization = logoUrls4
    businessUpdateCreatePost.permit = logoUrls5
    businessUpdateCreatePost.business_list_id = business_list_id
    businessUpdateCreatePost.setId("update")
    businessUpdateCreatePost.execute()
  }

  /**
   * initView builds the grid adapter before initData requests prefill data, whose callback
   * refreshes that adapter.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_shop_occupancy)
    setTitleName(R.string.shop_occupancy)
    setTitleBackground(R.color.white)
    setLeftButtonImg(R.mipmap.icon_base_title_back)
    initView()
    initData()
  }

  /**
   * Selected category id, set by prefill or by the category picker.
   */
  private var current_params = ""
  /**
   * The grid starts with only the add cell; prefill or picker results replace it later.
   */
  fun initView() {
    addDefaultView()
    initPicRecyclerView()
    initAgreementRemindTv2(findViewById<TextView>(R.id.agreement_remind_tv))
  }

  /**
   * Each agreement confirmation flips the checkbox, so a second confirmation unchecks it.
   */
  override fun onAgree() {
    super.onAgree()
    findViewById<AgreementView>(R.id.register_agree).isCheck = !findViewById<AgreementView>(R.id.register_agree).isCheck
  }

  private var choosePictureAdapter: ChoosePictureAdapter? = null

  /**
   * Three-column grid. Tapping the add cell or any image reopens the multi-picker, preselected
   * with selectList and capped at MAX_IMAGE_COUNT; the delete icon removes that cell.
   */
  fun initPicRecyclerView() {
    findViewById<RecyclerView>(R.id.addpic_recyclerView).setLayoutManager(GridLayoutManager(context,3))
    choosePictureAdapter = ChoosePictureAdapter(context, listData,R.drawable.select_photo02)
    findViewById<RecyclerView>(R.id.addpic_recyclerView).setAdapter(choosePictureAdapter)
    choosePictureAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
      override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, postion: Int) {
        when (view.id) {
          R.id.footer_add_img,R.id.item_pic_img -> {
            current_img_position = SELECT_POSITION4
            PictureSelectorUtils.goToChooseImage2(context,selectList,MAX_IMAGE_COUNT)
          }
          R.id.item_pic_delete_img -> delSelectedImage(postion)
        }
      }
    })
  }

  /**
   * Removes the item, drops its local path from selectList, and adds an add cell back if the list
   * is under the cap and the last item is not one. It then rebuilds old_urls from the remaining
   * server URLs, e.g. deleting the local item from [u1, local, add] leaves [u1, add] and old_urls
   * "u1,".
   */
  fun delSelectedImage(position: Int) {
    // The removed grid item's local path is also dropped from selectList, matched by path.
    if (listData.size > position) {
      val removed = listData.removeAt(position)
      if (!TextUtils.isEmpty(removed.path)) selectList.removeAll { it.realPath == removed.path }
    }
    if (listData.size < MAX_IMAGE_COUNT) {
      if (listData[listData.size - 1].itemType != 3) addDefaultView()
    }
    if(choosePictureAdapter!=null)choosePictureAdapter!!.notifyDataSetChanged()
    old_urls = ""
    for (i in 0 until listData.size) {
      Log.e("图片路径", "path" + listData[i].view_url)
      if(!TextUtil.isNull(listData[i].view_url ))old_urls = old_urls + listData[i].view_url + ","
    }
    Log.i("i", "delSelectedImageold_urls$old_urls")
  }

  /**
   * Grid cells: type 3 is the add placeholder, type 4 is a new local pick, and the rest come from
   * server URLs.
   */
  private val listData: MutableList<ChoosePictureTypeItem> = ArrayList()

  // appends the "add image" placeholder cell (item type 3)
  private fun addDefaultView() {
    val addData = ChoosePictureTypeItem()
    addData.itemType = 3
    listData.add(addData)
  }

  /**
   * Calls the show request with no argument, so the callback takes the prefill branch.
   */
  fun initData() {
    businessUpdateShowPost.execute()
  }


  /**
   * Local picks for the authorization grid; a non-empty list is what triggers the slot 4 upload.
   */
  private var selectList: MutableList<LocalMedia> = ArrayList()
  /**
   * Cap on grid items and on the number of images the grid picker allows.
   */
  var MAX_IMAGE_COUNT = 30
  private var province = ""
  private var city = ""
  private var area = ""
  private val street = ""
  private var province_id = ""
  private var city_id = ""
  private var area_id = ""
/**
 * Handles the slot at up_load_position. With nothing new in that slot, it advances and recurses;
 * otherwise it uploads and waits for onSuccess to advance. Example with only a new license: slot 0
 * is skipped, slot 1 uploads, onSuccess moves to 2, slots 2 and 3 are skipped, and slot 4 finds no
 * permit and calls submit.
 */
fun upLoadSingleImg(){
  isLoading = true
  val picList: MutableList<String> = ArrayList()
  if(up_load_position==UP_LOAD_POSITION){
    if(TextUtil.isNull(local_logo_path)){
      up_load_position++
      upLoadSingleImg()
      return
    }
    picList.add(local_logo_path)
    showLoading()
    uploadPicListPost(0,picList,Any())
  }else if(up_load_position==UP_LOAD_POSITION2){
    if(TextUtil.isNull(local_logo_path2)){
      up_load_position++
      upLoadSingleImg()
      return
    }
    picList.add(local_logo_path2)
    showLoading()
    uploadPicListPost(0,picList,Any())
  }else if(up_load_position==UP_LOAD_POSITION3){
    if(TextUtil.isNull(local_logo_path3)){
      up_load_position++
      upLoadSingleImg()
      return
    }
    picList.add(local_logo_path3)
    showLoading()
    uploadPicListPost(0,picList,Any())
  }else if(up_load_position==UP_LOAD_POSITION4){
    if(selectList.size==0){
      up_load_position++
      upLoadSingleImg()
      return
    }
    // Splits the grid: items with a local path are uploaded together, and items with only a server
    // URL are kept in old_urls for onSuccess to prepend.
    old_urls = ""
    logoUrls4 =""
    val picList4: MutableList<String> = ArrayList()
    for (i in listData.indices) {
      Log.e("图片路径", "path" + listData[i].path)
      if (!TextUtils.isEmpty(listData[i].path)) {
        picList4.add(listData[i].path)
      } else if(!TextUtils.isEmpty(listData[i].view_url)) {
        old_urls = old_urls.toString() + listData[i].view_url + ","
      }

    }
    showLoading()
    uploadPicListPost(0,picList4,Any())
  }else if(up_load_position==UP_LOAD_POSITION5){
    // The last slot calls submit directly, either here when there is no new permit, or from
    // onSuccess after uploading one.
    if(TextUtil.isNull(local_logo_path5)){
      up_load_position++
      submit()
      return
    }
    picList.add(local_logo_path5)
    showLoading()
    uploadPicListPost(0,picList,Any())
  }
}

  /**
   * Stops the chain where it failed. isLoading is cleared so the user can retry, and the retry
   * restarts from slot 0.
   */
  override fun onFail(position: Int, params: Any, path: String, real_path: String) {
    super.onFail(position, params, path, real_path)
    dismissLoading()
    isLoading = false
    ToastUtils.showShort(getString(R.string.upload_fail))
  }

  /**
   * Routes by up_load_position, not by the position argument, because every upload is started with
   * position 0.
   */
  override fun onSuccess(position: Int, params: Any, path: String, real_path: String) {
    super.onSuccess(position, params, path, real_path)
    dismissLoading()
    if(up_load_position==UP_LOAD_POSITION){
      isLoading = false
      logoUrls = path
      up_load_position=UP_LOAD_POSITION2
      upLoadSingleImg()
    }else if(up_load_position==UP_LOAD_POSITION2){
      isLoading = false
      logoUrls2 = path
      up_load_position=UP_LOAD_POSITION3
      upLoadSingleImg()
    }else if(up_load_position==UP_LOAD_POSITION3){
      isLoading = false
      logoUrls3 = path
      up_load_position=UP_LOAD_POSITION4
      upLoadSingleImg()
    }else if(up_load_position==UP_LOAD_POSITION4){
      isLoading = false
      // Prepends the kept server URLs, e.g. old_urls "u1," plus path "p" gives "u1,p".
      if(TextUtil.isNull(old_urls)) logoUrls4 = path else  logoUrls4 = old_urls +path
      up_load_position=UP_LOAD_POSITION5
      upLoadSingleImg()
    }else if(up_load_position==UP_LOAD_POSITION5){
      isLoading = false
      logoUrls5 = path
      submit()
    }

  }

  /**
   * Opens a single-image picker with an empty preselection once all three permissions are granted;
   * if any is denied, nothing happens.
   */
  private fun selectImages() {
    PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(object : PermissionUtils.FullCallback {
      override fun onGranted(permissionsGranted: List<String>) { //具备权限
        PictureSelectorUtils.goToChooseImage2(context,ArrayList<LocalMedia>(),1)
      }

      override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) { //拒绝权限
      }
    }).request()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == RESULT_OK) {
      when (requestCode) {
        // Results with this request code are routed by the slot stored in current_img_position.
        188 -> {
          val selectList = PictureSelector.obtainSelectorList(data)
          if (resultCode == RESULT_OK) {
            if (current_img_position == SELECT_POSITION) {
              if (selectList.size > 0)local_logo_path = selectList[0].realPath
              if (!TextUtil.isNull(local_logo_path)) GlideLoader.getInstance().load(context, local_logo_path, findViewById<ImageView>(R.id.add_image))
            } else if (current_img_position == SELECT_POSITION2) {
              if (selectList.size > 0)local_logo_path2 = selectList[0].realPath
              if (!TextUtil.isNull(local_logo_path2)) GlideLoader.getInstance().load(context, local_logo_path2, findViewById<ImageView>(R.id.add_image2))

            }  else if (current_img_position == SELECT_POSITION3) {
              if (selectList.size > 0)local_logo_path3 = selectList[0].realPath
              if (!TextUtil.isNull(local_logo_path3)) GlideLoader.getInstance().load(context, local_logo_path3, findViewById<ImageView>(R.id.add_image3))

            } else if (current_img_position == SELECT_POSITION4) {
              // Stores the full picker result and removes the grid's last item, the add cell. If
              // anything was picked, all earlier local items are replaced by the new picks, server
              // items stay, and an add cell is appended back under the cap.
              this.selectList = PictureSelector.obtainSelectorList(data)
              listData.removeAt(listData.size - 1)
              if (selectList.size > 0) {
                listData.removeAll { !TextUtils.isEmpty(it.path) }
                for (position in this.selectList.indices) {
                  val addData = ChoosePictureTypeItem()
                  addData.itemType = 4
                  addData.path = this.selectList[position].realPath
                  Log.i("i", "SELECT_POSITION4" + addData.path)
                  listData.add(addData)
                }
                if (listData.size < MAX_IMAGE_COUNT) {
                  if (listData[listData.size - 1].itemType != 3) addDefaultView()
                }
                choosePictureAdapter?.notifyDataSetChanged()
              }
            }  else if (current_img_position == SELECT_POSITION5) {
              if (selectList.size > 0)local_logo_path5 = selectList[0].realPath
              if (!TextUtil.isNull(local_logo_path5)) GlideLoader.getInstance().load(context, local_logo_path5, findViewById<ImageView>(R.id.add_image5))


            }
          }
        }
      }
    }
  }

  /**
   * Reuses one dialog across every upload in the chain; onSuccess and onFail dismiss it.
   */
  fun showLoading(){
    if (loadingDialog == null) {
      loadingDialog = LoadingDialog(context)
    }
    loadingDialog!!.show()
  }
  fun dismissLoading(){
    if (loadingDialog != null) {
      loadingDialog!!.dismiss()
    }
  }

  /**
   * Opens the region picker preset to the current names. A selection stores the names and codes;
   * province_id is the value the submit check tests.
   */
  private fun selectAddress(){
    CityPickerViewUtil.getCityPickerView3(
      context,
      province,
      city,
      area,
      CityPickerViewUtil.getLocalData(context),
      object : OnCustomCityPickerItemClickListener() {
        override fun onCancel() {
          super.onCancel()
        }

        override fun onSelected(
          province: CustomCityData,
          city: CustomCityData,
          area: CustomCityData
        ) {
          super.onSelected(province, city, area)
          this@ShopOccupancyActivity.province = province.name
          this@ShopOccupancyActivity.city = city.name
          this@ShopOccupancyActivity.area = area.name
          province_id = province.id
          city_id = city.id
          area_id = area.id
          findViewById<TextView>(R.id.param03_tv).text = this@ShopOccupancyActivity.province + " " + this@ShopOccupancyActivity.city + " " + this@ShopOccupancyActivity.area
        }
      }
    ).showCityPicker()
  }

}
