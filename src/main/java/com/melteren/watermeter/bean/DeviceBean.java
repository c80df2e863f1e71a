/*
 * Result listing device type categories, each holding its own list of DeviceType entries and a
 * selection flag. Both lists start as empty ArrayLists, so callers can iterate them without a null
 * check unless a setter is handed null.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceBean extends BaseResultBean implements Serializable{
    private List<TypeCategory> typeCategoryList = new ArrayList<>();

    public List<TypeCategory> getTypeCategoryList() {
        return typeCategoryList;
    }

    /**
     * Replaces the list reference outright; passing null drops the empty default.
     */
    public void setTypeCategoryList(List<TypeCategory> typeCategoryList) {
        this.typeCategoryList = typeCategoryList;
    }

    /**
     * Serializable like its outer class, so it and its DeviceType items can travel together inside
     * a serialized DeviceBean.
     */
    public static class TypeCategory implements Serializable{
        private String categoryId;
        private String categoryName;
        private List<DeviceType> deviceTypeList = new ArrayList<>();
        /**
         * Starts false. The getter is isSelected() and the setter is setSelected(boolean).
         */
        private boolean isSelected = false;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<DeviceType> getDeviceTypeList() {
            return deviceTypeList;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setDeviceTypeList(List<DeviceType> deviceTypeList) {
            this.deviceTypeList = deviceTypeList;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
