package com.lc.solontechnologiesapp.utils;

import com.lc.solontechnologiesapp.api.ApiConn;

/**
 * H5 链接
 */
public class WebUtil {

    /**
     * Absolute URLs unchanged, others under ApiConn.WEB_URL, "" for an empty link.
     */
    public static String getRealUrl2(String url) {
        if (TextUtil.isNull(url)) return "";
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        return ApiConn.WEB_URL + (url.startsWith("/") ? url.substring(1) : url);
    }
}
