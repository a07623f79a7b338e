// Stand-in for Android-PickerView's wheel view (com.contrarywind): told the index a wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
