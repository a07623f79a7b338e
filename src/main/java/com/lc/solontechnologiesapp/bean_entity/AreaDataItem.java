/*
 * Area entry with id and name, a choice flag for the UI, and an integer type.
 */
package com.lc.solontechnologiesapp.bean_entity;

public class AreaDataItem {

    public String area_id;

    public String area_name;

    public boolean isChoose;

    public int type;
}
