/*
 * Opens a URL in a WebView under the title bar. launchActivity packs the title and URL into
 * extras, and onCreate reads them back, sets up the WebView and loads the URL after passing it
 * through Http.serverUrl.
 */
package com.lc.solontechnologiesapp.activity.general

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.IntentKeys
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.WebViewUtil
import com.zcx.helper.http.Http
import kotlinx.android.synthetic.main.activity_html.*

/**
 * 网页：the given URL under the title bar. Back steps back in the page history first.
 */
open class HtmlActivity : BaseActivity() {

    companion object {
        /**
         * An empty title shows the page's own title.
         */
        @JvmStatic
        fun launchActivity(context: Context?, title: String?, url: String?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, HtmlActivity::class.java)
                .putExtra(IntentKeys.WEB_TITLE, title)
                .putExtra(IntentKeys.WEB_URL, url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html)
        val webTitle = intent.getStringExtra(IntentKeys.WEB_TITLE)
        setTitleName(webTitle, R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        WebViewUtil.initWebView(webView)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                // Runs for every page title received, so with no title extra the bar follows
                // navigation inside the page.
                if (TextUtil.isNull(webTitle)) setTitleName(pageTitle)
            }
        }
        webView.loadUrl(Http.serverUrl(TextUtil.replaceEmpty(intent.getStringExtra(IntentKeys.WEB_URL))))
    }

    override fun onBackPressed() {
        // The screen closes only when the WebView has no history left.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
