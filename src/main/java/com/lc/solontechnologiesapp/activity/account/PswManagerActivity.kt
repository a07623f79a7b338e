/*
 * A small account menu screen with two entries, whose labels are set in code. One entry opens
 * ChangePasswordActivity through the base class's startVerifyActivity, and the other opens
 * ForgetPasswordStyleTwoActivity with a plain intent.
 */
package com.lc.solontechnologiesapp.activity.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity

class PswManagerActivity :BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_psw_manager)
        setTitleName(R.string.login_password)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initData()
    }

    fun initData() {
        // These labels are set at runtime, so they replace whatever text the layout gives these
        // views.
        findViewById<TextView>(R.id.login_psd_tv).text = "修改密码"
        findViewById<TextView>(R.id.phone_number_tv).text = "重置密码"

    }

    fun onclick(view: View) {
        when (view.id) {
            R.id.login_psd -> {
                // Goes through startVerifyActivity rather than a plain intent, unlike the reset
                // entry below.
                startVerifyActivity(ChangePasswordActivity::class.java)
            }
            R.id.phone_number -> {
                startActivity(Intent(context,ForgetPasswordStyleTwoActivity::class.java))
            }
        }
    }
}
