/*
 * Shows an about screen: the header title, the app name with its version, and a WebView set up for
 * static pages. The two WebView callbacks share the loadError flag. onReceivedTitle sets it from
 * the page title. onPageFinished reads it to either re-enable the view or hide it. loadWeb
 * rewrites fixed image sizes before loading an HTML fragment into the same WebView.
 */
package com.lc.solontechnologiesapp.activity.general

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity
import com.zcx.helper.util.UtilApp

import kotlinx.android.synthetic.main.activity_about_us_layout.*

class AboutUsActivity : BaseActivity() {
    // Set by onReceivedTitle when the page title contains "error" in any letter case, and read by
    // onPageFinished to decide whether the page stays visible.
    var loadError = false
    var weburl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us_layout)
        initView()
    }

    private fun initView() {
        setTitleName("关于我们", R.color.white)

        // Shows the app name string followed by " v." and the version name from UtilApp.
        app_version_tv.text = context.resources.getString(R.string.app_name)+" v."+ UtilApp.versionName()

        about_webview!!.isVerticalScrollBarEnabled = false
        about_webview!!.isHorizontalScrollBarEnabled = false
        val webSettings = about_webview.settings
        webSettings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // With LOAD_NO_CACHE, pages are always fetched fresh instead of being served from the
        // WebView cache.
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.useWideViewPort = true //将图片调整到适合webview的大小
        webSettings?.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings?.displayZoomControls = true//显示缩放按钮
        webSettings.javaScriptEnabled = false
        webSettings.domStorageEnabled = true
        webSettings?.allowFileAccess = true //设置可以访问文件
        webSettings.builtInZoomControls = false //不使用内置缩放控件
        webSettings?.setSupportZoom(false) //设置不支持缩放
        webSettings?.setAppCacheEnabled(false)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS


        about_webview.webViewClient = object : WebViewClient() {
            // Every link is loaded inside this same WebView, and returning true tells the WebView
            // the navigation has been handled here.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //使用WebView加载显示url
                Log.e("shouldOverng: ", url)
                view.loadUrl(url)
                //返回true
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The view is disabled while a page loads, and onPageFinished decides whether to
                // enable it again.
                about_webview.isEnabled = false
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Turns off network-image blocking so remote images on the finished page are
                // fetched.
                about_webview!!.getSettings().setBlockNetworkImage(false);
                if (!loadError) {
                    about_webview!!.isEnabled = true
                } else {
                    about_webview!!.isEnabled= false
                    about_webview!!.visibility= View.GONE
                }

            }

            // On a load error the WebView is removed from the layout.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                about_webview!!.visibility= View.GONE
            }
        }
        about_webview.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView, title: String) {
                if (!TextUtils.isEmpty(title)) {
                    // A title such as "404 Error" lowercases to contain "error", so loadError
                    // becomes true; an empty or null title resets it to false.
                    if (title.toLowerCase().contains("error")) {
                        loadError = true
                    } else {
                        loadError = false
                    }
                } else {
                    loadError = false
                }
            }
        }
    }

    // Worked example: width="640" becomes width="100%" and height="480" becomes height="auto".
    // Only all-digit values are matched, so width="50%" is left as it is. The result loads with no
    // base URL.
    private fun loadWeb(msg: String) {
        // Html.fromHtml turns escaped markup such as &lt;img&gt; back into tags. Raw tags already
        // in msg would be stripped to text instead.
        var data = Html.fromHtml(msg).toString()
        //将width设置为100%
        data = data.replace(Regex("width=\"\\d+\""), "width=\"100%\"")
        //将高度设置为auto
        data = data.replace(Regex("height=\"\\d+\""), "height=\"auto\"")


        about_webview!!.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
    }
}
