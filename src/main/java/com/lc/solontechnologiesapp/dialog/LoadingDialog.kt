/*
 * Shows a transparent loading overlay with an animated GIF. Back can cancel it, but a touch
 * outside cannot.
 */
package com.lc.solontechnologiesapp.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView

import com.lc.solontechnologiesapp.R
import com.zcx.helper.glide.GlideLoader

class LoadingDialog(context: Context) : Dialog(context, R.style.Transparent_Dialog) {
    override fun onStart() {
        super.onStart()
        val gifImageView = findViewById<ImageView>(R.id.load_image)
        // Because this runs in onStart, the GIF is loaded into load_image again on every show. The
        // view exists because init already set the layout.
        GlideLoader.getInstance().loadImgGifId(context, R.mipmap.loading,gifImageView)
    }

    override fun dismiss() {
        super.dismiss()
    }

    init {
        setContentView(R.layout.dialog_loading)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }
}
