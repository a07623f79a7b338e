/*
 * Shows a cost amount detail screen with a white title bar and a back button. Its onclick handler
 * reacts only to the submit button, and only by showing an approval toast; no request is sent.
 */
package com.lc.solontechnologiesapp.activity.form_submit

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity

class AmountOfCostDetailActivity : BaseActivity(){
    fun onclick(v: View) {
        if (v.id == R.id.submit_btn) {
            ToastUtils.showShort("审核通过")
        }
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_amount_of_cost_detail_layout)
        setTitleName(context.resources.getString(R.string.amount_of_cost_detail), R.color.text_black)
        onNotifibarHightNull(R.color.white)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
    }
}
