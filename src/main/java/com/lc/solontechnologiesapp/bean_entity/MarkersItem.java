/*
 * Holds one announcement entry with its id, title, author, creation time and picture address.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class MarkersItem implements Serializable {
    //"title":"我是标题","author":"作者","create_time":"2022-07-21 20:10:10","picurl":"我是图片"
    public String announcement_id;
    public String title;
    public String author;
    public String create_time;
    public String picurl;
}
