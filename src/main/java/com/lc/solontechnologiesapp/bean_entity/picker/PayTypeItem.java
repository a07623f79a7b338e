/*
 * Serializable payment option row with id, title, icon address or resource id, tags and a chosen
 * flag.
 */
package com.lc.solontechnologiesapp.bean_entity.picker;

import java.io.Serializable;

public class PayTypeItem implements Serializable {
    public String id;
    public String title;
    public String picurl;
    public String tags;
    public int resouce_id;
    public boolean isChoose;

    /**
     * The text labels id, title and picurl as type, name and file, and leaves out tags and
     * resouce_id.
     */
    @Override
    public String toString() {
        return "RechargeTypeItem{" +
                "type='" + id + '\'' +
                ", name='" + title + '\'' +
                ", file='" + picurl + '\'' +
                ", isChoose=" + isChoose +
                '}';
    }
}
