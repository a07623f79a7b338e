// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager): the shared player; it acts on the
// player view that started playing last. Nothing is decoded or drawn.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player view when it starts. */
    public void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }

    public void start() {
        if (current != null) current.setPlaying(true);
    }

    public void pause() {
        if (current != null) current.setPlaying(false);
    }

    public void releaseMediaPlayer() {
        if (current != null) current.onVideoReset();
        current = null;
    }
}
