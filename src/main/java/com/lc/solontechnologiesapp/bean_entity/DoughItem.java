/*
 * Plain entry with id, title, picture, link, price and count strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class DoughItem {

    public String id;

    public String title;

    public String picurl;

    public String link;

    public String time_pink_price;

    public String done_pink_count;
}
