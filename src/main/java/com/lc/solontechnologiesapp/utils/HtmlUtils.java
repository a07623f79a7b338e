package com.lc.solontechnologiesapp.utils;

/**
 * 富文本页面
 */
public class HtmlUtils {

    /**
     * Wraps an HTML fragment in a page that fits the screen width, images included.
     */
    public static String getNewContent(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%!important;width:100%!important;height:auto!important;}"
                + "body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>" + TextUtil.replaceEmpty(html) + "</body></html>";
    }
}
