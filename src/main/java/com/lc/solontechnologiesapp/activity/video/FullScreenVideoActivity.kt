/*
 * Plays one video in a SuperPlayerView whose player-side screen-switch and back buttons are
 * hidden, under a transparent title bar. onCreate builds the screen, then initData resolves the
 * address and setVideoPlay hands it to the player and registers the activity as the player's
 * callback. The lifecycle overrides keep the player in step with the activity. onResume restarts a
 * started player and re-hides the system bars in full-screen mode, onPause pauses unless the
 * player is floating, and onDestroy releases it.
 */
package com.lc.solontechnologiesapp.activity.video

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.base.BaseActivity
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import kotlinx.android.synthetic.main.activity_full_screen_video.*

class FullScreenVideoActivity : BaseActivity(), SuperPlayerView.OnSuperPlayerViewCallback {
    // Stays empty until initData fills it; while empty, setVideoPlay starts nothing.
    private var video_url: String = ""
//全屏
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)
        setTitleNameColor(R.color.transparent)
        setTitleBackground(R.color.transparent)
        setLeftButtonImg(R.drawable.fan)
        setTitleName(R.string.empty_data)
        content_videoplayer.showOrHideScreenBtn(false)
        content_videoplayer.showOrHideBackBtn(false)
        // Must come after setContentView, because content_videoplayer is looked up in the inflated
        // layout.
        initData()
    }

    private fun initData() {
        // The address comes from the "normal_params" string extra; toString turns a missing extra
        // into the text "null" before ImageUtils sees it.
        video_url = ImageUtils.getImageUrl(intent.getStringExtra("normal_params").toString())
        setVideoPlay()
    }

    fun setVideoPlay(){
        // With no address, the player keeps the visibility the layout gives it and no callback is
        // registered.
        if (TextUtils.isEmpty(video_url)){
            return
        }
        content_videoplayer.setVisibility(View.VISIBLE)
        val model = SuperPlayerModel()
        model.url = video_url
        content_videoplayer.playWithModel(model)
        // The callback is registered only after playback has been requested, so events go to this
        // activity only when a video was started.
        content_videoplayer.setPlayerViewCallback(this)
    }
    // Full-screen changes only log here; unlike NewVideoActivity, no bars or backgrounds are
    // switched.
    override fun onStartFullScreenPlay() {
        Log.e("onStopFullScreenPlay","全屏")

    }

    override fun onStopFullScreenPlay() {
         Log.e("onStopFullScreenPlay","小屏")
    }

    // The remaining player events are received but need no action on this screen.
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
            // Resumes only when the player is PLAYING or PAUSE, so a player that never got a video
            // is left alone, and never while the VIP view is showing.
            if (!content_videoplayer.isShowingVipView()) {
                content_videoplayer.onResume()
            }
            // A player left in float mode is brought back into the page's window.
            if (content_videoplayer.playerMode === SuperPlayerDef.PlayerMode.FLOAT) {
                content_videoplayer.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }
        if (content_videoplayer.playerMode === SuperPlayerDef.PlayerMode.FULLSCREEN) {
            // Without a decor view there is nothing to hide, so the method ends here.
            val decorView = window.decorView ?: return
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.GONE)
            } else if (Build.VERSION.SDK_INT >= 19) {
                // From API 19 the sticky immersive flag keeps the navigation and status bars
                // hidden, and a swipe shows them only briefly.
                decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // hide nav bar
                            View.SYSTEM_UI_FLAG_FULLSCREEN or  // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
            }
        }
    }


    // In float mode the player keeps running while the activity is paused; in any other mode it is
    // paused with the page.
    override fun onPause() {
        super.onPause()
        //暂停时没有进入悬浮状态再去暂停视频
        if (content_videoplayer.playerMode !== SuperPlayerDef.PlayerMode.FLOAT) {
            content_videoplayer.onPause()
        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy runs.
        content_videoplayer.release()
        super.onDestroy()
    }

}
