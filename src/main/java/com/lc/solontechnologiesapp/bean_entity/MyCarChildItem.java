/*
 * Holds one cart line, with static helpers that trim a list, mark lines selected and test whether
 * all lines are selected. The helpers return new lists that hold the same item objects, so a flag
 * change shows through every list sharing them.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCarChildItem implements Serializable {
    public String cart_id;
    public String picurl;

    public String title;
    public String attr;
    public String price;
    public String attr_id;

    /**
     * Gson reads and writes this field under the JSON name "number".
     */
    @SerializedName("number")
    public String goods_num = "";
    public String attr_detail;
    public String goods_id;

    public boolean isSelected = false;


    /**
     * Copies at most count items from the front of list. A null list or a count of 0 gives an
     * empty list, and count 5 on a 3-item list gives all 3.
     */
    public static List<MyCarChildItem> getRealDataByCount(int count, List<MyCarChildItem> list) {
        List<MyCarChildItem> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (list != null && list.size() > i) {
                dataList.add(list.get(i));
            }
        }
        return dataList;
    }

    /**
     * When isSelect is true, each item's flag is set in place; false leaves existing flags
     * untouched rather than clearing them. A null oldList throws.
     */
    public static List<MyCarChildItem> getRealDataBySelect(List<MyCarChildItem> oldList, boolean isSelect) {
        List<MyCarChildItem> dataList = new ArrayList<>();
        for (int i = 0; i < oldList.size(); i++) {
            MyCarChildItem dataItem = oldList.get(i);
            if (isSelect) {
                dataItem.isSelected = true;
            }
            dataList.add(dataItem);
        }
        return dataList;
    }

    /**
     * Returns false at the first unselected item and true otherwise, including for an empty list.
     */
    public static boolean isSelectAll(List<MyCarChildItem> list) {
        boolean isSelectAll = true;
        for (int i = 0; i < list.size(); i++) {
            MyCarChildItem dataItem = list.get(i);
            if (!dataItem.isSelected) {
                isSelectAll = false;
                break;
            }
        }

        return isSelectAll;
    }
}
