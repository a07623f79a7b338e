/*
 * Shows a store's detail page. It reads the store id from the launching intent, sends a request
 * and, on a success code, fills in the logo, name, address and a three-column image grid, then
 * makes the scroll view visible. The coordinates, name, address and qualification pictures are
 * kept in fields so the click handlers can later open a map, the store's goods list or an image
 * browser. initViews must run before initData, because the request callback writes into the
 * adapter created there. Pull-to-refresh sends the same request again.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.ImageListAdapter
import com.lc.solontechnologiesapp.api.mall_goods.StoreIndexPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.StoreIndexResult
import com.lc.solontechnologiesapp.image.ImageBrowseActivity
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

import java.util.ArrayList

class StoreIndexActivity : BaseActivity() {
    private var lat = ""
    private var lng = ""
    private var name = ""
    private var address = ""
    private var store_id = ""
    /**
     * Starts as an empty list, so tapping qualifications shows the toast until a response supplies
     * a non-empty list.
     */
    private var pic_arr: List<String>? = ArrayList()
    /**
     * Only a result whose code equals HttpCodes.SUCCESS updates the fields and views. With any
     * other code, nothing on the page changes.
     */
    private val storeDetailPost = StoreIndexPost(object : AsyCallBack<StoreIndexResult>() {
        override fun onSuccess(toast: String, type: Int, result: StoreIndexResult) {
            if (result.code == HttpCodes.SUCCESS) {
                lat = result.data.lat
                lng = result.data.lng
                GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.data.logo), findViewById<RoundedImageView>(R.id.item_logo_img))
                name = TextUtil.replaceEmpty(result.data.store_name)
                findViewById<TextView>(R.id.item_store_name_tv).text = name
                address = TextUtil.replaceEmpty(result.data.address)
                findViewById<TextView>(R.id.store_address_tv).text = address
                // The grid is replaced only when the list is non-null. A null list keeps the
                // images from an earlier load, such as before a refresh.
                if(result.data.store_pic_arr != null){
                    mListAdapter.setNewInstance(result.data.store_pic_arr)
                }
                // Replaced only when non-empty. An empty or null list in a later response keeps
                // the previous pictures.
                if(result.data.pic_arr  != null &&  result.data.pic_arr.isNotEmpty()){
                    pic_arr = result.data.pic_arr
                }
                findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.VISIBLE
            }
        }

        override fun onEnd(toast: String, type: Int) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_index_detail)
        setTitleName(getString(R.string.store_detail))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initViews()
        initData()
    }

    /**
     * Dispatches by view id. Ids not listed here do nothing.
     */
    fun onclick(v:View){
        when(v.id){
            R.id.item_all_title_tv -> {
                startVerifyActivity(GoodListGridWithScreenActivity::class.java,Intent().putExtra("STORE_ID",store_id))
            }
            R.id.setting_address_layout -> {
                // The map opens only when both coordinates have been filled by a successful
                // response. Until then the tap is ignored.
                if(!TextUtil.isNull(lat) && !TextUtil.isNull(lng)){
                    StoreAMapActivity.launchActivity(context,lat.toDouble(),lng.toDouble(), address, name)
                }
            }
            R.id.business_qualifications -> {
                if(pic_arr != null &&  pic_arr!!.isNotEmpty()){
                    ImageBrowseActivity.launchActivity(context, 0, pic_arr as ArrayList<String>)
                }else{
                    ToastUtils.showLong("暂无资质")
                }
            }
        }
    }

    fun initData(){
        // The same extra feeds both the request and the goods-list launch. If the extra is
        // missing, Kotlin's toString on null gives the text "null".
        storeDetailPost.business_list_id = intent.getStringExtra("STORE_ID").toString()
        store_id = intent.getStringExtra("STORE_ID").toString()
        storeDetailPost.execute()
    }
    private lateinit var mListAdapter: ImageListAdapter
    private var emptyView: View? = null
    fun initViews() {
        emptyView = setEmptyView(0, getString(R.string.no_data_goods))

        mListAdapter = ImageListAdapter(ArrayList())
        // Three columns, so for example seven images fill three rows: 3, 3 and 1.
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = GridLayoutManager(context,3)
        mListAdapter.setHasStableIds(true)
        // Opens the browser at the tapped position over every image currently in the grid.
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            ImageBrowseActivity.launchActivity(context, position, mListAdapter.data as ArrayList<String>)
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            val start = System.currentTimeMillis()
            initData()
            // The delay is only the time spent inside initData. So the spinner stops after roughly
            // that long, which can be well before the callback updates the page.
            refreshLayout.finishRefresh((System.currentTimeMillis() - start).toInt())
        }
        // Load-more is disabled just above. If this runs, delayTime is about 0, so it finishes
        // after the 1000 ms minimum.
        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnLoadMoreListener { refreshLayout -> //加载更多
            val start = System.currentTimeMillis()
            val delayTime = (System.currentTimeMillis() - start).toInt()
            refreshLayout.finishLoadMore(if (delayTime <= 1000) 1000 else delayTime)
        }
    }
}
