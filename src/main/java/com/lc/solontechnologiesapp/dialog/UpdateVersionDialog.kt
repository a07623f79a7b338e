/*
 * Shows a two-button prompt whose constructor message fills the title view. Setters can change the
 * content text, the button labels, whether the title and content are shown, and whether a touch
 * outside cancels. Affirm calls onAffirm and cancel calls onCancel. onClick itself never
 * dismisses, so closing the dialog is left to those hooks.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lc.solontechnologiesapp.R

/**
 * 更新版本使用的dialog
 *
 */
abstract class UpdateVersionDialog(context: Context?, message: String?) : BaseDialog(
    context
), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_affirm_layout)
        // The message goes to the title view. affirm_content_tv keeps its layout text until
        // setContentText is called.
        findViewById<TextView>(R.id.affirm_title_tv).text = message
        findViewById<TextView>(R.id.affirm_affirm_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.affirm_cancel_tv).setOnClickListener(this)
    }

    fun setTitleShow(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout.
        findViewById<TextView>(R.id.affirm_title_tv).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setContentShow(isShow: Boolean) {
        findViewById<TextView>(R.id.affirm_content_tv).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setContentText(context: String?) {
        findViewById<TextView>(R.id.affirm_content_tv).text = context
    }

    fun setAffirmName(affirmName: String?) {
        findViewById<TextView>(R.id.affirm_affirm_tv).text = affirmName
    }

    fun setCancleName(cancleName: String?) {
        findViewById<TextView>(R.id.affirm_cancel_tv).text = cancleName
    }

    fun isCanClose(isCan: Boolean) {
        // Passing true lets a tap outside cancel the dialog; passing false keeps it open on such
        // taps.
        setCanceledOnTouchOutside(isCan)
    }

    fun setMessageGravity(gravity: Int) {}
    override fun onClick(v: View) {
        when (v.id) {
            R.id.affirm_affirm_tv -> {
                onAffirm()
            }
            // A click from close_img follows the same path as the cancel button and calls
            // onCancel.
            R.id.affirm_cancel_tv, R.id.close_img -> {
                onCancel()
            }
        }
    }

    abstract fun onAffirm()
    abstract fun onCancel()
}
