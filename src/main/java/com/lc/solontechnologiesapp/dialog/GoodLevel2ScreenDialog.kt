/*
 * Builds a bottom-anchored filter dialog with two four-column single-choice grids. One grid is
 * filled by an area request, and the other is set at construction from
 * DataList.getTimeScreenList(). Tapping a cell highlights it and stores a value in the public
 * params01 or params02 field. Confirm passes both values to the subclass's onNearbyScreen and
 * dismisses, while cancel and the close icon only dismiss and leave the stored values on the
 * instance.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.ScreenAreaAdapter
import com.lc.solontechnologiesapp.api.mall_goods.GoodsAreaPost
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.DrugAreaResult
import com.lc.solontechnologiesapp.utils.DataList
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.zcx.helper.http.AsyCallBack

abstract class GoodLevel2ScreenDialog(context: Context?, view: View?) : BaseDialog(context),
    View.OnClickListener {
    var mContext: Context? = null
    /**
     * Area id of the last picked cell that had a non-empty id; stays "" until such a pick.
     */
    var params01 = ""
    /**
     * Topic id of the last time pick as text, or "" when that cell's topicId is 0.
     */
    var params02 = ""
    lateinit var mListAdapter: ScreenAreaAdapter
    lateinit var mTimeListAdapter: ScreenAreaAdapter

    var v: View? = null

    /**
     * Only the area grid is loaded over the network; if the code is not SUCCESS, it keeps its
     * empty list.
     */
    private val homeIndexPost = GoodsAreaPost(object : AsyCallBack<DrugAreaResult>() {
        override fun onSuccess(toast: String, type: Int, result: DrugAreaResult) {
            if (result.code == HttpCodes.SUCCESS) {
                mListAdapter.setNewInstance(result.data)
            }
        }

        override fun onEnd(toast: String, type: Int) {
        }
    })

    init {
        mContext = context
        v = view
        setContentView(R.layout.dialog_nearby_screen_layout)
        window!!.setGravity(Gravity.BOTTOM)
        findViewById<RecyclerView>(R.id.area_recyclerView).layoutManager =
            GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.area_recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ConvertUtils.dp2px(6f),
                true
            )
        )
        findViewById<RecyclerView>(R.id.area_recyclerView).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.area_recyclerView).isNestedScrollingEnabled = false
        mListAdapter = ScreenAreaAdapter(mutableListOf())
        mListAdapter.addChildClickViewIds(R.id.rg_screen)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            mListAdapter.selectByPosition(position)
            var mInfo = mListAdapter.getItem(position)
            if (!TextUtils.isEmpty(mInfo.id)) {
                params01 = mInfo.id
            }
        }
        findViewById<RecyclerView>(R.id.area_recyclerView).adapter = mListAdapter

        findViewById<RecyclerView>(R.id.time_recyclerView).layoutManager =
            GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.time_recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ConvertUtils.dp2px(6f),
                true
            )
        )
        findViewById<RecyclerView>(R.id.time_recyclerView).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.time_recyclerView).isNestedScrollingEnabled = false
        // The time grid has its items from construction, so it can be used before the area request
        // returns.
        mTimeListAdapter = ScreenAreaAdapter(DataList.getTimeScreenList())
        mTimeListAdapter.addChildClickViewIds(R.id.rg_screen)
        mTimeListAdapter.setOnItemChildClickListener { adapter, view, position ->
            mTimeListAdapter.selectByPosition(position)
            var mInfo = mTimeListAdapter.getItem(position)
            // A topicId of 0 maps to an empty string, and any other id becomes its decimal text,
            // so 3 becomes "3".
            params02 = if (mInfo.topicId == 0) ""
            else mInfo.topicId.toString()
        }
        findViewById<RecyclerView>(R.id.time_recyclerView).adapter = mTimeListAdapter

        findViewById<TextView>(R.id.nearby_cancle).setOnClickListener(this)
        findViewById<TextView>(R.id.nearby_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.dialog_close_img).setOnClickListener(this)

        // Called after both adapters are assigned, because the success callback writes to the
        // lateinit mListAdapter.
        initData()

    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.nearby_confirm -> {
                //确定
                onNearbyScreen(params01, params02)
                dismiss()
            }
            // Cancel does not reset params01 or params02, so confirming later on this same
            // instance sends the earlier picks again.
            R.id.nearby_cancle -> {
                //取消
                dismiss()
            }
            R.id.dialog_close_img -> {
                dismiss()
            }
        }
    }

    abstract fun onNearbyScreen(sexTag: String, ageTag: String)

    abstract fun onCancel()


    fun initData() {
        homeIndexPost.execute()
    }


}
