/*
 * Serializable article list entry with id, title, picture, creation time and view count.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleItem implements Serializable {

    public String id;

    public String title;

    public String picurl;

    public String create_time;

    public String view_num;


    /**
     * Returns count new items titled title0, title1 and so on; all other fields stay null.
     */
    public static List<ArticleItem> getTestData(int count){
        List<ArticleItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++){
            ArticleItem item = new ArticleItem();
            item.title = "title" + i;
            list.add(item);
        }
        return list;
    }
}
