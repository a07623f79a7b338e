package com.lc.solontechnologiesapp.utils;

import com.lc.solontechnologiesapp.api.ApiConn;
import com.zcx.helper.http.Http;

/**
 * 图片地址
 */
public class ImageUtils {

    /**
     * Full URL of an image or video path: absolute URLs as they are, others under ApiConn.IMAGE_URL,
     * both through the server setting (Http.serverUrl); "" for an empty path.
     */
    public static String getImageUrl(String path) {
        if (TextUtil.isNull(path)) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return Http.serverUrl(path);
        return Http.serverUrl(ApiConn.IMAGE_URL + (path.startsWith("/") ? path.substring(1) : path));
    }

    /**
     * First frame of an OSS-hosted video as a jpg.
     */
    public static String getOssVideoSnapshot(String videoUrl) {
        if (TextUtil.isNull(videoUrl)) return "";
        return getImageUrl(videoUrl) + "?x-oss-process=video/snapshot,t_0,f_jpg";
    }
}
