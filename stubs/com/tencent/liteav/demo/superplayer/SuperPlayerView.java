// Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.superplayer.SuperPlayerView): holds the
// model, play state and window mode, and tells the callback of full-screen changes; decodes and draws nothing.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaying();

        void onPlayEnd();

        void onError(int code);

        void onShowCacheListClick();
    }

    private SuperPlayerModel model;
    private OnSuperPlayerViewCallback callback;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private boolean showScreenBtn = true, showBackBtn = true;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only records the model and sets the state to PLAYING at once; nothing is loaded from url.
     * This stub never fires onPlaying, onPlayEnd or onError, while the real view reports playback
     * through them.
     */
    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        state = SuperPlayerDef.PlayerState.PLAYING;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    /** No paid-preview overlay here. */
    public boolean isShowingVipView() {
        return false;
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) state = SuperPlayerDef.PlayerState.PLAYING;
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) state = SuperPlayerDef.PlayerState.PAUSE;
    }

    public void release() {
        state = SuperPlayerDef.PlayerState.END;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        SuperPlayerDef.PlayerMode old = mode;
        mode = playerMode;
        if (callback == null || old == playerMode) return;
        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) callback.onStartFullScreenPlay();
        else if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) callback.onStopFullScreenPlay();
    }

    public void showOrHideScreenBtn(boolean show) {
        showScreenBtn = show;
    }

    public void showOrHideBackBtn(boolean show) {
        showBackBtn = show;
    }
}
