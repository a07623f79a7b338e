// Stand-in for citypicker (com.lljjcoder): data and settings of a CustomCityPicker. Items are drawn as text,
// so the item layout and its text view id are not used.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CustomCityData;

import java.util.List;

public class CustomConfig {
    public String title, province, city, district;
    public List<CustomCityData> cityData;
    public boolean provinceCyclic, cityCyclic, districtCyclic;

    public static class Builder {
        private final CustomConfig c = new CustomConfig();

        public Builder title(String title) { c.title = title; return this; }
        public Builder province(String province) { c.province = province; return this; }
        public Builder city(String city) { c.city = city; return this; }
        public Builder district(String district) { c.district = district; return this; }
        /**
         * The count is dropped here, unlike citypicker, whose config keeps it for its wheels.
         */
        public Builder visibleItemsCount(int count) { return this; }
        public Builder setCityData(List<CustomCityData> data) { c.cityData = data; return this; }
        /**
         * Layout and text view id are dropped here, while citypicker uses both to draw items.
         */
        public Builder setCustomItemLayout(int layout) { return this; }
        public Builder setCustomItemTextViewId(int id) { return this; }
        public Builder provinceCyclic(boolean cyclic) { c.provinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { c.cityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { c.districtCyclic = cyclic; return this; }

        public CustomConfig build() {
            return c;
        }
    }
}
