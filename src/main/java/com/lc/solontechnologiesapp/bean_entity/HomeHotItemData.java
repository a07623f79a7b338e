/*
 * Plain entry pairing a news list id with its title.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class HomeHotItemData {

    public String newslist_id;

    public String title;
}
