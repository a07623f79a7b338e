/*
 * Holds one gender choice for a picker, whose row text is the title returned by getPickerViewText.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.contrarywind.interfaces.IPickerViewData;

public class SexItemData implements IPickerViewData {
    public String id;
    public String title;

    @Override
    public String getPickerViewText() {
        return title;
    }
}
