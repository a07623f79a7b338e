/*
 * Plays one video and shows its title and an intro page, using the video_id and title taken from
 * the launching intent. onCreate sets up the title bar, then initData sends detailsPost with the
 * id. Its success callback stores the url, title and intro, starts playback through setVideoPlay,
 * and loads the intro page into the WebView. The activity also serves as the player's callback,
 * switching the status bar and title bar between full-screen and windowed layouts, and as the
 * share listener, which toasts the share result. The lifecycle methods forward resume, pause and
 * release to the player.
 */
package com.lc.solontechnologiesapp.activity.video

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ToastUtils
import com.jaeger.library.StatusBarUtil
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.adapter.basequick.SectionListAdapter
import com.lc.solontechnologiesapp.api.general.VideoFirstDetailsPost
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.ShareDialog
import com.lc.solontechnologiesapp.httpresult.VideoFirstDetailsResult
import com.lc.solontechnologiesapp.utils.ConverUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.PropertyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.utils.WebUtil
import com.lc.solontechnologiesapp.utils.WebViewUtil
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http
import kotlinx.android.synthetic.main.activity_video_details_layout.*

import java.util.HashMap

class
VideoFirstDetailsActivity : BaseActivity(), SuperPlayerView.OnSuperPlayerViewCallback, PlatformActionListener {
    //视频详情

    lateinit var listAdapter: SectionListAdapter
    // Read from the intent in onCreate and used as knowledge_id in the details request, the share
    // link and the intro page address.
    private var video_id: String = ""

    // Assigned from the details response; setVideoPlay reads it, so it must be set before that
    // call.
    private var video_url: String = ""

    // Stays empty until the details response arrives, so sharing before then sends an empty title.
    private var video_title: String = ""

    private var video_intro: String = ""

    // A new dialog is built on every share tap.
    private var shareDialog: ShareDialog? = null

    private var title:String = ""

    override fun onRestart() {
        super.onRestart()
        Log.e("视频详情","onRestart")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_details_layout)
        Log.e("视频详情","onCreate")
        title = intent.getStringExtra("title").toString()
        setTitleName(title, R.color.text_black)//标题文字
        setTitleBackground(R.color.white)
        setLeftButtonImg(R.mipmap.icon_base_title_back)//返回按钮
        setRightImg2(R.drawable.share_icon_black)

        // toString on a missing extra yields the text "null" rather than an empty string.
        video_id = intent.getStringExtra("video_id").toString()
        initView()
        WebViewUtil.setBackgroundNull(this,webView)
        initData()
    }

    // Builds the share link from video_id and registers this activity as the listener, so
    // onComplete, onError and onCancel report the share result.
    override fun onRightClick2(v: View?) {
        super.onRightClick(v)
       val url = "http://video-service.example/index/knowledge/share_detail.html?knowledge_id="+video_id
        val title = video_title
        shareDialog = object : ShareDialog(this, url, "", title, "") {

        }
        shareDialog?.setPlatformActionListener(this)
        // Shows the dialog only when it is not already on screen.
        if (shareDialog != null && !shareDialog!!.isShowing) {
            shareDialog?.show()
        }
    }


    // Builds the intro page address from video_id, passes it through WebUtil.getRealUrl2 and
    // Http.serverUrl, and loads the result into the WebView.
    private fun loadWebString(url: String) {
        webView.loadUrl(Http.serverUrl(WebUtil.getRealUrl2("http://video-service.example/interfaces/Knowledge/info_view?knowledge_id=$video_id")))
    }

    // knowledge_id must be set before execute because the request reads it when sent.
    fun initData(){
        detailsPost.knowledge_id = video_id
        detailsPost.execute(true)
    }

    fun testData(){
        video_url = "http://media.example/tempdir/20220804/5b373bd961432972c11b2552d2fc91e7.MP4"
        setVideoPlay()
    }

    // bar_view is sized to the status bar height but stays hidden until onStartFullScreenPlay
    // shows it.
    private fun initView() {
        ConverUtils.setStatusBarHeight(bar_view,PropertyUtils.getStatusBarHeight(this))
        bar_view.visibility = View.GONE
        content_videoplayer.showOrHideBackBtn(false)
        content_videoplayer.visibility = View.GONE
    }

    private val detailsPost: VideoFirstDetailsPost = //请求视频详情
        VideoFirstDetailsPost(object : AsyCallBack<VideoFirstDetailsResult>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(
                toast: String,
                type: Int,
                result: VideoFirstDetailsResult
            ) {
                // Any other code only shows the server's toast and leaves the screen unchanged.
                if (result.code == HttpCodes.SUCCESS) {
                    // When data is null, nothing is updated.
                    result.data?.let {
                        video_url = it.url
                        setVideoPlay()
                        video_title = TextUtil.replaceEmpty(it.title)
                        video_details_title_tv.setText(TextUtil.replaceEmpty(it.title))
                        video_intro = TextUtil.replaceEmpty2(it.intro)
                        loadWebString(TextUtil.replaceEmpty2(it.intro))
                    }
                } else ToastUtils.showLong(toast)
            }

            override fun onEnd(toast: String, type: Int) {
            }
        })

    // Builds a fresh model on each call. The cover picture address is derived from the same
    // video_url by ImageUtils.
    fun setVideoPlay(){
        val playerModel: SuperPlayerModel  = SuperPlayerModel()
        playerModel.url = video_url
        playerModel.coverPictureUrl = ImageUtils.getOssVideoSnapshot(video_url)
        content_videoplayer.playWithModel(playerModel)
        content_videoplayer.setPlayerViewCallback(this)
    }

    // Works like initData, but it forwards the caller's is_show and type to the request.
    private fun getListData(is_show: Boolean, type: Int) {
        detailsPost.knowledge_id = video_id
        detailsPost.execute(is_show, type)
    }

    // In full screen, bar_view fills the status bar area, the title bar is hidden, the layout
    // turns black and the status bar switches to dark mode.
    override fun onStartFullScreenPlay() {
        //全屏
        bar_view.visibility = View.VISIBLE
        base_title_layout.visibility = View.GONE
        details_video_layout.setBackgroundResource(R.color.black)

        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColor(this, resources.getColor(R.color.transparent), 0)
        Log.e("onStopFullScreenPlay", "全屏")
    }

    // Reverses onStartFullScreenPlay: hides bar_view, shows the title bar, restores the normal
    // background and sets light mode.
    override fun onStopFullScreenPlay() {
        //小屏
        bar_view.visibility = View.GONE
        base_title_layout.visibility = View.VISIBLE
        details_video_layout.setBackgroundResource(R.color.back_ground)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, resources.getColor(R.color.transparent), 0)
        Log.e("onStopFullScreenPlay", "小屏")
    }

    override fun onClickFloatCloseBtn() {

    }

    override fun onClickSmallReturnBtn() {

    }

    override fun onStartFloatWindowPlay() {

    }

    override fun onShowCacheListClick() {

    }

    // Share callbacks from the dialog registered in onRightClick2; each one shows a short toast.
    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
        ToastUtils.showShort("分享成功")
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        ToastUtils.showShort("分享失败")
    }

    override fun onCancel(p0: Platform?, p1: Int) {
        ToastUtils.showShort("分享取消")
    }

    override fun onPlayEnd() {

    }

    override fun onError(code: Int) {

    }

    override fun onPlaying() {

    }

    override fun onResume() {
        super.onResume()
        Log.e("视频详情","onResume")
        // Only a player that was playing or paused gets resumed. The player is not resumed while
        // its VIP view is showing, and a floating player is switched back to window mode.
        if (content_videoplayer.playerState == SuperPlayerDef.PlayerState.PLAYING
            || content_videoplayer.playerState == SuperPlayerDef.PlayerState.PAUSE) {
            if (!content_videoplayer.isShowingVipView) {
                content_videoplayer.onResume()
            }
            if (content_videoplayer.playerMode === SuperPlayerDef.PlayerMode.FLOAT) {
                content_videoplayer.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }

        // optional 重新进入时继续全屏
        if (content_videoplayer.playerMode === SuperPlayerDef.PlayerMode.FULLSCREEN) {
            // A null decor view ends onResume here.
            val decorView = window.decorView ?: return
            // API 12 to 18 gets plain fullscreen and hide-navigation flags, while 19 and above
            // also adds immersive sticky mode.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else if (Build.VERSION.SDK_INT >= 19) {
                val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                decorView.systemUiVisibility = uiOptions
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A player in float mode is not paused, so it keeps playing while the activity is in the
        // background.
        if (content_videoplayer.playerMode !== SuperPlayerDef.PlayerMode.FLOAT) {
            content_videoplayer.onPause()
        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy tears down the activity.
        content_videoplayer.release()
        super.onDestroy()
    }
}
