/*
 * Transparent loading overlay that shows an animated image. The image is loaded again in onStart,
 * which runs each time the dialog is shown.
 */
package com.lc.solontechnologiesapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lc.solontechnologiesapp.R;
import com.zcx.helper.glide.GlideLoader;

public class PayingDialog extends Dialog {
    private ImageView imageView;
    private Context context;
    public PayingDialog(@NonNull Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_loading2);
        this.context = context;
        imageView = findViewById(R.id.loading_iv);
        // The back key can still cancel the overlay, but a touch outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GlideLoader.getInstance().loadImgGifId(context,R.mipmap.loading,imageView);
    }


}
