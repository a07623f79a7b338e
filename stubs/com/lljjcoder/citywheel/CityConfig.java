// Stand-in for citypicker (com.lljjcoder): the style of the built-in CityPickerView. The app only configures
// that picker and never shows it, so the builder keeps nothing.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {PRO_CITY_DIS}

    public static class Builder {
        public Builder title(String s) { return this; }
        public Builder titleTextSize(int i) { return this; }
        public Builder titleTextColor(String s) { return this; }
        public Builder titleBackgroundColor(String s) { return this; }
        public Builder confirTextColor(String s) { return this; }
        public Builder confirmText(String s) { return this; }
        public Builder confirmTextSize(int i) { return this; }
        public Builder cancelTextColor(String s) { return this; }
        public Builder cancelText(String s) { return this; }
        public Builder cancelTextSize(int i) { return this; }
        public Builder setCityWheelType(WheelType t) { return this; }
        public Builder showBackground(boolean b) { return this; }
        public Builder visibleItemsCount(int i) { return this; }
        public Builder province(String s) { return this; }
        public Builder city(String s) { return this; }
        public Builder district(String s) { return this; }
        public Builder provinceCyclic(boolean b) { return this; }
        public Builder cityCyclic(boolean b) { return this; }
        public Builder districtCyclic(boolean b) { return this; }
        public Builder drawShadows(boolean b) { return this; }
        public Builder setLineColor(String s) { return this; }
        public Builder setLineHeigh(int i) { return this; }
        public Builder setShowGAT(boolean b) { return this; }

        /**
         * Every setter ignores its argument and build() returns a CityConfig with no settings,
         * unlike citypicker, whose builder carries these values into the config it builds.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
