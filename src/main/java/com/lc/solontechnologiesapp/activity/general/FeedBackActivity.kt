/*
 * Collects user feedback with a chosen type, text and up to three images. On start it builds a
 * single-select grid of types and an image grid, then fetches the types from the server. On submit
 * the type, text and at least one image are checked, and the local image paths are handed to the
 * upload flow inherited from UpLoadToOssActivity. Its onSuccess override stores the returned path
 * and sends feedbackPost. isLoading blocks a second submit from the start of the upload until
 * feedbackPost ends or the upload fails.
 */
package com.lc.solontechnologiesapp.activity.general

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.FeedBackTypeAdapter
import com.lc.solontechnologiesapp.api.general.FeedBackTypePost
import com.lc.solontechnologiesapp.api.general.FeedbackPost
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.bean_entity.FeedbackTypeItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.FeedbackTypeResult
import com.lc.solontechnologiesapp.image.GridImageAdapter
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http

import kotlinx.android.synthetic.main.activity_feedback_layout.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class FeedBackActivity : UpLoadToOssActivity() {
    /**
     * The same limit goes to the image adapter's setSelectMax and to the picker, so the grid and
     * the picker cap at the same count.
     */
    private val MAX_IMAGE_COUNT: Int = 3 //最大照片张数
    /**
     * Holds the path reported by the upload success callback, which is sent as pic_arr.
     */
    private var fileUrls: String = ""
    lateinit var imgListAdapter: GridImageAdapter
    lateinit var listAdapter: FeedBackTypeAdapter
    private var type_id = 0
    /**
     * The selected type's title, sent as the feedback type; submit is refused while it is empty.
     */
    private var type_str = ""
    /**
     * Set just before the upload starts, and cleared in feedbackPost's onEnd or in onFail.
     */
    private var isLoading = false


    /**
     * On a success code the type grid's list is replaced with getRealData(result.data); onEnd
     * dismisses the loading dialog in every case.
     */
    private val feedBackTypePost = FeedBackTypePost(object : AsyCallBack<FeedbackTypeResult>() {
        override fun onSuccess(toast: String, type: Int, result: FeedbackTypeResult) {
            if (result.code == HttpCodes.SUCCESS) {
                listAdapter.setNewInstance(FeedbackTypeResult.getRealData(result.data))
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            Http.getInstance().dismiss()
        }
    })

    /**
     * The server message is always shown, but the screen closes only on a success code. onEnd
     * clears isLoading so the user can submit again after a failure.
     */
    private val feedbackPost = FeedbackPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            ToastUtils.showLong(result.msg)
            if (result.code == HttpCodes.SUCCESS) {
                finish()
            }
        }

        override fun onEnd(toast: String?, type: Int) {
            Http.getInstance().dismiss()
            isLoading = false
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_layout)
        setTitleName(context.resources.getString(R.string.feedback), R.color.text_black)
        onNotifibarHightNull(R.color.white)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initTabRecyclerView()
        initPicRecyclerView()
        initData()
    }

    fun initData() {
        feedBackTypePost.execute()
    }

    fun onClick(v: View?) {
        when (v?.id) {
            R.id.submit_btn -> {
                var content: String = feedback_et.text.toString()
                // Checks run in this order: an upload in progress, then a missing type, then empty
                // text, then no images. The first one that fails shows a toast and stops.
                if (isLoading) {
                    ToastUtils.showShort("正在上传...")
                    return
                }
                if (TextUtils.isEmpty(type_str)) {
                    ToastUtils.showLong("请选择反馈类型")
                    return
                }
                if (TextUtils.isEmpty(content)) {
                    // Reuses the input's hint as the message asking for content.
                    ToastUtils.showLong(feedback_et.hint.toString())
                    return
                }
                feedbackPost.type = type_str
                feedbackPost.intro = content
                val goodsNum: Boolean = imgListAdapter.data.size > 0
                if (!goodsNum) {
                    ToastUtils.showShort("请上传图片")
                    return
                }
                if (goodsNum) {
                    var list: MutableList<String> = mutableListOf()
                    // Collects each selected image's realPath, skipping any that TextUtil.isNull
                    // rejects, so the list may be shorter than the grid.
                    for (i in 0..imgListAdapter.data.size - 1) {
                        var path = (imgListAdapter.data.get(i) as LocalMedia).realPath
                        Log.e("图片路径", "path" + path)
                        if (!TextUtil.isNull(path)) {
                            list.add(path)
                        }
                    }
                    isLoading = true
                    Http.getInstance().show();
                    // Starts the inherited upload of the collected paths. The onSuccess and onFail
                    // overrides below continue or end the submit.
                    uploadPicListPost(0, list, Any())
                } else {
                    feedbackPost.execute()
                }
            }
        }

    }

    /**
     * isLoading stays true here, because feedbackPost's onEnd is what clears it after the request.
     */
    override fun onSuccess(position: Int, params: Any, path: String, real_path: String) {
        super.onSuccess(position, params, path, real_path)
        fileUrls = path
        Http.getInstance().dismiss();
        feedbackPost?.pic_arr = fileUrls
        feedbackPost?.execute(false)
    }

    /**
     * Clears isLoading so the submit button works again after a failed upload.
     */
    override fun onFail(position: Int, params: Any, path: String, real_path: String) {
        super.onFail(position, params, path, real_path)
        Http.getInstance().dismiss();
        isLoading = false
        //上传失败
        ToastUtils.showShort(getString(R.string.upload_fail))
    }

    /**
     * Single selection: tapping an item marks it selected and clears every other item, then
     * redraws the grid. For example, tapping position 1 of three leaves 1 selected and 0 and 2
     * cleared. type_id and type_str take the tapped item's type and title.
     */
    fun initTabRecyclerView() {
        feedback_tab_recyclerView.layoutManager = GridLayoutManager(context, 3)
        listAdapter = FeedBackTypeAdapter(ArrayList<FeedbackTypeItem>())
        feedback_tab_recyclerView.adapter = listAdapter
        listAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = listAdapter.getItem(position) as FeedbackTypeItem
            type_id = bean.type
            type_str = bean.title
            bean.isSelected = true
            var count = listAdapter!!.data!!.size
            if (count > 0) {
                for (i in 0..count - 1) {
                    if (i != position) {
                        var bean2 = listAdapter.getItem(i) as FeedbackTypeItem
                        bean2.isSelected = false
                    }
                }
            }
            listAdapter.notifyDataSetChanged()
        }
    }


    /**
     * The image grid shows three columns, uses add_image as its add tile, and stops offering it at
     * MAX_IMAGE_COUNT. Tapping the add tile opens the picker.
     */
    fun initPicRecyclerView() {
        item_goods_evaluation_recyclerView.layoutManager = GridLayoutManager(context, 3)
        imgListAdapter = GridImageAdapter(context, ArrayList<LocalMedia>())
        imgListAdapter.setResAddId(R.drawable.add_image)
        imgListAdapter.setSelectMax(MAX_IMAGE_COUNT)
        imgListAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                selectImages()
            }

            override fun onItemClick(v: View?, position: Int) {
            }

            override fun onDelete(posiont: Int) {
                LogUtils.e("删除了->" + posiont)
            }
        })
        item_goods_evaluation_recyclerView.adapter = imgListAdapter
    }

    /**
     * 选择图片
     */
    private fun selectImages() {
        toChoose()
    }

    fun toChoose() {
        // Passes the current image list and the limit to the picker helper.
        PictureSelectorUtils.goToChooseImage2(context, imgListAdapter.getData(), MAX_IMAGE_COUNT);
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to CHOOSE_REQUEST is handled, so a cancelled pick leaves the grid
        // unchanged. The list is read once for logging and once for use.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    PictureSelectorUtils.getImageLog(PictureSelector.obtainSelectorList(data))
                    var result: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                    analyticalSelectResults(result, imgListAdapter);
                }
            }
        }


    }

    /**
     * 处理选择
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>, gridImageAdapter: GridImageAdapter) {
        // The adapter's list is replaced rather than appended to, so the grid shows exactly the
        // list the picker returned.
        runOnUiThread(Runnable() {
            gridImageAdapter.data!!.clear()
            gridImageAdapter.data!!.addAll(result)
            gridImageAdapter.notifyDataSetChanged()
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // PermissionGen receives the permission result and dispatches it to the methods annotated
        // for that request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * When the permission for request code 103 is granted, the picker is opened.
     */
    @PermissionSuccess(requestCode = 103)
    fun onPermissions() {
        toChoose()
    }


}
