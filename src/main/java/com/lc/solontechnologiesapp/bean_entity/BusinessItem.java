/*
 * Serializable business location with order and list ids, title, morning and evening times,
 * address, hours, picture, distance and coordinates, all as strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class BusinessItem implements Serializable {

    public String orderid;

    public String business_list_id;

    public String title;

    public String morning;

    public String evening;

    public String address;

    public String create_time;

    public String hours;

    public String picurl;

    public String distance;

    public String lng;

    public String lat;
}
