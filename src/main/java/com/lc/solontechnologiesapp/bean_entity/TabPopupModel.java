/*
 * Holds one tab choice for a popup, built either from JSON or from a list of names, with the list
 * index used as topicId.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TabPopupModel {

    //"{"id":"1","name":"??","shop_id":"2","create_time":"2023-01-13 16:35:54"}",
    public String id;
    /**
     * Gson writes this as "name" and reads either "name" or "title".
     */
    @SerializedName(alternate = "title", value = "name")
    public String title;
    public boolean isSelect;
    public int topicId;

    public TabPopupModel(int topicId, String title, boolean isSelect) {
        this.topicId = topicId;
        this.title = title;
        this.isSelect = isSelect;
    }

    /**
     * Leaves isSelect false and id null.
     */
    public TabPopupModel(int topicId, String title) {
        this.topicId = topicId;
        this.title = title;
    }

    /**
     * Numbers names by position, so ["a", "b"] becomes topicIds 0 and 1 with none selected; a null
     * list throws.
     */
    public static List<TabPopupModel> getRealData(List<String> listData) {
        List<TabPopupModel> dataList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            String name = listData.get(i);
            TabPopupModel item = new TabPopupModel(i, name);
            dataList.add(item);
        }
        return dataList;
    }

}
