/*
 * Shows the store name and address that launchActivity passes as extras. launchActivity also puts
 * lat and lng in the intent, but onCreate reads only name and address.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.utils.TextUtil
import kotlinx.android.synthetic.main.activity_store_amap.*

/**
 * 店铺位置：the store's name and address under the map area (map_view; no map is drawn here).
 */
class StoreAMapActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launchActivity(context: Context?, lat: Double, lng: Double, address: String?, name: String?) {
            context?.startActivity(Intent(context, StoreAMapActivity::class.java)
                .putExtra("lat", lat)
                .putExtra("lng", lng)
                .putExtra("address", address)
                .putExtra("name", name))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_amap)
        setTitleName("店铺位置", R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        // A missing extra comes back from getStringExtra as null and is passed to
        // TextUtil.replaceEmpty as null.
        store_name_tv.text = TextUtil.replaceEmpty(intent.getStringExtra("name"))
        store_address_tv.text = TextUtil.replaceEmpty(intent.getStringExtra("address"))
    }
}
