/*
 * Holds one cart group keyed by goods, with its child cart lines and its selection and expansion
 * flags.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCarItem implements Serializable {
    public String goods_id;
    public String picurl;
    public String title;

    public List<MyCarChildItem> children;

    public boolean isSelected = false;
    public boolean isOpened = false;

    /**
     * Every created item gets the same children list reference, so a change to one item's children
     * is seen by all of them.
     */
    public static List<MyCarItem> getTestData(int count, List<MyCarChildItem> list) {
        List<MyCarItem> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MyCarItem dataItem = new MyCarItem();
            dataItem.children = list;
            dataList.add(dataItem);
        }
        return dataList;
    }

}
