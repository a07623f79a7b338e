/*
 * Purpose codes for verification-code requests, one per flow named in its comment; the fields are
 * static but not final.
 */
package com.lc.solontechnologiesapp.configs;

public class MsgCodeType {
    public static String MSG_LOGIN = "1";//登录使用
    public static String FORGET_PSD = "2";//找回密码使用
    public static String OLD_PHONE = "3";// 原手机号验证准备更换
    public static String CHANGE_PHONE = "4";//更换的新手机号
    public static String CHANGE_BIND = "5";//手机号验证准备
    public static String REGISTER = "6";//注册
    public static String FORGET_PAY_PSD = "";//支付密码获取验证码

}
