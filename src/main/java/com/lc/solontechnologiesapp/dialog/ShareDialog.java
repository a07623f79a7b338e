/*
 * Presents a bottom sheet of share targets and sends one prepared set of share parameters to
 * WeChat chat or WeChat Moments through ShareSDK. The constructors only store the context and
 * whichever web link, image link, title, text or bitmap they receive. The layout, the adapter and
 * the share parameters are all built in onCreate. A PlatformActionListener set beforehand is
 * attached to the chosen platform so the caller hears the outcome of the share, and picking a
 * target shares and then closes the dialog.
 */
package com.lc.solontechnologiesapp.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.adapter.basequick.general.ShareAdapter;
import com.lc.solontechnologiesapp.bean_entity.ShareItem;
import com.lc.solontechnologiesapp.utils.TextUtil;

public class ShareDialog extends BaseDialog {


    @BindView(R.id.share_grid_view)
    RecyclerView recyclerView;
    @BindView(R.id.share_cancel)
    TextView cancel;
    private Context mContext;
    private Bitmap bitmap;

    public ShareDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ShareDialog(Context context, String imageUrl) {
        super(context);
        this.url = imageUrl;
        mContext = context;

    }

    public ShareDialog(Context context, String weburl, String titlestr) {
        super(context);
        this.url = weburl;
        this.title = titlestr;
        mContext = context;

    }


    public ShareDialog(Context context, String weburl, String imageurl, String titlestr) {
        super(context);
        this.mContext = context;
        this.url = weburl;
        this.imageUrl = imageurl;
        this.title = titlestr;

    }

    public ShareDialog(Context context, String weburl, String imageurl, String titlestr,
                       String imageContentStr) {
        super(context);
        this.mContext = context;
        this.url = weburl;
        this.imageUrl = imageurl;
        this.title = titlestr;
        this.content = imageContentStr;

    }

    public ShareDialog(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        mContext = context;

    }

    private ShareAdapter shareAdapter;
    private PlatformActionListener platformActionListener;



    /**
     * Call this before a target is tapped. The stored value is read at click time and attached to
     * the platform.
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * These initializers run right after super(context) and before the constructor body, so values
     * passed to a constructor replace the empty defaults and are not overwritten by them.
     */
    private String url = "";
    private String imageUrl = "";
    private String title = "";
    private String content = "";
    /**
     * Built once in onCreate and reused for both share targets.
     */
    private Platform.ShareParams sp;
    private Platform platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // The content view and the binding are set up here rather than in a constructor, so
        // recyclerView and cancel stay null until the dialog is created.
        setContentView(R.layout.dialog_normal_share);
        ButterKnife.bind(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Uses two columns. The position of an item in the grid decides the platform in the click
        // handler below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        shareAdapter = new ShareAdapter(ShareItem.getShareList());
        recyclerView.setAdapter(shareAdapter);
        // 创建设置分享参数
        sp = new Platform.ShareParams();
        // 分享 H5 链接
        if (!TextUtil.isNull(url)) {


            // This is the web-link branch, the first of four checked in order: web link, image
            // link, passed bitmap, and finally the bundled logo alone. Here the logo is sent as
            // image data alongside the link.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_logo);
            sp.setImageData(bitmap);

            sp.setShareType(Platform.SHARE_TEXT);
            // The later call is the one that stays, so a link share goes out as a web page.
            sp.setShareType(Platform.SHARE_WEBPAGE);

            sp.setTitle(title);// 标题
            sp.setText(content);// 副标题
            sp.setUrl(url);// 分享的 H5 链接
        } else if (!TextUtil.isNull(imageUrl)) {
            // Reached only when url is empty. The image is given by its address.
            sp.setImageUrl(imageUrl);
            sp.setShareType(Platform.SHARE_IMAGE);
        } else if (bitmap != null) {
            // Reached when both strings are empty but a bitmap was passed to the constructor. For
            // example, a dialog built with only a bitmap shares that bitmap.
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageData(bitmap);
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            // No content was given, so the bundled logo is shared as a plain image.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_logo);
            sp.setImageData(bitmap);
            sp.setShareType(Platform.SHARE_IMAGE);
        }
        Log.e("分享的信息: ", "weburl:" + url + "title:" + title + "imageUrl:" + imageUrl);
        shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position, not the item's content, picks the platform. ShareItem.getShareList
                // must therefore keep WeChat chat first and Moments second, and any other position
                // does nothing.
                switch (position) {
                    case 0:
                        //微信
                        platform = ShareSDK.getPlatform(Wechat.NAME);
                        // Attaches whatever listener setPlatformActionListener stored before this
                        // tap.
                        platform.setPlatformActionListener(platformActionListener); // 设置分享事件监听器
                        platform.share(sp);
                        // Closes the dialog right after handing off the share, without waiting for
                        // its result.
                        dismiss();
                        break;
                    case 1:
                        // 微信朋友圈
                        platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        platform.setPlatformActionListener(platformActionListener); // 设置分享事件监听器
                        platform.share(sp);
                        dismiss();
                        break;

                }
            }
        });
    }
}
