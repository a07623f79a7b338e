/*
 * Picker option whose id Gson reads from goods_type_id and whose title is the text the picker
 * shows.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class ClassifyTypeData implements IPickerViewData {

    @SerializedName("goods_type_id")
    public String id;

    public String title;

    @Override
    public String getPickerViewText() {
        return title;
    }
}
