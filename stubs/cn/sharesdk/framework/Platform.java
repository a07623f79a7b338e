// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): a share target. No share app is reachable here, so
// share() reports "cancelled" to the listener (on the main thread).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * params is ignored in this stub; ShareSDK's share() sends the title, text, image and URL set
     * on it to the platform's app.
     */
    public void share(ShareParams params) {
        PlatformActionListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onCancel(this, ACTION_SHARE));
    }

    public PlatformDb getDb() {
        return db;
    }

    /** What to share. */
    public static class ShareParams {
        private Bitmap imageData;
        private int shareType;
        private String title, text, url, imageUrl;

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
