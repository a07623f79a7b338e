/*
 * Shows group-buy join details in a dialog-style window and lets the user go on to the goods
 * detail. onCreate sizes the window, sets the title and builds a three-column image grid before
 * requesting the info for the id from the "normal_params" extra; that order is needed because the
 * request callback adds images to imgListAdapter. On success, the returned pink_id is kept and two
 * images are shown. Confirm opens the detail screen with that id and the incoming id, then closes.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.ImageListAdapterRound
import com.lc.solontechnologiesapp.api.mall_goods.JoinPinkInfoPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.JoinPinkInfoResult
import com.lc.solontechnologiesapp.utils.TextUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.zcx.helper.http.AsyCallBack

/**
 * 拼团分享弹
 */
public class JoinPinkDialogActivity : BaseActivity() {

    lateinit var imgListAdapter: ImageListAdapterRound
    /**
     * Empty until the info request succeeds; it is then sent as GOODS_ID on confirm.
     */
    var pink_id = ""
    /**
     * The id received in the intent, also used as the request's pink_id, and forwarded as K_ID.
     */
    var k_id = ""
    private val joinPinkInfoPost =
        JoinPinkInfoPost(object : AsyCallBack<JoinPinkInfoResult>() {
            override fun onSuccess(toast: String, type: Int, result: JoinPinkInfoResult) {
                if (result.code == HttpCodes.SUCCESS) {
                    // If data is null, nothing is stored or added to the grid.
                    result.data?.let {
                        pink_id = TextUtil.replaceEmpty2(it.pink_id)
                        val avatar = TextUtil.replaceEmpty2(it.header)
                        val mavatar = MyApplication.basePreferences.readAvatar()
                        // The returned header goes in first, then the current user's stored
                        // avatar, so the grid lists the other party before the user.
                        imgListAdapter.addData(avatar)
                        imgListAdapter.addData(mavatar)

                    }


                } else {
                    ToastUtils.showLong(toast)
                }
            }

            override fun onEnd(toast: String, type: Int) {

            }

        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jion_pink_layout)
        setWindowView()
        initViews()
        initPicRecyclerView()
        initData()

    }

    fun initViews() {
        findViewById<TextView>(R.id.title_tv).text = "拼团详情"
    }

    fun initData() {
        // A missing extra is passed through replaceEmpty2 before it is used as the request id.
        val kId = TextUtil.replaceEmpty2(intent.getStringExtra("normal_params"))
        k_id = kId
        joinPinkInfoPost.pink_id = kId
        joinPinkInfoPost.execute()
    }

    /**
     * Centres the window, clears decor padding and sets its width to the display width, which
     * replaces the MATCH_PARENT set just before; height wraps content.
     */
    fun setWindowView() {
        val win = window
        win.setGravity(Gravity.CENTER)
        val lp = win.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        win.decorView.setPadding(0, 0, 0, 0)
        lp.width = win.windowManager.defaultDisplay.width
        win.attributes = lp

    }

    /**
     * v is nullable; a null view or any other id does nothing.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.add_cancel_img -> {
                finish()
            }
            R.id.confirm_tv -> {
                Log.i("i", "k_id" + k_id)
                // GOODS_TYPE is sent as the string "3" together with both ids, and this screen
                // finishes after starting the detail.
                startActivity(
                    Intent(
                        context,
                        GoodsDetailActivity::class.java
                    ).putExtra("GOODS_TYPE", "3").putExtra(
                        "GOODS_ID", pink_id
                    ).putExtra("K_ID", k_id)
                )
                finish()

            }
        }


    }

    fun initPicRecyclerView() {

        findViewById<RecyclerView>(R.id.addpic_recyclerView).layoutManager = GridLayoutManager(context, 3)
        // Adds 5 dp spacing between the three columns, with the edges included.
        findViewById<RecyclerView>(R.id.addpic_recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ConvertUtils.dp2px(5f),
                true
            )
        ) // 适配间隙
        imgListAdapter = ImageListAdapterRound(ArrayList())
        findViewById<RecyclerView>(R.id.addpic_recyclerView).adapter = imgListAdapter
    }


}
