// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): player events.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onAutoComplete(String url, Object... objects);
}
