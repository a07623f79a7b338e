/*
 * Holds one top-level category, its child categories in child, and a selection flag for the UI.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;
import java.util.List;

public class NavigationItem implements Serializable {
    /*
    * "id":"1",
      "pid":"0",
      "title":"精选",
      "create_time":"2022-08-12 16:39:56",
      "child":[],
    *
    * */

    public String id;
    public String pid;
    public String title;
    public String create_time;
    public List<NavigationChildItem> child;

    public boolean isSelect;
}
