/*
 * String ids of server articles, one constant per agreement or process page named in its comment;
 * the numbers do not follow the order of the constants.
 */
package com.lc.solontechnologiesapp.configs;

public class ArticleIds {
    /*注册协议*/
    public static final String URL01 = "26";
    /*隐私协议*/
    public static final String URL02 = "33";
    /*投诉流程*/
    public static final String URL03 = "25";
    /*国务院、国家药监局和各省市药监局官方网站*/
    public static final String URL04 = "29";
    /*执业药师在线注册流程*/
    public static final String URL05 = "30";
    /*平台注册流程*/
    public static final String URL06 = "31";
    /*用户登录（注册）流程图*/
    public static final String URL07 = "34";


}
