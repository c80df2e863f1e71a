/*
 * Holds one set of charging-pile results as a list of Pile records, alongside the fields inherited
 * from OldLoadMoreResult. Each Pile is a plain mutable record with no validation. Coordinates,
 * times and price are kept as strings and socket counts as ints, so any parsing or arithmetic
 * happens in the code that reads them.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.bean;

import com.melteren.watermeter.bean.OldLoadMoreResult;

import java.util.List;

public class PileList extends OldLoadMoreResult {

    /**
     * Has no initializer, so it stays null until setPileList is called. Readers must handle a null
     * list as well as an empty one.
     */
    private List<Pile> pileList;

    public List<Pile> getPileList() {
        return pileList;
    }

    public void setPileList(List<Pile> pileList) {
        this.pileList = pileList;
    }

    /**
     * Static, so a Pile can be created without an enclosing PileList instance.
     */
    public static class Pile {
        private String address;
        private String closeTime;
        private String description;
        /**
         * Primitive long, so it reads 0 when the value was never set rather than null.
         */
        private long   deviceId;
        private String deviceLogoURL;
        private String deviceName;
        /**
         * An int, so fractional distances cannot be stored; it reads 0 when unset.
         */
        private int distance;
        /**
         * Latitude and longitude are strings and must be parsed before being used as numbers.
         */
        private String latitude;
        private String longitude;
        private String openTime;
        private String price;
        private int totalSocketNum;
        /**
         * Nothing checks this against totalSocketNum. Free sockets are total minus used, so 8
         * total and 3 used leaves 5, and the result would be negative if used ever exceeded total.
         */
        private int usedSocketNum;

        public String getAddress() {
            return address;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public String getDescription() {
            return description;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public String getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDistance() {
            return distance;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getPrice() {
            return price;
        }

        public int getTotalSocketNum() {
            return totalSocketNum;
        }

        public int getUsedSocketNum() {
            return usedSocketNum;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceLogoURL(String deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTotalSocketNum(int totalSocketNum) {
            this.totalSocketNum = totalSocketNum;
        }

        public void setUsedSocketNum(int usedSocketNum) {
            this.usedSocketNum = usedSocketNum;
        }
    }
}
