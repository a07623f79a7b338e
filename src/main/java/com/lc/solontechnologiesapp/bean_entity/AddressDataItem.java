/*
 * Serializable address record that Gson fills from JSON, with three fields renamed from their JSON
 * keys and a delivery type that defaults to express.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressDataItem implements Serializable {

    @SerializedName("address_id")
    public String id;

    public String name;

    @SerializedName("phone")
    public String mobile;

    public String self_name;

    public String self_phone;

    public int is_default;

    @SerializedName("content")
    public String address;

    public String area_code;

    public String lng;

    public String lat;

    public String location;

    public String prov_code;

    public String province;

    public String city_code;

    public String city;

    public String area;

    public boolean isSelected;

    public int address_type;

    /**
     * Gson calls this no-argument constructor, so address_type stays 1 (ADDRESS_TYPE01) unless the
     * JSON carries its own value.
     */
    public AddressDataItem(){
        address_type = ADDRESS_TYPE01;
    }

    public static final int ADDRESS_TYPE01 = 1; //快递
    public static final int ADDRESS_TYPE02 = 2; //上门自提
}
