// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): VideoAllCallBack with empty methods to override.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onAutoComplete(String url, Object... objects) {
    }
}
