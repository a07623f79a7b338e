/*
 * Shared result fields: the server's "message" key maps to msg, alongside the numeric status code.
 */
package com.lc.solontechnologiesapp.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:请求结果基类
 */
public class BaseDataResult implements Serializable {
    @SerializedName("message")
    public String msg;
    public int code;
}
