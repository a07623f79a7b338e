package com.lc.solontechnologiesapp.interfaces;

/**
 * Success hands back the tag given for the upload; failure passes nothing at all.
 */
public interface OnUpLoadListener {
    /**
     * @param fileUrl 视频或图片在服务器上的路径
     * @param tag     自定义 用来区分多个视频、图片
     */
    void onSuccess(String fileUrl, String tag);

    /**
     * 上传失败
     */
    void onFailure();
}
