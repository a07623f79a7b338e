/*
 * Serializable feedback type with an integer code, a title and a selection flag; the constructor
 * sets the code and title from its arguments.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class FeedbackTypeItem implements Serializable {

    public int type;

    public String title;

    public boolean isSelected;

    public FeedbackTypeItem(int type,String title){
        this.type = 1;
        this.title = "";

        this.type = type;
        this.title = title;
    }
}
