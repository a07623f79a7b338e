/*
 * Holds a list row whose root view must itself be an ImageView; the constructor casts it and
 * exposes it as imageView.
 */
package com.lc.solontechnologiesapp.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView)
    {
        super(itemView);
        imageView = (ImageView) itemView;
    }

}
