/*
 * Holds one video entry; the constructor starts every field as an empty string, so unset fields
 * read as empty rather than null.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class OccupationalVideotem implements Serializable {
    public String video_id;
    public String title;
    public String describle;
    public String create_time;
    public String banner_file;

    public OccupationalVideotem() {
        this.video_id = "";
        this.title = "";
        this.describle = "";
        this.create_time = "";
        this.banner_file = "";
    }
}
