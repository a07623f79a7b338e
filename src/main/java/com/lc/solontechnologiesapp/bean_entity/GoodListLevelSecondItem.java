/*
 * Goods row with id, title, attribute, brand, cover, price, sales, stock, minimum buy count,
 * freight flag, express details, dispatch note, expiry and type.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class GoodListLevelSecondItem {

    public String goods_id;

    public String title;

    public String attr;

    public String brand_title;

    public String cover_url;

    public String price;

    public String sale_num;

    public String stock;

    public String mini_buy_num;

    public int is_freight;

    public String express_type;

    public String express_money;

    public String send_after_order;

    public String expire_date;

    public int type;

}
