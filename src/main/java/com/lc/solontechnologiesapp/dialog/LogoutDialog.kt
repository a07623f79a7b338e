/*
 * Shows a bottom sheet that confirms logout. Confirm calls onLogout, cancel does nothing more, and
 * both buttons then dismiss the sheet.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.lc.solontechnologiesapp.R

/**
 * 退出登录。
 */
abstract class LogoutDialog(context: Context?) : BaseDialog(
    context
), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_logout_layout)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        findViewById<TextView>(R.id.confirm_logout_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.cancle_logout_tv).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm_logout_tv -> {
                onLogout()
            }
            R.id.cancle_logout_tv -> {
            }
        }
        // Runs after onLogout returns, whichever of the two buttons was tapped.
        dismiss()
    }

    protected abstract fun onLogout()
}
