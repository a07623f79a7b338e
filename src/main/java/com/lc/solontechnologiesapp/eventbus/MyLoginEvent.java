/*
 * Carries a login status code, one of the static values 0, 1 or 2, plus an isClib flag.
 */
package com.lc.solontechnologiesapp.eventbus;

/**
 * des 登录操作后所触发的事件
 */


public class MyLoginEvent {
    //退出登录
    public static int LOGIN_QUIT = 0;
    //登录成功
    public static int LOGIN_SUCCESS = 1;
    //刷新我的数据
    public static int REFRESH_MINE_DATA=2;

    public int status;
    public boolean isClib=false;

    public MyLoginEvent(int status, boolean isClib) {
        this.status = status;
        this.isClib = isClib;
    }

    /**
     * Leaves isClib at its false default.
     */
    public MyLoginEvent(int status) {
        this.status = status;
    }

}
