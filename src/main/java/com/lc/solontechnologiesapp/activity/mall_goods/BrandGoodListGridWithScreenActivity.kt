/*
 * Adds a brand header to the goods grid. The parent's onCreate inflates the layout from layoutId()
 * and loads the goods filtered by "BRAND_ID". This onCreate then sends the same id to
 * BrandInfoPost and, on success, puts the brand name in the title and header and loads its
 * picture.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.os.Bundle
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.mall_goods.BrandInfoPost
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.httpresult.BrandInfoResult
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_brand_good_list_grid_with_screen.*

/**
 * 品牌商品：the brand of "BRAND_ID" (picture and name) over its goods grid.
 */
class BrandGoodListGridWithScreenActivity : GoodListGridWithScreenActivity() {

    private val brandInfoPost = BrandInfoPost(object : AsyCallBack<BrandInfoResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BrandInfoResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data?.let {
                    setTitleName(TextUtil.replaceEmpty(it.title), R.color.text_black)
                    brand_title_tv.text = TextUtil.replaceEmpty(it.title)
                    GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(it.picurl), brand_img)
                }
            }
        }
    })

    // The parent looks up its views by id in this layout, so the layout must keep those ids.
    override fun layoutId(): Int = R.layout.activity_brand_good_list_grid_with_screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The goods request has already started in super.onCreate; the two requests run
        // independently.
        brandInfoPost.brand_id = intent.getStringExtra("BRAND_ID")
        brandInfoPost.execute()
    }
}
