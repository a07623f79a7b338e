/*
 * Entry with id, title, picture, creation time and a list of thumbnail URLs.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.util.ArrayList;
import java.util.List;

public class AmountOfCostItem {

    public String notice_id;

    public String title;

    public String picurl;

    public String create_time;

    public List<String> thumb;

    /**
     * thumb starts as an empty list so callers can add to it without a null check.
     */
    public AmountOfCostItem(){
        thumb = new ArrayList<>();
    }

    /**
     * Returns a new list of count copies of one fixed URL string; a count of zero or less gives an
     * empty list.
     */
    public List<String> getTestData(int count){
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++){
            list.add("https://cdn.example/image/20220816/1660620294156943.jpg");
        }
        return list;
    }
}
