/*
 * ViewPager adapter for a gallery that mixes images and videos. instantiateItem inflates an
 * item_photo page, applies the screen scale helper, and uses BannerItem.type to either show the
 * cover image or set up and start the video player. destroyItem releases the player before
 * removing the page. The page view itself serves as the pager's key object.
 */
package com.lc.solontechnologiesapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.BannerItem;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private List<BannerItem> mlist;
    private Context mContext;

    public PhotoPagerAdapter(List<BannerItem> mlist, Context mContext) {
        this.mlist = mlist;
        this.mContext = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_photo,null);
        // Applies the scale helper to the inflated tree before its child views are looked up and
        // shown.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);

        ImageView coverImage = (ImageView) view.findViewById(R.id.coverImage);
        StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) view.findViewById(R.id.videoPlayer);

        BannerItem data = mlist.get(position);
        String imageurl = data.picurl;
        String videourl = data.video_url;
        int type = data.type;
        // Type 0 is an image and type 2 is a video. Any other value loads nothing and leaves both
        // views as the layout defines them.
        switch (type){
            case 0://图片
                GlideLoader.getInstance().load(mContext,imageurl,coverImage);
                coverImage.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                break;
            case 2://视频
                coverImage.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                Log.e("视频videourl==",videourl);
                videoPlayer.setUp(videourl,true,null);
                videoPlayer.getBackButton().setVisibility(View.GONE);
                videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                // Resets and then starts playback, so a video page begins playing when it is
                // created rather than when it is selected.
                videoPlayer.onVideoReset();
                videoPlayer.startPlayLogic();

                videoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Only the page at position 0 restarts when it finishes, which makes it
                        // loop. Videos on other pages stop at their end.
                        if (position ==  0){
                            videoPlayer.startPlayLogic();
                        }
                    }
                });
                break;
        }

        // The listener is empty, but setting it makes the image clickable, so taps on it are
        // consumed here.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Every item_photo page contains the player, so the player is released even for pages that
        // showed an image.
        StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) ((View) object).findViewById(R.id.videoPlayer);
        videoPlayer.release();
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the count follows any change the caller makes to it.
        return mlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view==object;
    }
}
