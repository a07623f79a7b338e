/*
 * Starts the system image picker and a crop activity for the calling Activity, and turns a picker
 * result back into a file-based Uri. The flow is: choosePic opens the picker, getImageUri resolves
 * the returned Intent, and that Uri goes to cropImg. Results arrive in the Activity's
 * onActivityResult under the request code supplied. Crop size and ratio come from PickParams,
 * which is held on one shared instance, so parameters set once stay in effect for later crops.
 */
package com.lc.solontechnologiesapp.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 选择照片，裁剪工具类
 *
 */
public class ChoosePicUtil {

    /**
     * Request codes for startActivityForResult; callers match them when results come back.
     */
    public static final int CHOOSE_BG_PICTURE_CODE = 1;
    public static final int CHOOSE_COVER_PICTURE_CODE = 2;
    public static final int CODE_CAMERA_CROP_1_1_REQUEST = 3;
    public static final int CODE_CAMERA_CROP_9_16_REQUEST = 4;

    private PickParams mPickParams;
    private static ChoosePicUtil mInstance;

    /**
     * Lazily created and not synchronized; every caller gets the same object and therefore the
     * same PickParams.
     */
    public static ChoosePicUtil getInstance() {
        if (mInstance == null)
            mInstance = new ChoosePicUtil();
        return mInstance;
    }

    /**
     * Setters return this so values can be chained; fields left unset crop to a 300 by 300 output
     * at a 1:1 ratio.
     */
    public static class PickParams {
        //剪切后的宽度
        private int outputX = 300;
        //剪切后的高度
        private int outputY = 300;
        //x比例
        private int aspectX = 1;
        //y比例
        private int aspectY = 1;

        public int getOutputX() {
            return outputX;
        }

        public PickParams setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public int getOutputY() {
            return outputY;
        }

        public PickParams setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public int getAspectX() {
            return aspectX;
        }

        public PickParams setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public int getAspectY() {
            return aspectY;
        }

        public PickParams setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }
    }


    /**
     * Stores the reference itself, so later edits to the same PickParams object change subsequent
     * crops.
     */
    public ChoosePicUtil buildPickParams(PickParams PickParams) {
        this.mPickParams = PickParams;
        return this;
    }

    /**
     * 裁剪图片
     *
     * @param uri          照片路径
     * @param picturePath  裁剪后的输出路径
     * @param pickPictCode 请求码
     */
    public void cropImg(Context activity, Uri uri, Uri picturePath, int pickPictCode) {
        // If no installed activity handles this action, startActivityForResult throws
        // ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //兼容Android 7.0权限相应问题
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //临时添加读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//是否是可以裁剪的
        // Falls back to the defaults when buildPickParams was never called.
        if (mPickParams == null) {
            mPickParams = new PickParams();
        }
        intent.putExtra("aspectX", mPickParams.aspectX);//放大缩小的比例关系
        intent.putExtra("aspectY", mPickParams.aspectY);
        intent.putExtra("outputX", mPickParams.outputX);//输出图片宽高
        intent.putExtra("outputY", mPickParams.outputY);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picturePath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        // A Context that is not an Activity launches nothing and reports no error.
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, pickPictCode);//启动带回调的activity
        }
    }

    /**
     * 从相册选择图片
     *
     * @param pickPictCode 请求码
     */
    public void choosePic(Context activity, int pickPictCode) {
        // Lets any app that can return an openable image stream answer; the chosen item comes back
        // as the result Intent's data.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (activity instanceof Activity)
            ((Activity) activity).startActivityForResult(intent, pickPictCode);
    }


    /**
     * 从相册返回的Intent获取图片Uri
     */
    public static Uri getImageUri(Context context, Intent intent) {
        // 4.4后，从相册选择图片，返回的Intent有些不一样
        String path = null;
        Uri uri = intent.getData(); // content://media/external/images/media/4037
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 1.判断URI scheme
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Media document ids have the form type:number; for example, image:4037 gives the
                // selection _id=4037 against external images.
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    path = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // The download document id is parsed as a long, so a non-numeric id throws
                    // NumberFormatException.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    path = getImagePath(context, contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = getImagePath(context, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }
        } else {
            // Before KitKat, the returned data Uri is queried directly.
            path = getImagePath(context, intent.getData(), null);
        }

        // path stays null when no branch matched or the query found no row, and new File(null)
        // then throws NullPointerException.
        File file = new File(path);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return FileProvider.getUriForFile(context, "io.liuliu.music.fileProvider", file);
        return Uri.fromFile(file);
    }

    private static String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        // A null projection returns all columns; only the first row is read.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndex gives -1 when the provider has no DATA column.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
