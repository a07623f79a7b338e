/*
 * Selection callback passing the item's position alongside its selected flag.
 */
package com.lc.solontechnologiesapp.interfaces;

public interface OnItemSelectListenerWithPosition {

    void onSelect(boolean isSelected, int position);
}
