/*
 * Account-and-security screen: onCreate sets the layout and title bar, then fills two row labels,
 * and onclick sends a password-row tap through startVerifyActivity and a phone-row tap straight to
 * ChangeBindPhoneActivity.
 */
package com.lc.solontechnologiesapp.activity.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity

class AccountAndSafeManagerActivity : BaseActivity() {
    fun onclick(v: View) {
        when (v.getId()) {
            R.id.login_psd ->         //修改、忘记密码
                startVerifyActivity(PswManagerActivity::class.java)

            R.id.phone_number ->
                startActivity(Intent(context, ChangeBindPhoneActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_and_safe)
        setTitleName(R.string.account_safe)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        initData()
    }

    /**
     * The labels are fixed strings set once. initData must run after setContentView, because
     * before that findViewById finds no views and the TextView casts fail.
     */
    fun initData() {
        (findViewById<View?>(R.id.login_psd_tv) as TextView).text = "修改、忘记密码"
        (findViewById<View?>(R.id.phone_number_tv) as TextView).text = "去绑定"
    }
}
