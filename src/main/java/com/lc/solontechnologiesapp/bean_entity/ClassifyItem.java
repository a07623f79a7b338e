/*
 * Category node with ids, title, images, a count, a selection flag and nested children, plus
 * helpers that build selectable lists.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItem {

    public String id;

    public String title;

    public String picurl;

    public String parentid;

    public String banner;

    public String icon;

    public String count;

    public boolean isSelect;

    public List<ClassifyItem> children;

    public String information_cate_id;//资讯分类

    public String knowledge_cate_id;//学习中心分类

    public String goods_type_id;

    /**
     * Returns count items titled 分类0, 分类1 and so on, with only the first one selected; a count of
     * zero gives an empty list.
     */
    public static ArrayList<ClassifyItem> getTestData(int count){
        ArrayList<ClassifyItem> list = new ArrayList<>();

        for (int i = 0; i < count; i++){
            ClassifyItem item = new ClassifyItem();
            item.title = "分类" + i;
            item.isSelect = i == 0;
            list.add(item);
        }
        return list;
    }


    /**
     * Returns a new list that starts with a fresh selected item titled 全部, followed by every item
     * of list, so three inputs give four entries; the input list is left unchanged and its items
     * keep their own isSelect.
     */
    public static ArrayList<ClassifyItem> getAllTypeData(ArrayList<ClassifyItem> list){
        ArrayList<ClassifyItem> reList = new ArrayList<>();
        ClassifyItem item = new ClassifyItem();
        item.title = "全部";
        item.isSelect = true;
        reList.add(item);
        reList.addAll(list);
        return reList;
    }
}
