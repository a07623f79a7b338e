/*
 * Banner adapter for plain image path strings. Each path is resolved through
 * ImageUtils.getImageUrl and loaded into a rounded image view, with no extra image resource given.
 * A tap calls Utils.notFastClick, discards its result, and starts no navigation.
 */
package com.lc.solontechnologiesapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.viewholder.ImageHolder;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class ImageNetParamsStringAdapter extends BannerAdapter<String, ImageHolder> {

    private Context context;

    public ImageNetParamsStringAdapter(Context context, List<String> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires item_banner_image_view's root to be a RoundedImageView.
        RoundedImageView imageView = (RoundedImageView) BannerUtils.getView(parent, R.layout.item_banner_image_view);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Unlike ImageNetAdapter, the data here is the path itself rather than a BannerItem.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data), holder. imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.notFastClick();
            }
        });
    }

}
