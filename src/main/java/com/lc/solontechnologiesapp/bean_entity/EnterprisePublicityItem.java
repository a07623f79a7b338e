/*
 * Plain entry with id, title, picture URL, creation time and video strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class EnterprisePublicityItem {

    public String id;

    public String title;

    public String picurl;

    public String create_time;

    public String video;
}
