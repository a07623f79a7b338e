/*
 * Holds one notice message with its id, title, creation time and icon picture address.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class MessageDataItem {
    //"notice_id":"8","title":"测试消息","create_time":"2022-07-21 20:10 :10","picurl":"消息的图标图片"
    public String notice_id;
    public String create_time;
    public String picurl;
    public String title;
}
