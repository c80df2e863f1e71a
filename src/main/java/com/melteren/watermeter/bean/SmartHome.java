/*
 * Result bean holding a list of SmartHomeListBean entries, each with int homeId and creatorId plus
 * createTime, homeName and homeLogoURL strings, on top of BaseResultBean.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class SmartHome extends BaseResultBean {

    /**
     * This type shares its simple name with the nested SmartHomeList.SmartHome, a separate class
     * with more fields. Code inside SmartHomeList that writes SmartHome gets the nested one.
     */
    private List<SmartHomeListBean> smartHomeList;

    public List<SmartHomeListBean> getSmartHomeList() {
        return smartHomeList;
    }

    public void setSmartHomeList(List<SmartHomeListBean> smartHomeList) {
        this.smartHomeList = smartHomeList;
    }

    public static class SmartHomeListBean {
        private int homeId;

        private int creatorId;

        /**
         * createTime is kept as a string; nothing here parses it or checks its format.
         */
        private String createTime;

        private String homeName;

        private String homeLogoURL;

        public String getCreateTime() {
            return createTime;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public int getHomeId() {
            return homeId;
        }

        public String getHomeLogoURL() {
            return homeLogoURL;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }

        public void setHomeLogoURL(String homeLogoURL) {
            this.homeLogoURL = homeLogoURL;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }
    }
}
