/*
 * Extends GoodListGridWithScreenActivity with its own layout, which adds a horizontal tab bar.
 * XCGoodsTypePost loads the goods types for the "label" extra into that bar. Tapping a tab selects
 * it, sets listPost.typeid to that tab's goods_type_id and reloads the inherited grid from its
 * first page.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.os.Bundle
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.general.CompanyProductClassifyTabAdapter
import com.lc.solontechnologiesapp.api.mall_goods.XCGoodsTypePost
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.ClassifyResult
import com.lc.solontechnologiesapp.utils.LayoutManagerUtils
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_xc_good_list_grid_with_screen.*

/**
 * Goods of a home "label" ("label" extra): goods-type tabs of that label ("全部" first) over the
 * goods grid.
 */
class XCGoodListGridWithScreenActivity : GoodListGridWithScreenActivity() {
    private lateinit var mTabAdapter: CompanyProductClassifyTabAdapter

    private val typePost = XCGoodsTypePost(object : AsyCallBack<ClassifyResult>() {
        override fun onSuccess(toast: String?, type: Int, result: ClassifyResult) {
            // With any other code the tab bar keeps its empty list.
            if (result.code == HttpCodes.SUCCESS) {
                mTabAdapter.setNewInstance(ClassifyItem.getAllTypeData(ArrayList(result.data)))
            }
        }
    })

    // The parent builds its screen from this layout, and this layout also holds tab_bar.
    override fun layoutId(): Int = R.layout.activity_xc_good_list_grid_with_screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab_bar.layoutManager = LayoutManagerUtils.horizontalLayoutManager(context)
        mTabAdapter = CompanyProductClassifyTabAdapter(context, ArrayList())
        // "全部" has no type id, so the list is not filtered by type.
        mTabAdapter.setOnItemClickListener { _, _, position ->
            mTabAdapter.selectByPosition(position)
            listPost.typeid = mTabAdapter.getItem(position).goods_type_id
            // The grid reloads from the first page, now filtered by the chosen typeid.
            getListData(true, 0)
        }
        tab_bar.adapter = mTabAdapter
        // A missing "label" extra is sent as null.
        typePost.label = intent.getStringExtra("label")
        typePost.execute()
    }
}
