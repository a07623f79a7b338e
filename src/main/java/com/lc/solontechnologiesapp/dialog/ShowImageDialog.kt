/*
 * Shows one image in a dialog. Its address is first passed through ImageUtils.getImageUrl and then
 * loaded by GlideLoader. onClick dismisses for every view, so tapping the image or the close icon
 * closes the dialog.
 */
package com.lc.solontechnologiesapp.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.zcx.helper.glide.GlideLoader

/**
 * 图片显示
 */
abstract class ShowImageDialog(context: Context?, url: String?) : BaseDialog(
    context
), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_img_layout)

        // The url is converted by ImageUtils.getImageUrl before loading, so the caller can pass
        // the raw value.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(url),findViewById<ImageView>(R.id.image))

        findViewById<ImageView>(R.id.image).setOnClickListener(this)
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
    }

    fun setMessageGravity(gravity: Int) {}
    override fun onClick(v: View) {
        when (v.id) {

        }
        dismiss()
    }

}
