/*
 * Holds one record entry with its notice id, title, picture address and creation time.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class ScoreRecordItem {
    //"title":"我是标题","picurl":"我是图片","create_time":"2022-07-21 20:10:10","notice_id":"2"
    public String notice_id;
    public String title;
    public String picurl;
    public String create_time;
}
