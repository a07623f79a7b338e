/*
 * Picker option with a display title and an id read from the JSON key val, plus two helpers that
 * turn lists into the IPickerViewData lists the picker takes.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSalesDataItem implements IPickerViewData {

    public String title;

    @SerializedName("val")
    public String id;

    @Override
    public String getPickerViewText() {
        return title;
    }


    /**
     * Builds a fresh copy of each item, with its title and id, in the same order and typed as
     * IPickerViewData; an empty list gives an empty result.
     */
    public static List<IPickerViewData> getRealData(List<ApplyAfterSalesDataItem> list) {
        List<IPickerViewData> reList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ApplyAfterSalesDataItem item = new ApplyAfterSalesDataItem();
            item.title = list.get(i).title;
            item.id = list.get(i).id;
            reList.add(item);
        }
        return reList;
    }

    /**
     * Wraps each string as an option with that title and an empty id.
     */
    public static List<IPickerViewData> getRealData2(List<String> list) {
        List<IPickerViewData> reList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ApplyAfterSalesDataItem item = new ApplyAfterSalesDataItem();
            item.title = list.get(i);
            item.id = "";
            reList.add(item);
        }
        return reList;
    }
}
