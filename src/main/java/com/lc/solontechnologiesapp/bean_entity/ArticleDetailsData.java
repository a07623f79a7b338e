/*
 * Serializable article detail with creation time, intro, picture, view count text and content,
 * plus the collected flag.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class ArticleDetailsData implements Serializable {

    public String create_time;

    public String intro;

    public String picurl;

    public String view_num;

    public String content;

    /**
     * 是否收藏：1 已收藏
     */
    public int is_collect;
}
