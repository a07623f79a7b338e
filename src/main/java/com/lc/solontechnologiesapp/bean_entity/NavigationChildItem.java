/*
 * Holds one second-level category, linked to its parent through pid, with a selection flag for the
 * UI.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class NavigationChildItem implements Serializable {
    /*
    * "id":"11","pid":"2","title":"关节肌肉类","create_time":"2022-08-12 16:39:56"
    * */

    public String id;
    public String pid;
    public String title;
    public String create_time;

    public boolean isSelect;
}
