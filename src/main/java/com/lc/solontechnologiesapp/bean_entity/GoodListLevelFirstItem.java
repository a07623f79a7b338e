/*
 * Goods list row; Gson reads cover_url from picurl, and the other fields, including an integer
 * type, map by their own names.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

public class GoodListLevelFirstItem {

    public String record_goods_id;

    public String goods_id;

    public String drug_id;

    public int type;

    public String min_price;

    @SerializedName("picurl")
    public String cover_url;

    public String sale_num;

    public String saleprice;

    public String gyzz;

    public String marketprice;

    public String title;
}
