/*
 * Picker option with id, title, image URL and a selection flag; the picker shows its title.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class CheckManItemData implements IPickerViewData {

    public String id;

    public String title;

    public boolean isSelected;

    public String image;

    @Override
    public String getPickerViewText() {
        return title;
    }

    /**
     * Returns count new items that share the same image URL and are titled title plus their index;
     * id stays null and none is selected.
     */
    public static List<CheckManItemData> getTestData(int count){
        List<CheckManItemData> list = new ArrayList<>();
        for (int i = 0; i < count; i++){
            CheckManItemData item = new CheckManItemData();
            item.image = "https://cdn.example/image/20220810/1660123554904701.png";
            item.title = "title" + i;
            list.add(item);
        }
        return list;
    }
}
