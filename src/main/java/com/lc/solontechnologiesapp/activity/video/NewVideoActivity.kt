/*
 * Plays one video in a SuperPlayerView laid out in a window under a gradient title bar, and
 * restyles the page when the player enters or leaves full screen. onCreate sets up the title bar,
 * then initData resolves the "normal_params" extra through ImageUtils and setVideoPlay starts the
 * player and registers the activity as its callback. The player calls onStartFullScreenPlay and
 * onStopFullScreenPlay, which swap between the base title layout and bar_view, switch the page
 * background between black and white, and set dark or light status-bar mode. The lifecycle
 * overrides resume a started player and hide the system bars in full screen, pause it unless it is
 * floating, and release it on destroy.
 */
package com.lc.solontechnologiesapp.activity.video

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.jaeger.library.StatusBarUtil
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import kotlinx.android.synthetic.main.activity_new_video.*

class NewVideoActivity : BaseActivity(), SuperPlayerView.OnSuperPlayerViewCallback {
    // Empty until initData runs; an empty value keeps setVideoPlay from starting playback.
    private var video_url: String = ""
//窗口
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_video)
        setTitleNameColor(R.color.white)
        setTitleBackground(R.drawable.gradient_top_bar_bg)
        setLeftButtonImg(R.drawable.fan)
        setTitleName(R.string.empty_data)
        initData()
    }

    private fun initData() {
        // A missing extra reaches ImageUtils as the text "null", because toString is applied to
        // the nullable extra.
        video_url = ImageUtils.getImageUrl(intent.getStringExtra("normal_params").toString())
        setVideoPlay()
    }

    fun setVideoPlay(){
        // With no address, the callback is never registered, so the full-screen restyling below
        // never runs.
        if (TextUtils.isEmpty(video_url)){
            return
        }
        content_videoplayer.setVisibility(View.VISIBLE)
        val model = SuperPlayerModel()
        model.url = video_url
        content_videoplayer.playWithModel(model)
        content_videoplayer.setPlayerViewCallback(this)
    }
    override fun onStartFullScreenPlay() {
        // The views are looked up by id on each call; bar_view, base_title_layout and
        // details_video_layout must exist in the inflated layout, or these calls throw.
        val barView = findViewById<FrameLayout>(R.id.bar_view)
        barView.setVisibility(View.VISIBLE)
        val barLayout = findViewById<LinearLayout>(R.id.base_title_layout)
        barLayout.visibility = View.GONE
        val detailsLayout = findViewById<LinearLayout>(R.id.details_video_layout)
        detailsLayout.setBackgroundResource(R.color.black)
        // Dark mode and a black background go together, so the status bar over the dark
        // full-screen page is styled for a dark background.
        StatusBarUtil.setDarkMode(this)
        // Passing 0 as the alpha argument gives a status bar in the transparent colour with no
        // added shade.
        StatusBarUtil.setColor(this, resources.getColor(R.color.transparent), 0)
        Log.e("onStopFullScreenPlay","全屏")

    }

    // Undoes each step of onStartFullScreenPlay in the same order; any change to one of the two
    // methods needs the matching change in the other.
    override fun onStopFullScreenPlay() {
        val barView = findViewById<FrameLayout>(R.id.bar_view)
        barView.setVisibility(View.GONE)
        val barLayout = findViewById<LinearLayout>(R.id.base_title_layout)
        barLayout.visibility = View.VISIBLE
        val detailsLayout = findViewById<LinearLayout>(R.id.details_video_layout)
        detailsLayout.setBackgroundResource(R.color.white)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, resources.getColor(R.color.transparent), 0)
        Log.e("onStopFullScreenPlay","小屏")
    }

    // The other player events need no action on this screen.
    override fun onClickFloatCloseBtn() {
    }

    override fun onClickSmallReturnBtn() {
    }

    override fun onStartFloatWindowPlay() {
    }

    override fun onPlaying() {
    }

    override fun onPlayEnd() {
    }

    override fun onError(i: Int) {
    }

    override fun onShowCacheListClick() {
    }

    override fun onResume() {
        super.onResume()
        Log.e("视频详情","onResume")
        //如果播放器是暂停状态,重新进入界面就开始播放
        if (content_videoplayer.playerState === SuperPlayerDef.PlayerState.PLAYING ||
            content_videoplayer.playerState === SuperPlayerDef.PlayerState.PAUSE
        ) {
            // Only a player in the PLAYING or PAUSE state is resumed, and not while its VIP view
            // is shown.
            if (!content_videoplayer.isShowingVipView()) {
                content_videoplayer.onResume()
            }
            if (content_videoplayer.playerMode === SuperPlayerDef.PlayerMode.FLOAT) {
                // A floating player is returned to the page's window when the page comes back.
                content_videoplayer.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }
        if (content_videoplayer.playerMode === SuperPlayerDef.PlayerMode.FULLSCREEN) {
            // Returning early leaves the system bars unchanged when there is no decor view.
            val decorView = window.decorView ?: return
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                // For API 12 to 18 the navigation and status bars are hidden without the immersive
                // flag, which exists only from API 19.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
            } else if (Build.VERSION.SDK_INT >= 19) {
                // From API 19 the sticky immersive flag keeps both bars hidden, and they reappear
                // only briefly after a swipe.
                decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN or  // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
            }
        }
    }


    override fun onPause() {
        super.onPause()
        //暂停时没有进入悬浮状态再去暂停视频
        if (content_videoplayer.playerMode !== SuperPlayerDef.PlayerMode.FLOAT) {
            // A floating player keeps playing over other screens; otherwise playback pauses with
            // the page.
            content_videoplayer.onPause()
        }
    }

    override fun onDestroy() {
        // The player is released while the activity's views still exist, before the base class
        // finishes destroying it.
        content_videoplayer.release()
        super.onDestroy()
    }

}
