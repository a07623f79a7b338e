/*
 * Screen where the user fills in the return details for an after-sale request and submits them. On
 * creation it reads the after-sale id from the launching intent and loads the refund details:
 * goods image and title, store id and return address. The store id is kept for the
 * customer-service lookup that opens when the header is tapped. Images go through a permission
 * check and the picture selector into a three-column grid. On submit, the entered note and any
 * images are sent through submitPost; when images exist, the upload step runs first and its
 * success callback fires the submission.
 */
package com.lc.solontechnologiesapp.activity.mall_after_sale

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.NewWebActivity
import com.lc.solontechnologiesapp.api.general.ServiceUrlPost
import com.lc.solontechnologiesapp.api.mall_goods.OrderRefundDetailsPost
import com.lc.solontechnologiesapp.api.mall_goods.SubmitExpressInfoPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.bean_entity.mall_goods.AfterSalesGoodsItemData
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.PermissionAffirmDialog
import com.lc.solontechnologiesapp.eventbus.ApplyRefundEvent
import com.lc.solontechnologiesapp.httpresult.OrderRefundDetailsResult
import com.lc.solontechnologiesapp.httpresult.ServiceUrlResult
import com.lc.solontechnologiesapp.image.GridImageAdapter
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus

//填写单号页面
class EditOrderNumberActivity : UpLoadToOssActivity() {
    lateinit var imgListAdapter: GridImageAdapter//图片列表适配器
    /**
     * Shared by the grid adapter and the picker call in onPermissions, so both stop at the same
     * count of three.
     */
    private var MAX_IMAGE_COUNT = 3//最大图片数量
    private var fileUrls = ""//图片地址
    private var list: MutableList<AfterSalesGoodsItemData> = ArrayList()
    /**
     * Filled from the "normal_params" extra in onCreate and used as order_goods_refund_id for both
     * the details and submit requests.
     */
    private var order_id = "" //售后id
    /**
     * Stays "0" until the details response replaces it, so a customer-service lookup made before
     * that response arrives sends "0".
     */
    private var store_id = "0" //店铺id

    //提交物流信息
    private val submitPost =
        SubmitExpressInfoPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                ToastUtils.showLong(result.msg)
                // The server message is toasted whatever the code is, but only a success
                // broadcasts ApplyRefundEvent(1) and closes the screen; on failure the user stays
                // on the page with their input.
                if (result.code == HttpCodes.SUCCESS) {
                    EventBus.getDefault().post(ApplyRefundEvent(1))
                    finish()
                }
            }

            override fun onEnd(toast: String, type: Int) {
                // Hides the loading indicator shown before an image upload, or by execute(true),
                // once the submit request ends.
                Http.getInstance().dismiss()
            }
        })

    //订单退款详情
    private val orderRefundDetailsPost =
        OrderRefundDetailsPost(object : AsyCallBack<OrderRefundDetailsResult>() {
            override fun onSuccess(toast: String, type: Int, result: OrderRefundDetailsResult) {
                if (result.code == HttpCodes.SUCCESS) {
                    val data = result.data
                    if (data != null) {
                        //商品信息
                        GlideLoader.getInstance().load(
                            context,
                            ImageUtils.getImageUrl(data.goods_picurl),
                            findViewById<RoundedImageView>(R.id.item_img)
                        )
                        findViewById<TextView>(R.id.title_tv).text =
                            TextUtil.replaceEmpty(data.goods_title)
                        findViewById<TextView>(R.id.title_tv).gravity = Gravity.CENTER_VERTICAL

                        //记录店铺id
                        store_id = TextUtil.replaceEmptyNumValue(data.business_list_id)

                    }

                    //退货收货地址
                    if (data != null) {
                        // Return address fields th_name, th_mobile and th_address replace the
                        // empty-address placeholder through setAddressInfoData.
                        setAddressInfoData(
                                data.th_name,
                                data.th_mobile,
                                data.th_address
                        )
                    }


                } else {
                    ToastUtils.showLong(result.msg)
                }
            }

            override fun onEnd(toast: String, type: Int) {
                super.onEnd(toast, type)
                // Runs in onEnd, so the content becomes visible once the request finishes, whether
                // the response was a success, an error code or a failure.
                findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.VISIBLE
            }
        })

    //获取平台客服
    private val serviceUrlPost = ServiceUrlPost(object : AsyCallBack<ServiceUrlResult>() {
        override fun onSuccess(toast: String, type: Int, result: ServiceUrlResult) {
            if (result.code == HttpCodes.SUCCESS) {
                var url = TextUtil.replaceEmpty2(result.data)
                // An empty service URL is ignored without feedback; only a non-empty one opens the
                // web page titled with service_online.
                if (!TextUtil.isNull(url)) {
                    NewWebActivity.launchActivity(context, getString(R.string.service_online), url)
                }
            } else {
                ToastUtils.showLong(toast)
            }
        }
    })

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.header_root_view_layout -> {
                // Sends the current store_id, which is "0" until the refund details response has
                // set it.
                serviceUrlPost.business_list_id = store_id
                serviceUrlPost.execute(true)

            }

            R.id.edit_submit_btn -> {
                //确定提交
                var note = findViewById<EditText>(R.id.remark_et).text.toString().trim()
                // The note is trimmed first, so input made only of spaces counts as empty and
                // blocks the submit.
                if (TextUtil.isNull(note)) {
                    ToastUtils.showShort("请填写备注说明")
                    return
                }
                //图片处理
                submitPost.order_goods_refund_id = order_id
                submitPost.th_remark = note
                // With at least one selected image, the request is not sent here; it is sent from
                // the upload onSuccess callback after th_multiple_file is set.
                if (imgListAdapter.data.size>0){
                    val paths: MutableList<String> = java.util.ArrayList()
                    for (i in 0..imgListAdapter.data.size - 1) {
                        Log.e("图片路径","path"+imgListAdapter.data.get(i).realPath)
                        // Only entries with a non-empty realPath are passed to the upload; others
                        // are skipped.
                        if (!TextUtil.isNull(imgListAdapter.data.get(i).realPath)){
                            paths.add(imgListAdapter.data.get(i).realPath)
                        }

                    }
                    // Loading indicator shown here is dismissed in the upload onSuccess and again
                    // in submitPost onEnd.
                    Http.getInstance().show()
                    uploadPicListPost(0, paths, Object()) //图片上传到oss
                }else{
                    submitPost.execute()
                }

            }


        }
    }

    /***
     * 设置地址相关数据
     */
    fun setAddressInfoData(
            name: String,
            mobile: String,
            address: String
    ) {
        // Shows the filled address block and hides the empty-address placeholder, the province
        // line and the arrow, so the address reads as display-only here.
        findViewById<LinearLayout>(R.id.header_address_info_layout).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.header_empty_address_layout).visibility = View.GONE
        findViewById<TextView>(R.id.address_province_tv).visibility = View.GONE
        findViewById<ImageView>(R.id.right_arrow).visibility = View.GONE
        findViewById<TextView>(R.id.address_name_tv).text = TextUtil.replaceEmpty(name)
        findViewById<TextView>(R.id.address_phone_tv).text = TextUtil.replaceEmpty(mobile)
        findViewById<TextView>(R.id.address_address_tv).text =
            TextUtil.replaceEmpty(
                address
            )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_order_num_layout)
        setTitleName(context.resources.getString(R.string.edit_order_number), R.color.text_black)
        onNotifibarHightNull(R.color.white)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // getStringExtra returns null when the extra is absent, and Kotlin's toString on a null
        // String gives the text "null", so order_id is never empty from this line.
        order_id = intent.getStringExtra("normal_params").toString()
        // The grid is set up before initViews and initData, so imgListAdapter is initialized
        // before any click or picker result can reach it.
        initPicRecyclerView()
        initViews()
        initData()
    }

    fun initViews() {
        findViewById<EditText>(R.id.remark_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit of the note field.
                refreshEditCount()
            }
        })
        refreshEditCount()

    }

    /**
     * 刷新备注输入字数
     */
    private fun refreshEditCount() {

        findViewById<EditText>(R.id.remark_et).text.length.toString()

    }

    /***
     * 初始化列表数据
     */
    fun initData() {
        LogUtils.e("order_id=" + order_id)
        // Must be set before execute so the details request carries the after-sale id taken from
        // the intent.
        orderRefundDetailsPost.order_goods_refund_id = order_id
        orderRefundDetailsPost.execute()

    }

    /***
     * 主要是将上传之后的图片地址保存起来
     * @param position 第几张
     * @param params 备用参数
     * @param path 图片在oss的存储路径
     * @param real_path 图片的本地路径
     */
    override fun onSuccess(position: Int, params: Any, path: String, real_path: String) {
        // Called by the base upload activity with the stored path of an uploaded image; each call
        // puts that path in th_multiple_file, hides the loading indicator and sends the
        // submission.
        super.onSuccess(position, params, path, real_path)
        fileUrls = path
        Http.getInstance().dismiss()
        submitPost.th_multiple_file = fileUrls
        submitPost.execute(true)
    }


    fun initPicRecyclerView() {
        // Three columns, matching MAX_IMAGE_COUNT, so a full selection fits on one row.
        val layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.addpic_recyclerView).layoutManager = layoutManager
        //使用多个添加
        imgListAdapter = GridImageAdapter(context, ArrayList<LocalMedia>())
        imgListAdapter.setResAddId(R.drawable.add_image7)
        imgListAdapter.setSelectMax(MAX_IMAGE_COUNT)
        imgListAdapter.onItemClickListener = object : GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                // The add tile goes through the permission check before the picker opens.
                selectImages()
            }

            override fun onItemClick(v: View?, position: Int) {
                //至于点击选择的 不需要放大查看图片

            }

            override fun onDelete(posiont: Int) {
                LogUtils.e("删除了->$posiont")
            }

        }
        findViewById<RecyclerView>(R.id.addpic_recyclerView).adapter =
            imgListAdapter
    }

    /**
     * 触发打开图片选择列表事件
     */
    private fun selectImages() {

        // All three permissions (read storage, write storage, camera) must be granted; a single
        // denial sends the user to the explanation dialog.
        val indexOfPermiss1 =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        val indexOfPermiss2 =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val indexOfPermiss3 =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        val isHasPermiss =
            indexOfPermiss1 == PackageManager.PERMISSION_GRANTED && indexOfPermiss2 == PackageManager.PERMISSION_GRANTED && indexOfPermiss3 == PackageManager.PERMISSION_GRANTED
        if (!isHasPermiss) {
            object : PermissionAffirmDialog(
                this,
                getString(R.string.select_image_permission_title),
                getString(R.string.select_image_permission_detail)
            ) {

                override fun onAffirm() {
                    PermissionGen.with(this@EditOrderNumberActivity).addRequestCode(103).permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ).request()
                }

                override fun onCancel() {
                    // Declining the explanation dialog closes the whole screen, not only the
                    // picker.
                    finish()
                }

            }.show()
            return
        }
        // Already-granted permissions also go through PermissionGen with code 103, so the picker
        // is opened from onPermissions in both paths.
        PermissionGen.with(this).addRequestCode(103).permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // In this branch the picked list is read from the result intent with
                // PictureSelector.obtainSelectorList, logged, and then shown in the grid.
                188 -> {

                    // 图片选择结果回调
                    PictureSelectorUtils.getImageLog(PictureSelector.obtainSelectorList(data))

                    val selectList1 = PictureSelector.obtainSelectorList(data)

                    analyticalSelectResults(selectList1!!, imgListAdapter)


                }

            }
        }


    }

    /**
     * 解析选取图片的结果
     *
     * @param result
     * @param gridImageAdapter
     */
    private fun analyticalSelectResults(
        result: ArrayList<LocalMedia>,
        gridImageAdapter: GridImageAdapter
    ) {
        // The adapter list is replaced, not appended. For example, picking two images and then
        // reopening the picker and choosing three leaves three in the grid, not five.
        runOnUiThread {
            gridImageAdapter.data.clear()
            gridImageAdapter.data.addAll(result)
            gridImageAdapter.notifyDataSetChanged()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Hands the result to PermissionGen, which dispatches code 103 grants to the method
        // annotated for that code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)

    }

    /***
     * 权限申请成功，然后继续执行获取图片的操作
     */
    @PermissionSuccess(requestCode = 103)
    fun onPermissions() {
        // The current adapter list and MAX_IMAGE_COUNT are passed to the picker, so its result can
        // replace the grid contents without going over three images.
        PictureSelectorUtils.goToChooseImage2(context, imgListAdapter.data, MAX_IMAGE_COUNT)

    }

}
