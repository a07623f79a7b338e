/*
 * Serializable entry of four strings: title, picture URL, address and creation time.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class AssessmentScoringItem implements Serializable {
    public String title;

    public String picurl;

    public String address;

    public String create_time;
}
