/*
 * One callback reporting an item's new selection state as a boolean.
 */
package com.lc.solontechnologiesapp.interfaces;

public interface OnItemSelectListener {

    void onSelect(boolean isSelected);
}
