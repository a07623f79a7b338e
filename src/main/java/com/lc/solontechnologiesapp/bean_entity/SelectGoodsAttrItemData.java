/*
 * Holds one option for a picker wheel, with builders for sample and fixed option lists; the picker
 * shows each option's title as its text.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsAttrItemData implements IPickerViewData {

    public String id;
    public String image;
    public String title;
    public String child_title;

    public boolean isSelected;


    /**
     * The picker library calls this for each row's text, so changing title changes what the row
     * shows.
     */
    @Override
    public String getPickerViewText() {
        return title;
    }

    /**
     * Builds count sample options titled title0, title1 and so on, all sharing one image address
     * and none selected.
     */
    public static List<SelectGoodsAttrItemData> getTestData(int count) {
        List<SelectGoodsAttrItemData> dataArrayList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SelectGoodsAttrItemData dataItem = new SelectGoodsAttrItemData();
            dataItem.image = "https://img.example/image/20220810/1660123554904701.png";
            dataItem.title = "title" + i;
            dataItem.child_title = "child_title" + i;
            dataArrayList.add(dataItem);
        }
        return dataArrayList;
    }

    /**
     * Returns the two invoice choices in a fixed order. The first has an empty id and the second
     * has id "1", so a caller can tell them apart by id; both start unselected.
     */
    public static List<SelectGoodsAttrItemData> getData() {
        List<SelectGoodsAttrItemData> dataArrayList = new ArrayList<>();
        SelectGoodsAttrItemData dataItem = new SelectGoodsAttrItemData();
        dataItem.id = "";
        dataItem.title = "不需要发票";
        dataItem.child_title = "";
        dataArrayList.add(dataItem);

        SelectGoodsAttrItemData dataItem2 = new SelectGoodsAttrItemData();
        dataItem2.id = "1";
        dataItem2.title = "需要发票";
        dataItem2.child_title = "";
        dataArrayList.add(dataItem2);
        return dataArrayList;
    }
}
