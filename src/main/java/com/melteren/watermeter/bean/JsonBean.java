/*
 * Models a two-level picker data tree. Each JsonBean has a name and a list of CityBean, and each
 * CityBean has a name and a list of area strings.
 */
package com.melteren.watermeter.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    /**
     * The list is stored in the field city, but its accessors are named getCityList and
     * setCityList.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns name as this item's picker text, so a null name gives null text. Only JsonBean
     * implements IPickerViewData; CityBean does not.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
