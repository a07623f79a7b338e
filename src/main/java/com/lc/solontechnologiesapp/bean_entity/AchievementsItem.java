/*
 * Plain holder of six public string fields for one achievement entry, read and written directly.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class AchievementsItem {

    public String id;

    public String title;

    public String read;

    public String picurl;

    public String create_time;

    public String link;
}
