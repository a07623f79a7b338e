// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zcx.helper.http.Http;

/**
 * Image loading through Glide with the app-wide placeholder and error images of init(); remote URLs
 * follow the app.server setting (Http.serverUrl).
 */
public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    private int placeholder;
    private int error;

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void init(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    /** url: a remote URL or a local path; null or empty shows the placeholder. */
    public void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, placeholder);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(Http.serverUrl(url)).apply(options(placeholder)).into(imageView);
    }

    public void loadCorner(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(Http.serverUrl(url)).apply(options(placeholder).transform(new RoundedCorners(radius))).into(imageView);
    }

    public void loadImgId(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadImgGifId(Context context, int gifResId, ImageView imageView) {
        Glide.with(context).asGif().load(gifResId).into(imageView);
    }

    private RequestOptions options(int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) options = options.placeholder(placeholder).fallback(placeholder);
        if (error != 0) options = options.error(error);
        return options;
    }
}
