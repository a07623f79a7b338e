package com.lc.solontechnologiesapp.pay;

import com.lc.solontechnologiesapp.MyApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * <p>微信小程序支付工具</p>
 **/
public class WechatMiniPayUtils {
    /**
     * @param userName 小程序原始 id.
     * @param path     拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
     */
    public static void presentToMiniProgram(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Hard-coded program type value; change it here to open a different version of the mini
        // program.
        req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
        // Uses the shared MyApplication.iwxapi, which must be set before this is called.
        MyApplication.iwxapi.sendReq(req);
    }
}
