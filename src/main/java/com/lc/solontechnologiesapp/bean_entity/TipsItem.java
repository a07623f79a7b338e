/*
 * Holds one tip article's classify id, title and avatar, all starting as empty strings, so unset
 * fields read as empty rather than null.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class TipsItem implements Serializable {
    //"article_id":"17","title":"我是标题","avatar":"xxx","article_classify_id":"1"

    public String article_classify_id;
    public String title;
    public String avatar;

    public TipsItem() {
        this.article_classify_id = "";
        this.title = "";
        this.avatar = "";
    }
}
