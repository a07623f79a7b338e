/*
 * Response codes and JSON or header key names shared by network calls; every field is static but
 * not final.
 */
package com.lc.solontechnologiesapp.configs;

/**
 * 网络请求码
 */
public class HttpCodes {
    public static int FAIL = 400;//xx失败
    public static int SUCCESS = 200;//成功
    public static int REFUSE = 201;//拒绝
    public static int UN_LOGIN = 403;//未登录
    public static int TOKEN_FAIL = 401;//token失效（toke过期或者用户在其他设备登录）
    public static int UNAUTHORIZATION = 10000;//未授权

    //请求参数及返回参数匹配
    public static String CODE = "code";
    public static String MSG = "message";

    public static String TOKEN = "token";
    public static String TEST_TOKEN = "authorization";
    /**
     * Ends in a space, so prefixing a token abc gives "Bearer abc".
     */
    public static String TOKEN_TITLE = "Bearer ";

}
