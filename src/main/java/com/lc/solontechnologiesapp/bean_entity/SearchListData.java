/*
 * Holds one search section: a title, whether it shows history, and its entries, which start as an
 * empty list.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchListData implements Serializable {
    public boolean isHistory;
    public String title="";
    public List<String> list = new ArrayList<>();

    public SearchListData(String title, boolean isHistory) {
        this.title = title;
        this.isHistory = isHistory;
    }
}
