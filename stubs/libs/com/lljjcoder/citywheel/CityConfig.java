// Stand-in for lljjcoder CityPicker's com.lljjcoder.citywheel.CityConfig, which no registry serves: what CityPickerView asks
// (levels, start province/city/district, title and button texts). The wheels' looks have no place in its plain lists.
package com.lljjcoder.citywheel;

public class CityConfig {
    /**
     * Only the two depths this picker can ask for are listed here; the library's own WheelType
     * also has PRO, which stops at the province.
     */
    public enum WheelType {
        PRO_CITY, PRO_CITY_DIS
    }

    public final String title;
    public final int titleTextSize;
    public final String titleTextColor;
    public final String titleBackgroundColor;
    public final String confirmText;
    public final String cancelText;
    public final WheelType wheelType;
    public final String province;
    public final String city;
    public final String district;

    private CityConfig(Builder b) {
        title = b.title;
        titleTextSize = b.titleTextSize;
        titleTextColor = b.titleTextColor;
        titleBackgroundColor = b.titleBackgroundColor;
        confirmText = b.confirmText;
        cancelText = b.cancelText;
        wheelType = b.wheelType;
        province = b.province;
        city = b.city;
        district = b.district;
    }

    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String titleTextColor = "#585858";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmText = "确定";
        private String cancelText = "取消";
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private String province;
        private String city;
        private String district;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder cancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            wheelType = type;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /** Hong Kong, Macao and Taiwan: the built-in table has none of them. */
        public Builder setShowGAT(boolean show) {
            return this;
        }

        // The wheels' looks: a plain list has no wheel.
        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder confirmTextSize(int size) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder cancelTextSize(int size) {
            return this;
        }

        public Builder showBackground(boolean show) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
