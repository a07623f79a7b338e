// Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.superplayer): what to play.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public String url;
    public String coverPictureUrl;
}
