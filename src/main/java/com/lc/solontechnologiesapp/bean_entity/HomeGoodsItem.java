/*
 * Home goods entry; Gson reads cover_url from picurl, and reads price from saleprice or price
 * while writing it back as saleprice.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

public class HomeGoodsItem {

    /**
     * The other ids, the limited and special prices, sales, title, attribute, brand, type and
     * minimum buy count all map by name.
     */
    public String drug_id;

    public String goods_id;

    public String special_id;

    public String limit_id;

    public String limit_interval_id;

    @SerializedName(value = "picurl")
    public String cover_url;

    public String time_limit_price;//限时优惠价

    public String time_special_price;//特价

    public String sale_num;

    @SerializedName(value = "saleprice", alternate = {"price"})
    public String price;

    public String title;

    public String attr;

    public String brand_title;

    public int type;

    public String mini_buy_num;

}
