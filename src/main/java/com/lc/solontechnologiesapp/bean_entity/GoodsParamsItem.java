/*
 * Title and value pair, with the value read from the JSON key val, plus a helper that joins a list
 * of pairs into one line.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;
import com.lc.solontechnologiesapp.utils.TextUtil;

import java.util.List;

public class GoodsParamsItem {
    public String title;

    @SerializedName("val")
    public String value;


    /**
     * Each pair becomes the title, a full-width colon, the value and two tabs, with both parts
     * first passed through TextUtil.replaceEmpty2; two pairs give title1：value1, two tabs,
     * title2：value2, two tabs, and a null list gives an empty string.
     */
    public static String getStringByList(List<GoodsParamsItem> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return sb.toString();
        }
        for (int i = 0; i < list.size(); i++) {
            GoodsParamsItem item = list.get(i);
            String type = TextUtil.replaceEmpty2(item.title);
            String value = TextUtil.replaceEmpty2(item.value);
            sb.append(type);
            sb.append("：");
            sb.append(value);
            sb.append("\t\t");
        }
        return sb.toString();
    }
}
