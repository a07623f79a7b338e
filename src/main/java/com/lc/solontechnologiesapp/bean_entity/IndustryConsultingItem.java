/*
 * Serializable news entry; Gson reads picurl from the picture key, and id, title, time and author
 * by their own names.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IndustryConsultingItem implements Serializable {

    public String information_id;

    public String title;

    @SerializedName("picture")
    public String picurl;

    public String create_time;

    public String author;
}
