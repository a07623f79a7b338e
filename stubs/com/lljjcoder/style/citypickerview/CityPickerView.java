// Stand-in for citypicker (com.lljjcoder): the built-in three-level city picker; the app only configures it.
package com.lljjcoder.style.citypickerview;

import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    private CityConfig config;

    public void setConfig(CityConfig config) {
        this.config = config;
    }
}
