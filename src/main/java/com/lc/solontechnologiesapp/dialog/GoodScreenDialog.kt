/*
 * Builds a bottom sheet for filtering goods, with a four-column grid of brand options and two
 * price text boxes. Tapping an option's rg_screen control stores that item's id in
 * current_params01 and asks the adapter to mark that position as selected. Confirm overwrites both
 * values with the trimmed text of the two boxes, passes them to onNearbyScreen, then dismisses.
 * Cancel clears both values but leaves the sheet open, and the close icon only dismisses. The
 * brand request object fills the grid when its result code is HttpCodes.SUCCESS.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.ScreenAreaAdapter
import com.lc.solontechnologiesapp.api.mall_goods.GoodsBrandListPost
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.DrugBrandResult
import com.lc.solontechnologiesapp.view.my_views.MyPriceEditText
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.zcx.helper.http.AsyCallBack

abstract class GoodScreenDialog(var mContext: Context?,var v: View?) : BaseDialog(
    mContext
), View.OnClickListener {
    /**
     * lateinit lets the request callback declared above refer to the adapter, which init creates
     * before any click can reach it.
     */
    lateinit var mListAdapter: ScreenAreaAdapter

    /**
     * Holds the id of the last tapped grid item until confirm replaces it with the first box's
     * text; cancel resets it to empty.
     */
    private var current_params01 = ""
    private var current_params02 = ""

    // Brand list request; a successful result replaces the adapter data
    private val homeIndexPost = GoodsBrandListPost(object : AsyCallBack<DrugBrandResult>() {
        override fun onSuccess(toast: String, type: Int, result: DrugBrandResult) {
            // Any code other than HttpCodes.SUCCESS leaves the current grid items in place.
            if (result.code == HttpCodes.SUCCESS) {
                mListAdapter.setNewInstance(result.data.list)
            }
        }

        override fun onEnd(toast: String, type: Int) {
        }
    })

    init {
        setContentView(R.layout.dialog_goods_screen_layout)
        val window = window
        // Pins the sheet to the bottom edge; the !! throws if the dialog has no window.
        window!!.setGravity(Gravity.BOTTOM)
        findViewById<RecyclerView>(R.id.area_recyclerView).layoutManager = GridLayoutManager(
            mContext, 4
        )
        // Uses 4 columns with 6dp gaps; the true argument also adds spacing along the outer edges.
        findViewById<RecyclerView>(R.id.area_recyclerView).addItemDecoration(GridSpacingItemDecoration(4, ConvertUtils.dp2px(6f), true))
        findViewById<RecyclerView>(R.id.area_recyclerView).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.area_recyclerView).isNestedScrollingEnabled = false
        mListAdapter = ScreenAreaAdapter(ArrayList())
        // Only taps on an item's rg_screen child reach the listener below; taps elsewhere on the
        // item are not reported.
        mListAdapter.addChildClickViewIds(R.id.rg_screen)
        // For example, tapping the third item sets current_params01 to data[2].id and selects
        // position 2.
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val current_id = mListAdapter.data[position].id
            current_params01 = current_id
            mListAdapter.selectByPosition(position)
        }
        findViewById<RecyclerView>(R.id.area_recyclerView).adapter = mListAdapter
        findViewById<TextView>(R.id.nearby_cancle).setOnClickListener(this)
        findViewById<TextView>(R.id.nearby_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.dialog_close_img).setOnClickListener(this)
        initData()
    }

    fun initData() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.nearby_cancle -> {
                current_params01 = ""
                current_params02 = ""
            }
            R.id.nearby_confirm -> {
                // Any grid id held here is discarded. A box containing " 100 " gives "100", and an
                // empty box gives an empty string.
                current_params01 = findViewById<MyPriceEditText>(R.id.params_et01).text.toString().trim()
                current_params02 = findViewById<MyPriceEditText>(R.id.params_et02).text.toString().trim()
                onNearbyScreen(current_params01,current_params02)
                // Dismisses only after onNearbyScreen returns, so the subclass handles the values
                // while the sheet is still showing.
                dismiss()
            }
            R.id.dialog_close_img -> {
                dismiss()
            }
        }
    }

    abstract fun onCancel()

    abstract fun onNearbyScreen(param01:String,param02:String)

}
