/*
 * Picker option with id and title; the picker shows the title returned by getPickerViewText.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.contrarywind.interfaces.IPickerViewData;

public class BusinessTypeData implements IPickerViewData {

    public String title;

    public String id;

    @Override
    public String getPickerViewText() {
        return title;
    }
}
