/*
 * Builds a bottom-anchored filter dialog with two single-choice lists: a four-column grid of
 * brands and a vertical list of factories, both filled from network requests. The requests run one
 * after the other: initData starts the brand request, and that request's end callback starts the
 * factory request. Tapping a row stores the chosen brand id or factory title in private fields and
 * highlights that row. Confirm hands both values to the subclass's onNearbyScreen and dismisses,
 * cancel clears the picks but keeps the dialog open, and the close icon dismisses without
 * reporting anything.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.ScreenAreaAdapter
import com.lc.solontechnologiesapp.adapter.basequick.general.ScreenFactoryAdapter
import com.lc.solontechnologiesapp.api.mall_goods.GoodsBrandListPost
import com.lc.solontechnologiesapp.api.mall_goods.GoodsFactoryListPost
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.DrugBrandResult
import com.lc.solontechnologiesapp.httpresult.DrugFactoryResult
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.zcx.helper.http.AsyCallBack

abstract class GoodLevel1ScreenDialog(context: Context?, view: View?) : BaseDialog(context),
    View.OnClickListener {
    var mContext: Context? = null
    /**
     * Chosen brand id; an empty string means no brand is picked, and cancel puts it back to that.
     */
    private var current_params01 = ""
    /**
     * Chosen factory title rather than an id; an empty string means no factory is picked.
     */
    private var current_params02 = ""
    lateinit var mListAdapter: ScreenAreaAdapter
    lateinit var mTimeListAdapter: ScreenFactoryAdapter

    var v: View? = null

    /**
     * Created while properties are initialized, before the init block runs, but its callbacks fire
     * only after execute(), once both lateinit adapters are set. If the code is not SUCCESS, the
     * brand grid keeps its empty list.
     */
    private val homeIndexPost = GoodsBrandListPost(object : AsyCallBack<DrugBrandResult>() {
        override fun onSuccess(toast: String, type: Int, result: DrugBrandResult) {
            if (result.code == HttpCodes.SUCCESS) {
                mListAdapter.setNewInstance(result.data.list)
            }
        }

        // factoryListPost is declared below, but it is already initialized by the time this runs,
        // because every property initializer finishes before initData is called.
        override fun onEnd(toast: String, type: Int) {
            // 品牌列表请求结束后再请求厂家列表
            factoryListPost.execute()
        }
    })

    private val factoryListPost = GoodsFactoryListPost(object : AsyCallBack<DrugFactoryResult>() {
        override fun onSuccess(toast: String, type: Int, result: DrugFactoryResult) {
            if (result.code == HttpCodes.SUCCESS) {
                mTimeListAdapter.setNewInstance(TabPopupModel.getRealData(result.data.list))
            }
        }

        override fun onEnd(toast: String, type: Int) {
        }
    })

    init {
        mContext = context
        v = view
        setContentView(R.layout.dialog_goods_screen_layout_level1)
        window!!.setGravity(Gravity.BOTTOM)


        findViewById<RecyclerView>(R.id.area_recyclerView).layoutManager =
            GridLayoutManager(context, 4)
        // The span count of 4 matches the GridLayoutManager above, and the 6dp spacing is
        // converted to pixels first.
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
            var id = (mListAdapter.data[position] as TabPopupModel).id
            current_params01 = id
            mListAdapter.selectByPosition(position)
        }
        findViewById<RecyclerView>(R.id.area_recyclerView).adapter = mListAdapter

        findViewById<RecyclerView>(R.id.time_recyclerView).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.time_recyclerView).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.time_recyclerView).isNestedScrollingEnabled = false
        mTimeListAdapter = ScreenFactoryAdapter(mutableListOf())
        mTimeListAdapter.addChildClickViewIds(R.id.rg_screen)
        mTimeListAdapter.setOnItemChildClickListener { adapter, view, position ->
            var title = (mTimeListAdapter.data[position] as TabPopupModel).title
            current_params02 = title
            mTimeListAdapter.selectByPosition(position)
        }
        findViewById<RecyclerView>(R.id.time_recyclerView).adapter = mTimeListAdapter

        findViewById<TextView>(R.id.nearby_cancle).setOnClickListener(this)
        findViewById<TextView>(R.id.nearby_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.dialog_close_img).setOnClickListener(this)

        // Must come after the adapters are assigned, because the request callbacks write to these
        // lateinit adapters and would throw UninitializedPropertyAccessException if they ran
        // first.
        initData()

    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.nearby_confirm -> {
                //确定
                onNearbyScreen(current_params01,current_params02)
                // Dismiss comes after the callback, so the subclass gets both values first; either
                // one can be empty if nothing was picked in that list.
                dismiss()
            }
            R.id.nearby_cancle -> {
                //取消
                current_params01 = ""
                current_params02 = ""
                // Each adapter is given position -1, which matches no row, at the same time as
                // both fields are cleared.
                mListAdapter.selectByPosition(-1)
                mTimeListAdapter.selectByPosition(-1)
            }
            R.id.dialog_close_img -> {
                // Closes without calling onNearbyScreen, so the caller receives no values.
                dismiss()
            }
        }
    }

    abstract fun onNearbyScreen(param01: String, param02: String)

    abstract fun onCancel()


    fun initData() {
        homeIndexPost.execute()
    }


}
