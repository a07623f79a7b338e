/*
 * Goods card with ids, banner pictures, a list of header entries, prices, counts, title and
 * picture, plus two list builders.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.lc.solontechnologiesapp.configs.TestData;

import java.util.ArrayList;
import java.util.List;

public class HomeDoughItem {

    public String goods_id;

    public String pink_id;

    public List<BannerItem> picarr;

    public List<PinkHeaderItem> now_pink_header;

    public String time_pink_price;

    public String title;

    public String picurl;

    public String now_pink_count;

    public String marketprice;

    public String done_pink_count;

    /**
     * Returns count items that all share one title; every other field stays null.
     */
    public static ArrayList<HomeDoughItem> getTestData(int count){
        ArrayList<HomeDoughItem> list = new ArrayList<>();

        for (int i = 0; i < count; i++){
            HomeDoughItem item = new HomeDoughItem();
            item.title = "标题了呢";
            list.add(item);
        }
        return list;
    }

    /**
     * Returns count copies of TestData.img_url; a count of zero gives an empty list.
     */
    public static ArrayList<String> getTestImgData(int count){
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < count; i++){
            list.add(TestData.img_url);
        }
        return list;
    }
}
