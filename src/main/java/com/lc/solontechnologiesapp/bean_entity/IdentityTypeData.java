/*
 * Picker option with id and title; getPickerViewText hands the title to the picker for display.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.contrarywind.interfaces.IPickerViewData;

public class IdentityTypeData implements IPickerViewData {

    public String id;

    public String title;

    @Override
    public String getPickerViewText() {
        return title;
    }
}
