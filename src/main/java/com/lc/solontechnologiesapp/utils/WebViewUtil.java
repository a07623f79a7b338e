package com.lc.solontechnologiesapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 设置与加载
 */
public class WebViewUtil {

    /**
     * JavaScript and DOM storage on, page fitted to the width, no zoom, links open in the view.
     */
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Shows an HTML string.
     */
    public static void loadWebString(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, TextUtil.replaceEmpty(html), "text/html", "utf-8", null);
    }

    /**
     * Transparent background, so the page shows the layout behind it.
     */
    public static void setBackgroundNull(Context context, WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }
    }
}
