/*
 * Holds a remote-device list result as a list of RemoteDeviceList entries. Each entry describes
 * one remote by brand, library id, category, remote id, name and logo URL. The class also nests
 * RemoteDeviceAdd, a separate holder for one device id; nothing in this class links that holder to
 * the list.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

public class GetRcDeviceListResultBean extends BaseResultBean {

    private List<RemoteDeviceList> remoteDeviceList;

    public List<RemoteDeviceList> getRemoteDeviceList() {
        return remoteDeviceList;
    }

    public void setRemoteDeviceList(List<RemoteDeviceList> remoteDeviceList) {
        this.remoteDeviceList = remoteDeviceList;
    }

    /**
     * Each instance is one remote device, despite the plural name. It implements Serializable
     * while the outer result class does not. All fields are Strings and stay null when absent.
     */
    public static class RemoteDeviceList implements Serializable {

        private String brandName;
        private String libraryId;
        private String productCategory;
        private String remoteId;
        private String remoteName;
        private String typeLogoURL;

        public String getBrandName() {
            return brandName;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public String getRemoteId() {
            return remoteId;
        }

        public String getRemoteName() {
            return remoteName;
        }

        public String getTypeLogoURL() {
            return typeLogoURL;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }

        public void setProductCategory(String productCategory) {
            this.productCategory = productCategory;
        }

        public void setRemoteId(String remoteId) {
            this.remoteId = remoteId;
        }

        public void setRemoteName(String remoteName) {
            this.remoteName = remoteName;
        }

        public void setTypeLogoURL(String typeLogoURL) {
            this.typeLogoURL = typeLogoURL;
        }
    }

    public static class RemoteDeviceAdd {

        private long deviceId;

        /**
         * This is the only constructor, so there is no no-argument constructor. deviceId is a
         * primitive long and therefore is never null.
         */
        public RemoteDeviceAdd(long deviceId) {
            this.deviceId = deviceId;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }
    }
}
