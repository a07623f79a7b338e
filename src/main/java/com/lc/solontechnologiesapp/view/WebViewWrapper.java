/*
 * Stacks a full-size WebView under a horizontal progress bar 3 dp tall. The WebViewClient shows
 * the bar when a page starts, if visibleProgress allows it, and hides it when the page finishes.
 * Between those, the WebChromeClient feeds it the load progress. goBack, onResume and onPause
 * forward to the WebView, so the host screen has to call the last two from its own lifecycle.
 */
package com.lc.solontechnologiesapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar on top; the page follows the screen's onResume/onPause.
 */
public class WebViewWrapper extends FrameLayout {

    private final WebView webView;
    private final ProgressBar progressBar;
    private boolean visibleProgress = true;

    public WebViewWrapper(Context context) {
        this(context, null);
    }

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 matches the 0–100 range that onProgressChanged reports, so newProgress goes
        // in unchanged.
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(visibleProgress ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        // The bar is added after the page, so it draws on top of it.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Converts 3 dp to pixels and truncates, e.g. density 2.75 gives (int) 8.25 = 8 px.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
    }

    public void setVisibleProgress(boolean visible) {
        visibleProgress = visible;
        // Turning it off also hides a bar already showing mid-load. Turning it on has no effect
        // until the next onPageStarted.
        if (!visible) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Steps back in the page history if it can.
     *
     * @return true when there was nothing to go back to, so the screen may be left
     */
    public boolean goBack() {
        // The result is the inverse of canGoBack: false means a history step was taken and the
        // back press is used up.
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }
}
