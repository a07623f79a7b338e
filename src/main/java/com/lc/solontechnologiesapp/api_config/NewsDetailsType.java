/*
 * Integer codes for news detail kinds: announcement 1, information 2, knowledge 3.
 */
package com.lc.solontechnologiesapp.api_config;

public class NewsDetailsType {
    public static final int ANNOUNCEMENT = 1;//公告
    public static final int INFORMATION = 2;//资讯
    public static final int KNOWLEDGE = 3;//知识

}
