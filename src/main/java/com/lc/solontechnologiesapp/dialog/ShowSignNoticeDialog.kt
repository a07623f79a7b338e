/*
 * Shows the sign-in notice. The url argument is displayed as text after passing through
 * TextUtil.replaceEmpty2. Sign now calls onAffirm and then dismisses, while tapping the image or
 * the close icon only dismisses.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.utils.TextUtil

/**
 * 签到说明
 */
abstract class ShowSignNoticeDialog(context: Context?, url: String?) : BaseDialog(
    context
), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_show_sign_notice_layout)

        findViewById<TextView>(R.id.contentTv).text = TextUtil.replaceEmpty2(url)
        findViewById<ImageView>(R.id.image).setOnClickListener(this)
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        findViewById<TextView>(R.id.sign_now).setOnClickListener(this)

    }

    fun setMessageGravity(gravity: Int) {}
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sign_now ->{
               onAffirm()
            }

        }
        // Runs for all three registered views, after onAffirm in the sign now case.
        dismiss()
    }

    abstract fun onAffirm()
}
