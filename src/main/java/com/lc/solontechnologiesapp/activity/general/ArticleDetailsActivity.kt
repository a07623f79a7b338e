/*
 * Shows either an announcement with a collect toggle or an industry news item, chosen in onCreate
 * from the NEWS_DETAILS_TYPE extra, which defaults to announcement. Both paths start from the
 * "title" and "article_id" extras. The announcement path sends the id through detailsPost and
 * fills in the time, view count, optional picture, HTML body and collect state. The news path
 * sends it through newsDetailsPost and shows the author where the view count would be. The
 * title-bar button sends collectPost or unCollectPost depending on isCollect, and only a success
 * code changes that state through setCollect.
 */
package com.lc.solontechnologiesapp.activity.general

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.api.ApiConn
import com.lc.solontechnologiesapp.api.general.ArticleCancelCollectedPost
import com.lc.solontechnologiesapp.api.general.ArticleCollectedPost
import com.lc.solontechnologiesapp.api.general.ArticleDetailsPost
import com.lc.solontechnologiesapp.api.general.NewsDetailsPost
import com.lc.solontechnologiesapp.api_config.NewsDetailsType
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.base.BaseDataResult
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.configs.IntentKeys
import com.lc.solontechnologiesapp.httpresult.ArticleDetailsResult
import com.lc.solontechnologiesapp.httpresult.NewsDetailsResult
import com.lc.solontechnologiesapp.utils.HtmlUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.WebViewUtil
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_article_details.*

/**
 * 文章详情：an announcement ("article_id", with a collect toggle on the title bar), or an industry
 * news item when NEWS_DETAILS_TYPE is NewsDetailsType.INFORMATION.
 */
class ArticleDetailsActivity : BaseActivity() {
    // Read once in onCreate and reused by the details request and by both collect requests.
    private var article_id = ""
    // Decides which request onRightClick sends; it changes only through setCollect.
    private var isCollect = false

    private val detailsPost = ArticleDetailsPost(object : AsyCallBack<ArticleDetailsResult>() {
        override fun onSuccess(toast: String?, type: Int, result: ArticleDetailsResult) {
            // Any other code only shows the toast, so the layout keeps its initial contents.
            if (result.code == HttpCodes.SUCCESS) {
                result.data?.let {
                    article_time_tv.text = TextUtil.replaceEmpty(it.create_time)
                    article_view_num_tv.text = "浏览 " + TextUtil.replaceEmptyNumValue(it.view_num)
                    // The picture view is made visible only when a picture path comes back; with
                    // none it keeps its layout visibility.
                    if (!TextUtil.isNull(it.picurl)) {
                        article_img.visibility = View.VISIBLE
                        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(it.picurl), article_img)
                    }
                    WebViewUtil.loadWebString(webView, HtmlUtils.getNewContent(it.content))
                    // A value of 1 counts as collected; anything else, including a missing value,
                    // shows the uncollected label.
                    setCollect(it.is_collect == 1)
                }
            } else ToastUtils.showShort(toast)
        }
    })

    private val newsDetailsPost = NewsDetailsPost(object : AsyCallBack<NewsDetailsResult>() {
        override fun onSuccess(toast: String?, type: Int, result: NewsDetailsResult) {
            if (result.code == HttpCodes.SUCCESS) {
                result.data?.let {
                    // An empty title keeps the one taken from the intent.
                    if (!TextUtil.isNull(it.title)) article_title_tv.text = it.title
                    article_time_tv.text = TextUtil.replaceEmpty(it.create_time)
                    article_view_num_tv.text = TextUtil.replaceEmpty(it.author)
                    WebViewUtil.loadWebString(webView, HtmlUtils.getNewContent(it.web_content))
                }
            } else ToastUtils.showShort(toast)
        }
    })

    private val collectPost = ArticleCollectedPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            // The server message is shown whatever the code, but the label flips only on success,
            // so a failed collect leaves it at "收藏".
            ToastUtils.showShort(result.msg)
            if (result.code == HttpCodes.SUCCESS) setCollect(true)
        }
    })

    private val unCollectPost = ArticleCancelCollectedPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, result: BaseDataResult) {
            ToastUtils.showShort(result.msg)
            if (result.code == HttpCodes.SUCCESS) setCollect(false)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_details)
        val articleTitle = TextUtil.replaceEmpty(intent.getStringExtra("title"))
        setTitleName(articleTitle, R.color.text_black)
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)
        article_title_tv.text = articleTitle
        article_id = TextUtil.replaceEmpty(intent.getStringExtra("article_id"))
        // Without the extra, the announcement path runs.
        if (intent.getIntExtra(IntentKeys.NEWS_DETAILS_TYPE, NewsDetailsType.ANNOUNCEMENT) == NewsDetailsType.INFORMATION) {
            // For news, the id field carries the ApiConn.INFORMATION_DETAIL constant and the item
            // id goes in information_id; for announcements, the item id itself goes in id.
            newsDetailsPost.id = ApiConn.INFORMATION_DETAIL
            newsDetailsPost.information_id = article_id
            newsDetailsPost.execute(true)
        } else {
            // Shows "收藏" before the details arrive; the news path never sets a right-hand label.
            setCollect(false)
            detailsPost.id = article_id
            detailsPost.execute(true)
        }
    }

    private fun setCollect(collect: Boolean) {
        isCollect = collect
        setRightName(if (collect) "已收藏" else "收藏", R.color.text_black)
    }

    /**
     * The title-bar button collects the article, or takes it back out of the collection.
     */
    override fun onRightClick(view: View?) {
        if (isCollect) {
            unCollectPost.collect_id = article_id
            unCollectPost.execute(true)
        } else {
            collectPost.collect_id = article_id
            collectPost.execute(true)
        }
    }
}
