/*
 * One selectable goods attribute shown in a picker. Gson fills title and image from the JSON keys
 * attr_title and attr_img, and the picker wheel displays the title.
 */
package com.lc.solontechnologiesapp.bean_entity.mall_goods;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttrItemData implements IPickerViewData {
    public String id;
    @SerializedName("attr_title")
    public String title;
    @SerializedName("attr_img")
    public String image;

    /**
     * UI selection flag, false by default; it has no SerializedName, so Gson maps it only from a
     * key named isSelected.
     */
    public boolean isSelected;

    @Override
    public String getPickerViewText() {
        return title;
    }

    public static List<GoodsAttrItemData> getTestData(int size) {
        List<GoodsAttrItemData> dataList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            GoodsAttrItemData goodsAttrItemData = new GoodsAttrItemData();
            // Every sample item gets the same fixed image address and the title "title" plus its
            // index.
            goodsAttrItemData.image = "https://cdn.example/image/20220810/1660123554904701.png";
            goodsAttrItemData.title = "title" + i;
            dataList.add(goodsAttrItemData);
        }

        return dataList;
    }
}
