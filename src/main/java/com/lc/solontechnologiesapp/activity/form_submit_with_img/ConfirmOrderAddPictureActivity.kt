/*
 * Lets the user pick one image for an order and upload it, shown as a full-width window centred on
 * screen. onCreate reads ORDER_ID, sizes the window and builds the image grid. Tapping the grid's
 * add slot runs the permission flow. Once permissions are granted, onPermissions opens the picker.
 * A picker result with request code 188 replaces the grid's data. The confirm button uploads the
 * selected real paths through uploadPicListPost, and onSuccess keeps the returned path in
 * fileUrls.
 */
package com.lc.solontechnologiesapp.activity.form_submit_with_img

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.UpLoadToOssActivity
import com.lc.solontechnologiesapp.dialog.PermissionAffirmDialog
import com.lc.solontechnologiesapp.image.GridImageAdapter
import com.lc.solontechnologiesapp.image.PictureSelectorUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zcx.helper.http.Http
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class ConfirmOrderAddPictureActivity : UpLoadToOssActivity(){
    lateinit var imgListAdapter: GridImageAdapter
    /**
     * Serves as the grid's span count, the adapter's selection limit and the picker's maximum, so
     * with 1 the grid has one column and holds one image.
     */
    var MAX_IMAGE_COUNT = 1
    var order_id = ""
    /**
     * Holds only the path from the latest onSuccess call, because each upload success overwrites
     * it.
     */
    var fileUrls = ""
    private var selectList: MutableList<LocalMedia> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_picture_layout)
        setWindowView()
        // A missing extra becomes the string "null" here, because Kotlin's toString on a null
        // String? returns "null" rather than an empty string.
        order_id = intent.getStringExtra("ORDER_ID").toString()
        LogUtils.e("order_id="+order_id)
        initPicRecyclerView()

    }
    fun setWindowView() {
        //设置窗口的大小
        val window: Window = window
        window.setGravity(Gravity.CENTER)
        val windowManager = window.windowManager
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        // Replaces the MATCH_PARENT width set above with the display's pixel width, while the
        // height stays WRAP_CONTENT.
        lp.width = windowManager.defaultDisplay.width
        window.attributes = lp
    }
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.add_cancel_img -> finish()
            R.id.confirm_deliver_tv -> {
                // With no images in the grid, the confirm button does nothing.
                if (imgListAdapter.data.size == 0) {
                    return
                }
                if (imgListAdapter.data.size > 0) {
                    var images = ArrayList<String>()
                    for (i in 0 until imgListAdapter.data.size) {
                        Log.e("图片路径", "path" + imgListAdapter.data.get(i).realPath)
                        // Entries whose realPath TextUtil.isNull reports as empty are skipped and
                        // never added to the upload list.
                        if (!TextUtil.isNull(imgListAdapter.data.get(i).realPath)) {
                            images.add(imgListAdapter.data.get(i).realPath)
                            // Passes index 0, the paths collected so far and a bare Any() as
                            // params to the base class upload.
                            uploadPicListPost(0, images, Any())
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the base handling first, then records the uploaded path and closes the loading
     * indicator held by the Http singleton.
     */
    override fun onSuccess(position: Int, params: Any, path: String, real_path: String){
        super.onSuccess(position, params, path, real_path)
        fileUrls = path
        Http.getInstance().dismiss()
    }

    fun initPicRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.addpic_recyclerView)
        val layoutManager = GridLayoutManager(context, MAX_IMAGE_COUNT)
        recyclerView.layoutManager = layoutManager
        imgListAdapter = GridImageAdapter(context, ArrayList())
        imgListAdapter.setSelectMax(MAX_IMAGE_COUNT)
        imgListAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                PictureSelectorUtils.openPreview(context, imgListAdapter, position)
            }

            // Called by the adapter's add slot, this starts the permission check instead of
            // opening the picker directly.
            override fun openPicture() {
                selectImages()
            }

            // Deletion is only logged here.
            override fun onDelete(posiont: Int) {
                LogUtils.e("删除了->" + posiont)
            }
        })
        val addpic_recyclerView = findViewById<RecyclerView>(R.id.addpic_recyclerView)
        addpic_recyclerView.adapter = imgListAdapter
    }

    private fun selectImages() {
        val hasPermission = (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED)
        // When any of the three permissions is missing, a dialog explains the request first.
        // Cancelling it closes the whole activity.
        if (!hasPermission) {
            val title = getString(R.string.select_image_permission_title)
            val detail = getString(R.string.select_image_permission_detail)
            object : PermissionAffirmDialog(this, title, detail) {
                override fun onAffirm() {
                    PermissionGen.with(this@ConfirmOrderAddPictureActivity)
                        .addRequestCode(103)
                        .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ).request()
                }

                override fun onCancel() {
                    this@ConfirmOrderAddPictureActivity.finish()
                }
            }.show()
        } else {
            // Even with everything granted, the request still goes through PermissionGen with code
            // 103, so the picker is always opened from onPermissions.
            PermissionGen.with(this)
                .addRequestCode(103)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ).request()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 188 are handled, and all other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            PictureSelectorUtils.getImageLog(PictureSelector.obtainSelectorList(data))
            // The selection is read from the intent a second time after the logging call above.
            val selectList = PictureSelector.obtainSelectorList(data)
            //更新选中的图片数量
            analyticalSelectResults(selectList, imgListAdapter)
        }
    }

    private fun analyticalSelectResults(
        result: ArrayList<LocalMedia>,
        gridImageAdapter: GridImageAdapter
    ) {
        // Clears and refills the adapter rather than appending, so the grid shows exactly what the
        // picker returned.
        runOnUiThread {
            gridImageAdapter.data.clear()
            gridImageAdapter.data.addAll(result)
            gridImageAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Super is not called. PermissionGen instead dispatches the result to the method annotated
     * with the matching request code.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // 权限回调
        PermissionGen.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Receives the grant for request code 103 and hands the current grid data and MAX_IMAGE_COUNT
     * to the picker helper.
     */
    @PermissionSuccess(requestCode = 103)
    fun onPermissions() {
        //打开图片选择
        PictureSelectorUtils.goToChooseImage2(
            context,
            imgListAdapter.data,
            MAX_IMAGE_COUNT
        )
    }


}
