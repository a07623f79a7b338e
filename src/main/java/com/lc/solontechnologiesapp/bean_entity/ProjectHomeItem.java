package com.lc.solontechnologiesapp.bean_entity;

/**
 * Fields mirror the sample JSON keys: id, title, picurl and link.
 */
public class ProjectHomeItem {


    /*
    * {
    "id": "1",
    "title": "我是标题",
    "picurl": "我是图片",
    "link": "https://www.baidu.com/"
},
    * */

    public String id;
    public String title;
    public String picurl;
    public String link;
}
