/*
 * Id and title pair for a picker wheel, which shows the title as the option text.
 */
package com.lc.solontechnologiesapp.bean_entity.picker;

import com.contrarywind.interfaces.IPickerViewData;

public class GradeItem implements IPickerViewData {
    public String id = "";
    public String title = "";

    public GradeItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getPickerViewText() {
        return this.title;
    }
}
