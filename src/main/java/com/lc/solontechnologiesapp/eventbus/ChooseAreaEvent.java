/*
 * Bundles the chosen province, city and area items into one event object.
 */
package com.lc.solontechnologiesapp.eventbus;

import com.lc.solontechnologiesapp.bean_entity.AreaDataItem;

public class ChooseAreaEvent {

    public AreaDataItem provinceItem;
    public AreaDataItem cityItem;
    public AreaDataItem areaItem;

    /**
     * Arguments come in province, area, city order, unlike the field order; each is stored under
     * its matching field.
     */
    public ChooseAreaEvent(AreaDataItem provinceItem, AreaDataItem areaItem, AreaDataItem cityItem) {
        this.provinceItem = provinceItem;
        this.cityItem = cityItem;
        this.areaItem = areaItem;
    }
}
