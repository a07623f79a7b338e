/*
 * Base activity that saves a remote image to the public Pictures folder and reports the outcome in
 * a toast. downLoad asks for storage permission, and on a grant onDownLoad starts
 * DownLoadImageService on a new thread. The service loads a full-size bitmap through Glide and
 * writes it as a JPEG under the application's image folder name. It then asks the media scanner to
 * index the file. The result reaches handler as a message, so the toast shows on the thread that
 * created the handler. A denied permission does nothing.
 */
package com.lc.solontechnologiesapp.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lc.solontechnologiesapp.MyApplication;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lxj.xpopup.util.XPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownLoadImageActivity extends BaseActivity {
    /**
     * The values 1 and 2 must match the literal cases in handleMessage, or the message is ignored.
     */
    private int MSG_VISIBLE = 1;
    private int MSG_ERROR = 2;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showLong(getString(R.string.successfully_saved_to_album));
                    break;
                case 2:
                    ToastUtils.showLong(getString(R.string.Failed_to_save));
                    break;
            }
        }
    };
    public void downLoad(String image) {
        XPermission.create(context, Manifest.permission_group.STORAGE)
                .callback(new XPermission.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        onDownLoad(ImageUtils.getImageUrl(image));
                    }

                    @Override
                    public void onDenied() {

                    }

                })
                .request();
    }
    private void onDownLoad(String url){
        final ImageDownLoadCallBack callBack = new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                // 图片保存成功
                Message message = new Message();
                message.what = MSG_VISIBLE;
                // The callback runs on the download thread, so the toast is handed to handler
                // rather than shown directly.
                handler.sendMessageDelayed(message,0);
            }

            @Override
            public void onDownLoadFailed() {
                // 图片保存失败
                Message message = new Message();
                message.what = MSG_ERROR;
                handler.sendMessageDelayed(message,0);
            }
        };
        //下载图片
        DownLoadImageService service = new DownLoadImageService(context, url, callBack);
        //启动图片下载线程
        new Thread(service).start();
    }
    protected void onSuccess(String pkgName){

    }

    class DownLoadImageService implements Runnable {

        private String url;
        private ImageDownLoadCallBack callBack;//回调函数
        private Context context;

        public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {

            this.url = url;//网址
            this.callBack = callBack;//回调
            this.context = context;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                // get() blocks until Glide finishes, which is why this runs on its own thread.
                // SIZE_ORIGINAL keeps the source dimensions.
                bitmap = Glide.with(context).asBitmap().load(url).into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
                if (bitmap != null) {
                    saveImageToGallery(context, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Success needs both a decoded bitmap and the saved file still on disk. A failed
                // write deletes the file, so it reports failure.
                if (bitmap != null && currentFile.exists()) {
                    callBack.onDownLoadSuccess(bitmap);
                } else {
                    callBack.onDownLoadFailed();
                }
            }

        }
        private File currentFile;

        public void saveImageToGallery(Context context, Bitmap bitmap) {
            // 首先保存图片
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            String mImageDire = MyApplication.INSTANCE.getImageCacheFodler();
            appDir = new File(appDir, mImageDire);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // A millisecond timestamp name keeps saves from overwriting each other, unless two
            // land in the same millisecond.
            String fileName = System.currentTimeMillis() + ".jpg";
            currentFile = new File(appDir, fileName);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(currentFile);
                // compress returning false is turned into an IOException so it takes the same
                // cleanup path as a write error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    throw new IOException();
                }
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                currentFile.delete();
                // Returning here skips setting local_path and the media scan broadcast.
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            local_path = currentFile.getPath();
            // 保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(new File(currentFile.getPath()));
            // The scan broadcast makes gallery apps index the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }

    /**
     * Set from the download thread only after a successful write; otherwise it keeps its previous
     * value.
     */
    public String local_path = "";

    /**
     * Both callbacks are invoked on the download thread, not the UI thread.
     */
    public interface ImageDownLoadCallBack {

        /**
         * 下载成功
         */
        void onDownLoadSuccess(Bitmap bitmap);

        /**
         * 下载失败
         */
        void onDownLoadFailed();
    }
}
