/*
 * Lets a user apply for after-sale return of an order's goods. onCreate builds the two lists,
 * reads the order id from the intent and loads the goods, the goods-status options and the reasons
 * from the server. The user sets per-goods return counts with plus and minus buttons, picks a
 * status and a reason, types a remark and may pick up to three voucher images. Submit checks the
 * input and fills the fields of submitPost. With images it first uploads them through the
 * inherited uploadPicListPost, and the onSuccess override then sends the request; without images
 * it sends at once. A successful submit posts ApplyRefundEvent(1) and closes the screen.
 */
package com.lc.solontechnologiesapp.activity.mall_after_sale

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.general.NewWebActivity
import com.lc.solontechnologiesapp.adapter.basequick.mall_goods.ReturnOrderChildAdapter
import com.lc.solontechnologiesapp.api.general.ServiceUrlPost
import com.lc.solontechnologiesapp.api.mall_goods.ApplyAfterSaleSubmitPost
import com.lc.solontechnologiesapp.api.mall_goods.ApplyAfterSalesDataListPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.bean_entity.ApplyAfterSalesDataItem
import com.lc.solontechnologiesapp.bean_entity.mall_goods.AfterSalesGoodsItemData
import com.lc.solontechnologiesapp.bean_entity.picker.PickerType
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.dialog.PermissionAffirmDialog
import com.lc.solontechnologiesapp.eventbus.ApplyRefundEvent
import com.lc.solontechnologiesapp.httpresult.ApplyAfterSalesDataListResult
import com.lc.solontechnologiesapp.httpresult.ServiceUrlResult
import com.lc.solontechnologiesapp.image.GridImageAdapter
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.PickerViewTool
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.BaseRecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus

class ApplyAfterSaleActivity : UpLoadToOssActivity() {
    /**
     * Limit used in two places: the image grid's setSelectMax and the chooser opened in
     * onPermissions.
     */
    private var MAX_IMAGE_COUNT = 3 //最大图片数量
    lateinit var imgListAdapter: GridImageAdapter

    private lateinit var mListAdapter: ReturnOrderChildAdapter

    /**
     * Filled only by the upload callback in onSuccess, then copied into refund_voucher.
     */
    private var fileUrls = ""

    /**
     * Backing list for mListAdapter; it is cleared and refilled on each successful data load.
     */
    private var list: MutableList<AfterSalesGoodsItemData> = ArrayList()

    /**
     * Picker sources. When a source is empty, the matching click reloads the data instead of
     * opening a picker.
     */
    private var data_list: MutableList<IPickerViewData> = ArrayList()

    private var data_list2: MutableList<IPickerViewData> = ArrayList()

    private var data_list3: MutableList<IPickerViewData> = ArrayList()

    /**
     * Picker choices read on submit: current_params2 holds the chosen status id, current_params3
     * holds the chosen reason title.
     */
    private var current_params: String = ""
    private var current_params2: String = ""
    private var current_params3: String = ""

    // 订单ID
    private var order_id: String = ""

    // 退款金额
    private var refund_money = "0"

    private var refund_status = ""

    // 店铺id
    private var store_id = "0"


    /**
     * Request fields are set in the submit branch of onclick before execute. The server message is
     * shown whatever the code; only HttpCodes.SUCCESS notifies listeners and closes the screen.
     */
    private val submitPost =
        ApplyAfterSaleSubmitPost(object : AsyCallBack<BaseDataResult>() {
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                ToastUtils.showLong(result.msg)
                if (result.code == HttpCodes.SUCCESS) {
                    EventBus.getDefault().post(ApplyRefundEvent(1))
                    finish()
                }
            }

            override fun onEnd(toast: String, type: Int) {
                // Hides the progress dialog opened before an image upload or by execute(true), on
                // success and failure alike.
                Http.getInstance().dismiss()
            }
        })

    /**
     * Loads the order header, the returnable goods, the status options, the reasons, the refund
     * price and the store id for goods_order_id.
     */
    private val applyAfterSalesDataListPost =
        ApplyAfterSalesDataListPost(object : AsyCallBack<ApplyAfterSalesDataListResult>() {
            override fun onSuccess(
                toast: String, type: Int, result: ApplyAfterSalesDataListResult
            ) {
                if (result.code == HttpCodes.SUCCESS) {
                    val dataBean = result.data
                    val info = dataBean.info
                    if (info != null) {
                        // The header views are filled only when info is present; the list data
                        // below is applied either way.
                        GlideLoader.getInstance().load(
                            context, info.goods_picurl, findViewById<RoundedImageView>(R.id.item_img)
                        )
                        findViewById<TextView>(R.id.title_tv).text =
                            TextUtil.replaceEmpty2(info.goods_title)
                        findViewById<TextView>(R.id.item_order_num_tv).text =
                            MyTextUtil.getTotalGoodsCountText(info.kind_num, info.goods_num)
                    }

                    // Clearing first keeps repeated loads from duplicating rows. A picker click on
                    // an empty source also triggers a load.
                    list.clear()
                    dataBean.list.forEach {
                        // Starts each row at its ordered count, capped at max_refund_num. For
                        // example, goods_num "5" with max 3 becomes "3", and "2" with max 3 stays
                        // "2".
                        val doubleValue = TextUtil.replaceEmptyNumValue(it.goods_num)
                        var i = if (doubleValue.toInt() > it.max_refund_num) {
                            it.max_refund_num
                        } else doubleValue.toInt()

                        it.goods_num = i.toString()

                        list.add(it)
                    }
                    mListAdapter.setNewInstance(list)

                    // Once replaced with a non-empty list, the next status click opens the picker
                    // instead of reloading.
                    data_list2 = dataBean.return_type.toMutableList()

                    data_list3 =
                        ApplyAfterSalesDataItem.getRealData2(dataBean.reason).toMutableList()

                    refund_money = TextUtil.replaceEmptyNumValue(dataBean.refund_price)

                    // Later passed to serviceUrlPost when the customer-service button is tapped;
                    // it stays "0" until a load succeeds.
                    store_id = TextUtil.replaceEmptyNumValue(dataBean.business_list_id)


                } else ToastUtils.showLong(toast)
            }

            override fun onEnd(toast: String, type: Int) {
                // The scroll view is shown when the request ends, whatever the result, so the form
                // stays hidden until the first load finishes.
                super.onEnd(toast, type)
                findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.VISIBLE
            }
        })

    /**
     * Asks for an online service URL for the store and opens it in NewWebActivity, but only when
     * the returned value is not empty.
     */
    private val serviceUrlPost = ServiceUrlPost(object : AsyCallBack<ServiceUrlResult>() {
        override fun onSuccess(toast: String, type: Int, result: ServiceUrlResult) {
            if (result.code == HttpCodes.SUCCESS) {
                val url = TextUtil.replaceEmpty2(result.data)
                if (!TextUtil.isNull(url)) NewWebActivity.launchActivity(
                    context, getString(R.string.service_online), url
                )
            } else ToastUtils.showLong(toast)
        }
    })

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.choose_refund_type_layout -> {
                // An empty source only starts a fetch; the user must tap again after the data
                // arrives to see the picker.
                if (data_list == null || data_list.size <= 0) applyAfterSalesDataListPost.execute()
                else PickerViewTool.showPickerView(
                    context, data_list, PickerType.IDENTITY
                ) { index, text, bean ->
                    if (bean is ApplyAfterSalesDataItem) {
                        findViewById<TextView>(R.id.refund_type_tv).text = bean.title
                        current_params = bean.id

                    } else throw NullPointerException("null cannot be cast to non-null type com.lc.solontechnologiesapp.bean_entity.ApplyAfterSalesDataItem")
                }
            }

            R.id.choose_received_status_layout -> {
                if (data_list2 == null || data_list2.size <= 0) applyAfterSalesDataListPost.execute()
                else PickerViewTool.showPickerView(
                    context, data_list2, PickerType.IDENTITY
                ) { index, text, bean ->
                    if (bean is ApplyAfterSalesDataItem) {
                        findViewById<TextView>(R.id.received_status_tv).text = bean.title
                        // The status id, not its title, is what submit sends as return_type.
                        current_params2 = bean.id

                    } else throw NullPointerException("null cannot be cast to non-null type com.lc.solontechnologiesapp.bean_entity.ApplyAfterSalesDataItem")
                }
            }

            R.id.choose_received_reason_layout -> {
                // 选择原因
                if (data_list3 == null || data_list3.size <= 0) applyAfterSalesDataListPost.execute()
                else PickerViewTool.showPickerView(
                    context, data_list3, PickerType.IDENTITY
                ) { index, text, bean ->
                    if (bean is ApplyAfterSalesDataItem) {
                        findViewById<TextView>(R.id.received_reason_tv).text = bean.title
                        // The reason keeps the title text, and submit sends it as refund_reason.
                        current_params3 = bean.title
                    } else throw NullPointerException("null cannot be cast to non-null type com.lc.solontechnologiesapp.bean_entity.ApplyAfterSalesDataItem")
                }
            }

            R.id.m_service_tv -> { //联系客服
                // Set on every tap so the latest loaded store id is used.
                serviceUrlPost.business_list_id = store_id
                serviceUrlPost.execute(true)
            }


            R.id.edit_submit_btn -> { //提交申请
                // Checks run in order: status, reason, remark, then at least one goods count above
                // zero. The first failure shows a toast and stops the submit.
                if (TextUtil.isNull(current_params2)) {
                    ToastUtils.showShort("请选择货物状态")
                    return
                } else if (TextUtil.isNull(current_params3)) {
                    ToastUtils.showShort("请选择申请原因")
                    return
                }
                val edit_str =
                    findViewById<EditText>(R.id.remark_et).text.toString().trim()

                if (TextUtil.isNull(edit_str)) {
                    ToastUtils.showShort("请填写备注说明")
                    return
                }

                // 是否有选择商品，条件是至少有一件商品被选择退货
                var isHasSelectedGoods = false
                var num: String = "0"
                // Stops at the first positive count. For example, counts 0, 2, 0 pass on the
                // second row, while all zeros stop the submit.
                for (goodsItem: AfterSalesGoodsItemData in mListAdapter.data) {
                    num = TextUtil.replaceEmptyNumValue(goodsItem.goods_num)
                    if (num.toInt() > 0) {
                        isHasSelectedGoods = true
                        break
                    }
                }
                if (!isHasSelectedGoods) {
                    ToastUtils.showShort("请选择退货商品")
                    return
                }

                val gson = Gson()

                // goods_order_goods_param
                val j_s_o = gson.toJson(mListAdapter.getSelectedParams())


                submitPost.goods_order_goods_param = j_s_o
                submitPost.goods_order_goods_id = order_id
                submitPost.return_type = current_params2
                submitPost.refund_reason = current_params3
                submitPost.refund_explain = edit_str

                // 凭证图片
                if (imgListAdapter.data.size > 0) { //有选中的凭证 上传
                    val pics: MutableList<String> = ArrayList<String>()
                    for (i in imgListAdapter.data.indices) {
                        Log.e("图片路径", "path" + imgListAdapter.data.get(i).getRealPath())
                        // Entries whose real path is empty are left out of the upload list.
                        if (!TextUtil.isNull(imgListAdapter.data.get(i).getRealPath())) pics.add(
                            imgListAdapter.data.get(i).getRealPath()
                        )
                    }
                    // The dialog shown here is hidden again in onSuccess and in submitPost's
                    // onEnd.
                    Http.getInstance().show()
                    // The upload starts at index 0; an empty Any() is passed as its params.
                    uploadPicListPost(0, pics, Any())
                } else { //没有凭证 直接申请
                    submitPost.execute()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: both adapters are created before initData starts the load whose callback
        // calls mListAdapter.setNewInstance.
        setContentView(R.layout.activity_apply_after_sales_layout)

        setTitleName(
            context.resources.getString(R.string.apply_after_sales), R.color.text_black
        )
        onNotifibarHightNull(R.color.white)
        setTitleBackground(R.color.white)

        setLeftButtonImg(R.mipmap.icon_base_title_back)

        initPicRecyclerView() //初始化凭证图选择列表
        initViews() //初始化视图
        initData() //初始化数据
    }

    /**
     * Wires the remark watcher and the goods list, whose plus and minus buttons edit each row's
     * return count in place.
     */
    fun initViews() {
        // 备注输入框
        findViewById<EditText>(R.id.remark_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit of the remark, and once more below for the initial text.
                refreshEditCount()
            }
        })
        refreshEditCount()


        mListAdapter = ReturnOrderChildAdapter(ArrayList())
        mListAdapter.addChildClickViewIds(R.id.calculate_add)
        mListAdapter.addChildClickViewIds(R.id.calculate_minus)
        // Plus is capped at max_refund_num and minus stops at zero. For example, with count 2 and
        // max 3, plus gives 3; a further plus computes 4, shows the limit toast and leaves the
        // count at 3.
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->

            val item = mListAdapter.getItem(position)

            val maxRefundNum = item.max_refund_num

            when (view.id) {
                R.id.calculate_add -> { // 数量加
                    val goodsNum = TextUtil.replaceEmptyNumValue(item.goods_num)
                    var addNum = goodsNum.toInt() + 1
                    Log.i("i", "addNum" + addNum)

                    if (maxRefundNum < addNum) {
                        ToastUtils.showShort("最多可退" + maxRefundNum + "件")
                        return@setOnItemChildClickListener
                    } else mListAdapter.refreshNumByPosition(addNum.toString(), position)
                }

                R.id.calculate_minus -> { // 数量减
                    val goodsNum = TextUtil.replaceEmptyNumValue(item.goods_num)
                    var addNum = goodsNum.toInt() - 1
                    Log.i("i", "addNum" + addNum)


                    // From 0, minus computes -1 and returns, so counts never go negative.
                    if (addNum < 0) return@setOnItemChildClickListener
                    else mListAdapter.refreshNumByPosition(addNum.toString(), position)
                }
            }
        }

        // Shows the returnable goods as a vertical list.
        findViewById<BaseRecyclerView>(R.id.more_order_recyclerView).setLayoutManager(
            LinearLayoutManager(
                context
            )
        )
        findViewById<BaseRecyclerView>(R.id.more_order_recyclerView).setAdapter(mListAdapter)
    }

    private fun refreshEditCount() {
        val s =
            findViewById<EditText>(R.id.remark_et).text.length.toString()
    }

    fun initData() {
        // The order id arrives in the "normal_params" extra and keys the data load.
        order_id = intent.getStringExtra("normal_params").toString()
        LogUtils.e("order_id=$order_id")

        applyAfterSalesDataListPost.goods_order_id = order_id

        applyAfterSalesDataListPost.execute()
    }

    /**
     * Upload completion callback from UpLoadToOssActivity. The reported path becomes
     * refund_voucher, and the submit runs here, only after the upload.
     */
    override fun onSuccess(position: Int, params: Any, path: String, real_path: String) {
        super.onSuccess(position, params, path, real_path)
        fileUrls = path
        Http.getInstance().dismiss()

        // 上传图片后再申请
        submitPost.refund_voucher = fileUrls
        // execute(true) is used here, whereas submitting without images calls execute().
        submitPost.execute(true)
    }


    /**
     * Voucher images appear in a three-column grid. The adapter shows an add tile and limits picks
     * to MAX_IMAGE_COUNT.
     */
    fun initPicRecyclerView() {
        findViewById<RecyclerView>(R.id.addpic_recyclerView).setLayoutManager(
            GridLayoutManager(context, 3)
        )

        imgListAdapter = GridImageAdapter(
            context, ArrayList()
        )

        imgListAdapter.setResAddId(R.drawable.add_image7)

        imgListAdapter.setSelectMax(MAX_IMAGE_COUNT)
        imgListAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            // The add tile leads to the permission flow in selectImages, which ends in
            // onPermissions.
            override fun openPicture() {
                selectImages()
            }

            override fun onItemClick(v: View?, position: Int) {}

            override fun onDelete(posiont: Int) {
                LogUtils.e("删除了->$posiont")
            }
        })

        findViewById<RecyclerView>(R.id.addpic_recyclerView).setAdapter(imgListAdapter)

    }

    /**
     * @description 去选择图片
     */
    private fun selectImages() {
        // When all three permissions (read storage, write storage, camera) are already granted, it
        // requests them directly with code 103. Otherwise it first shows PermissionAffirmDialog
        // and requests only after confirmation. Code 103 ties the grant to onPermissions.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) PermissionGen.with(this).addRequestCode(103).permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).request() else {
            object : PermissionAffirmDialog(
                this@ApplyAfterSaleActivity,
                getString(R.string.select_image_permission_title),
                getString(R.string.select_image_permission_detail)
            ) {
                override fun onAffirm() {
                    PermissionGen.with(this@ApplyAfterSaleActivity)
                        .addRequestCode(103).permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ).request()
                }

                override fun onCancel() {
                    // Cancelling the dialog closes the whole screen, dropping anything entered so
                    // far.
                    finish()
                }
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with request code 188, the image chooser's result, is handled; any
        // other result is ignored.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                188 -> { // 图片选择结果回调
                    val selectList =
                        PictureSelector.obtainSelectorList(data) // 结果回调

                    // The first read of the selection is only logged; the second read is what
                    // fills the grid.
                    PictureSelectorUtils.getImageLog(selectList)

                    val selectListPrp =
                        PictureSelector.obtainSelectorList(data) // 结果回调
                    analyticalSelectResults(
                        selectListPrp, imgListAdapter
                    )
                }

                else -> {}
            }

            else -> {}
        }
    }

    //解析选择结果
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>, adapter: GridImageAdapter) {
        // Replaces the grid contents with the new selection rather than appending, then redraws on
        // the UI thread.
        runOnUiThread {
            adapter.data.clear()
            adapter.data.addAll(result)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Passes the result to PermissionGen so it can call the @PermissionSuccess method matching
        // the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 103)
    fun onPermissions() {
        // Opens the chooser with the images already in the grid and the same three-image limit;
        // the picks come back through onActivityResult with code 188.
        PictureSelectorUtils.goToChooseImage2(context, imgListAdapter.data, MAX_IMAGE_COUNT)
    }
}
