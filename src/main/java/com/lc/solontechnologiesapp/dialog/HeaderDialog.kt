/*
 * Shows a bottom sheet for choosing an avatar source. The album and camera buttons call the
 * matching subclass hook, and cancel calls nothing. All three buttons then dismiss the sheet.
 * setCameraTitle can relabel the camera option after construction.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.lc.solontechnologiesapp.R

/**
 * 头像的取样。拍照或相册
 */
abstract class HeaderDialog(context: Context?) : BaseDialog(
    context
), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_header_layout)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)

        findViewById<TextView>(R.id.head_album).setOnClickListener(this)
        findViewById<TextView>(R.id.head_camera).setOnClickListener(this)
        findViewById<TextView>(R.id.head_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.head_album -> {
                onAlbum()
            }
            R.id.head_camera -> {
                onCamera()
            }
            R.id.head_cancel -> {
            }
        }
        // Runs after the hook, so onAlbum or onCamera executes while the sheet is still showing.
        dismiss()
    }

    fun setCameraTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.head_camera).text = title
    }

    protected abstract fun  onCamera()
    protected abstract fun  onAlbum()
}
