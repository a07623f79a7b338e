/*
 * Serializable goods entry with id, prices, title and picture, plus limited-time and special price
 * fields, the special activity id and a purchase limit.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class GoodItem implements Serializable {

    public String goods_id;

    public String saleprice;

    public String title;

    public String picurl;

    public String marketprice;

    public String limit_id;

    public String time_limit_price;//限时优惠价

    public String time_special_price;//特价

    public String special_id;//特价活动id

    public String limit_homenum;//限购数量

}
