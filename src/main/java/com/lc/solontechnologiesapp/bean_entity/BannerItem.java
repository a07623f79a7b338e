/*
 * Serializable banner with an image URL, a type, a video URL, linked ids and a class id string.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerItem implements Serializable {

    /**
     * Gson reads the image URL from either thumb or img and writes it back as thumb.
     */
    @SerializedName(value = "thumb",alternate = {"img"})
    public String picurl;

    public int type;

    public String video_url;

    public String goods_id;

    public String limit_interval_id;

    public String typeid;

    public String classid;



    /**
     * Class values are strings, so compare them with equals rather than ==.
     */
    public static final String NONE_CLASS = "0";
    public static final String CLASS01 = "1";
    public static final String CLASS02 = "2";
    public static final String CLASS03 = "3";
    public static final String CLASS04 = "4";
    public static final String CLASS05 = "5";
}
