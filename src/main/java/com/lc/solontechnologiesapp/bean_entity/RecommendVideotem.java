/*
 * Holds one recommended video entry; the constructor starts every field as an empty string, so
 * unset fields read as empty rather than null.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class RecommendVideotem implements Serializable {
    public String video_id;
    public String title;
    public String banner_file;
    public String describle;
    public String create_time;

    public RecommendVideotem() {
        this.video_id = "";
        this.title = "";
        this.banner_file = "";
        this.describle = "";
        this.create_time = "";
    }
}
