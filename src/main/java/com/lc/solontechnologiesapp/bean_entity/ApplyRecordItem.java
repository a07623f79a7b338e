/*
 * Plain record with notice id, title, picture URL and creation time strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class ApplyRecordItem {

    public String notice_id;

    public String title;

    public String picurl;

    public String create_time;
}
