/*
 * Goods comment whose nickname, avatar and star rating Gson reads from the keys nick_name, header
 * and grade, alongside content, attribute text, a picture list and a time.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentItem {

    public String goods_evaluate_id;

    @SerializedName("nick_name")
    public String nickname;

    @SerializedName("header")
    public String avatar;

    @SerializedName("grade")
    public int star;

    public String content;

    public String attr;

    public List<String> picarr;

    public String create_time;

    /**
     * Returns count items with content 名称0, 名称1 and so on; picarr and the other fields stay null.
     */
    public static List<CommentItem> getTestData(int count) {
        List<CommentItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CommentItem item = new CommentItem();
            item.content = "名称" + i;
            list.add(item);
        }
        return list;
    }
}
