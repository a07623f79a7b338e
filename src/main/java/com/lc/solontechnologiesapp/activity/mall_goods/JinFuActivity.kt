/*
 * Shows a static page from activity_jinfu under the jinfu title, with a white title bar and a back
 * button.
 */
package com.lc.solontechnologiesapp.activity.mall_goods

import android.os.Bundle

import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity

class JinFuActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jinfu)
        setTitleName(getString(R.string.jinfu_title))
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
    }
}
