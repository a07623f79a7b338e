/*
 * Lets the user rate an ordered item, write a review and attach up to three pictures, then sends
 * the review. initData reads the order item from the intent for the goods ids and the summary
 * shown on screen, and the star view sets grade. Pictures come back from PictureSelector in
 * onActivityResult and fill the grid adapter. On submit, pictures are first uploaded through the
 * UpLoadToOssActivity base, whose onSuccess stores the returned path and calls submit; without
 * pictures submit runs at once. A successful response posts OrderEvaluateEvent and closes the
 * screen.
 */
package com.lc.solontechnologiesapp.activity.mall_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.mall_goods.SendCommentPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.bean_entity.OrderItemData
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.MyTextUtil
import com.lc.solontechnologiesapp.eventbus.OrderEvaluateEvent
import com.lc.solontechnologiesapp.image.GridImageAdapter
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.EvaluateStarSetView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import org.greenrobot.eventbus.EventBus

/**
 * *发表评论界面/添加晒图界面
 */
class SendCommentActivity : UpLoadToOssActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_comment_layout)
        setTitleName(context.resources.getString(R.string.reviews), R.color.text_black)
        onNotifibarHightNull(R.color.white)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initPicRecyclerView()
        initViews()
        initData()
    }

    //服务评价
    var grade = 1

    /**
     * Holds the path from the upload callback and is sent as picarr; it is emptied when there are
     * no pictures.
     */
    private var fileUrls: String = ""

    /**
     * The OrderItemData passed under normal_params, which supplies the goods ids, title, image and
     * counts.
     */
    private var addressItem: OrderItemData? = null

    //商品ID
    var goods_id: String = ""

    //订单号
    var goods_order_id: String = ""

    fun initViews() {
        val goodsEvaluationStartSetView: EvaluateStarSetView =
            findViewById(R.id.item_goods_evaluation_startSetView)

        goodsEvaluationStartSetView.setOnItemSelectListener {
            // The listener value is shifted by one, so a value of 2 stores grade 3. grade stays 1
            // until the view reports a selection.
            grade = it + 1
        }
    }


    /**
     * 上传
     */
    fun upload() {
        // isLoading is cleared again in feedbackPost's onEnd.
        isLoading = true
        if (imgListAdapter.data.size > 0) {
            val imgs: MutableList<String> = ArrayList()
            for (i in 0 until imgListAdapter.data.size) {
                val img = imgListAdapter.data[i] as LocalMedia
                val realPath = img.realPath
                Log.e("图片路径", "path" + realPath)
                // Entries whose realPath fails the TextUtil.isNull check are skipped, so imgs can
                // be shorter than the adapter list.
                if (!TextUtil.isNull(realPath)) {
                    imgs.add(realPath)
                }
            }
            // The loading dialog shown here is dismissed in onSuccess, onFail or feedbackPost's
            // onEnd.
            Http.getInstance().show()
            // The upload starts at position 0 of imgs, and the base class answers through
            // onSuccess or onFail below.
            uploadPicListPost(0, imgs, Any())
        } else {
            // Clearing fileUrls keeps an earlier path from being sent with a review that has no
            // pictures.
            fileUrls = ""
            submit()
        }
    }


    /**
     * 上传返回url
     *
     * @param path
     * @param real_path
     * @param params
     */
    override fun onSuccess(
        position: Int,
        params: Any,
        path: String,
        real_path: String
    ) {
        super.onSuccess(position, params, path, real_path)
        // Each call overwrites fileUrls and then calls submit, so the review is sent with the path
        // this callback delivers.
        fileUrls = path
        Http.getInstance().dismiss()
        submit()
    }

    /**
     * On failure the dialog closes and a toast shows, but submit is not called, so no review is
     * sent.
     */
    override fun onFail(position: Int, params: Any, path: String, real_path: String) {
        super.onFail(position, params, path, real_path)
        Http.getInstance().dismiss()
        ToastUtils.showShort(getString(R.string.upload_fail))
    }

    fun onclick(v: View?) {
        when (v?.id) {
            R.id.submit_btn -> {
                // The text is read as typed; only a zero-length string stops it at the isEmpty
                // check.
                val content = findViewById<EditText>(R.id.feedback_et).text.toString()
                if (grade == 0) {
                    ToastUtils.showShort("请选择评分")
                    return
                }
                if (TextUtils.isEmpty(content)) {
                    // The field's hint doubles as the error message.
                    ToastUtils.showLong(findViewById<EditText>(R.id.feedback_et).hint.toString())
                    return
                }
                // content is stored on the post now, and the remaining fields are filled in
                // submit.
                feedbackPost.content = content
                //上传图片
                if (imgListAdapter.data.size > 0) {
                    // With pictures, submit is deferred until the upload callback.
                    upload()
                    return
                }
                submit()
            }
        }
    }

    private var isLoading = false

    /**
     * 提交表单
     */
    fun submit() {
        // grade goes as text, e.g. 3 becomes "3"; fileUrls must already hold the upload result.
        feedbackPost.grade = grade.toString()
        feedbackPost.goods_id = goods_id
        feedbackPost.goods_order_id = goods_order_id
        feedbackPost.picarr = fileUrls
        feedbackPost.execute()
    }


    private val feedbackPost = SendCommentPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // The server message is always shown, but only a success code posts the refresh event
            // and closes the screen.
            ToastUtils.showLong(result.msg)
            if (result.code == HttpCodes.SUCCESS) {
                //设置界面刷新
                EventBus.getDefault().post(OrderEvaluateEvent())
                finish()
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            // onEnd dismisses the loading shown in upload and resets isLoading.
            Http.getInstance().dismiss()
            isLoading = false
        }

    })

    /**
     * 界面初始化
     */
    fun initData() {
        val bundle: Any? = intent.getSerializableExtra("normal_params")
        // The intent must carry an OrderItemData under normal_params, because the unchecked cast
        // throws otherwise.
        addressItem = bundle as OrderItemData
        if (addressItem != null) {
            goods_id = TextUtil.replaceEmpty2(addressItem?.goods_id)
            goods_order_id = TextUtil.replaceEmpty2(addressItem?.goods_order_id)

            val imgUrl = ImageUtils.getImageUrl(addressItem?.goods_picurl)
            val content = TextUtil.replaceEmpty2(addressItem?.goods_title)
            val kind_num = TextUtil.replaceEmpty2(addressItem?.kind_num)
            val number = TextUtil.replaceEmpty2(addressItem?.number)

            GlideLoader.getInstance().load(context, imgUrl, findViewById<RoundedImageView>(R.id.item_img))
            findViewById<TextView>(R.id.title_tv).text = content
            // The count label is built from kind_num and number together.
            val numbers = MyTextUtil.getTotalGoodsCountText(kind_num, number)
            findViewById<TextView>(R.id.item_order_num_tv).text = numbers
        }
    }


    /**
     * The same cap of 3 limits both the grid adapter and the chooser.
     */
    private val MAX_IMAGE_COUNT: Int = 3
    lateinit var imgListAdapter: GridImageAdapter
    fun initPicRecyclerView() {
        findViewById<RecyclerView>(R.id.item_goods_evaluation_recyclerView).layoutManager =
            GridLayoutManager(context, 3)

        // The adapter starts empty. Its data list is what upload() reads and what
        // analyticalSelectResults replaces.
        imgListAdapter = GridImageAdapter(context, ArrayList()).apply {
            setResAddId(R.drawable.add_image7)

            setSelectMax(MAX_IMAGE_COUNT)

            setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
                override fun onItemClick(v: View?, position: Int) {

                }

                override fun openPicture() {
                    // Tapping the add tile opens the chooser.
                    selectImages()
                }

                override fun onDelete(posiont: Int) {
                    LogUtils.e("删除了->$posiont")
                }
            })
        }

        findViewById<RecyclerView>(R.id.item_goods_evaluation_recyclerView).adapter = imgListAdapter
    }


    private fun selectImages() {
        toChoose()

    }

    fun toChoose() {
        // Passes the adapter's current list and the cap to the chooser.
        PictureSelectorUtils.goToChooseImage2(context, imgListAdapter.data, MAX_IMAGE_COUNT)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Non-OK results and request codes other than 188 are ignored.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 188) {
            // 结果回调

            PictureSelectorUtils.getImageLog(PictureSelector.obtainSelectorList(data))
            val selectList: ArrayList<LocalMedia> =
                PictureSelector.obtainSelectorList(data) as ArrayList<LocalMedia>
            // obtainSelectorList is read twice, once for the log and once for the list used here.
            analyticalSelectResults(selectList, imgListAdapter)
        }
    }

    private fun analyticalSelectResults(
        result: ArrayList<LocalMedia>,
        gridImageAdapter: GridImageAdapter
    ) {
        runOnUiThread {
            // The list is replaced rather than appended, so the adapter holds exactly the returned
            // selection.
            gridImageAdapter.data.clear()
            gridImageAdapter.data.addAll(result)
            gridImageAdapter.notifyDataSetChanged()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // PermissionGen dispatches the result to annotated methods such as onPermissions for code
        // 103.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * A granted request with code 103 opens the chooser.
     */
    @PermissionSuccess(requestCode = 103)
    fun onPermissions() {
        toChoose()
    }

}
