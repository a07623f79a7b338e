/*
 * Holds a coordinate pair plus optional province, city, area, address and city code strings;
 * ClassifyFragment reloads its categories whenever one is posted.
 */
package com.lc.solontechnologiesapp.eventbus;

import com.lc.solontechnologiesapp.MyApplication;

/**
 * 用户首次使用定位服务 所触发的实体
 */

public class LatLng {

    public String lat;//纬度
    public String lng;//经度
    public String prov;//省
    public String city;//市
    public String area;//区
    public String address;//详细地址
    public String city_code;

    public LatLng(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public LatLng(String lat, String lng, String prov, String city, String area) {
        this.lat = lat;
        this.lng = lng;
        this.prov = prov;
        this.city = city;
        this.area = area;
    }

    public LatLng(String lat, String lng, String prov, String city, String area, String address) {
        this.lat = lat;
        this.lng = lng;
        this.prov = prov;
        this.city = city;
        this.area = area;
        this.address = address;
    }

    {
        // This initializer runs before every constructor body, so the lat and lng read from
        // preferences are then replaced by the constructor arguments.
        this.lat = MyApplication.basePreferences.readLat();
        this.lng = MyApplication.basePreferences.readLng();
    }
}
