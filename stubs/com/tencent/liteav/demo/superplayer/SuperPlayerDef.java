// Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.superplayer): player states and modes.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerState {PLAYING, PAUSE, END}

    public enum PlayerMode {WINDOW, FULLSCREEN, FLOAT}
}
