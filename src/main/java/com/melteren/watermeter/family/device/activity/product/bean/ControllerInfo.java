/*
 * Result bean describing one controller device: its name, description, logo address, display text,
 * hardware id, coordinates and online status, plus lists of nested line and port entries. Every
 * field is filled and read through plain getters and setters, and the nested classes are static,
 * so they can be built without an outer instance. The getters return the stored lists themselves,
 * so callers share and can change the same list objects.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class ControllerInfo extends BaseResultBean {

    private String description;
    /**
     * deviceId is a primitive long, so it reads 0 until it is set.
     */
    private long deviceId;
    private String deviceLogoURL;
    private String deviceName;
    private String displayContent;
    private String hardwareId;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before any
     * arithmetic.
     */
    private String latitude;
    /**
     * lineList and portList stay null until set, so callers should check for null before iterating
     * over them.
     */
    private List<LineBean> lineList;
    private String longitude;
    /**
     * onlineStatus is a plain int code that reads 0 until set; this class does not define its
     * values.
     */
    private int onlineStatus;
    private List<PortBean> portList;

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

    public String getDisplayContent() {
        return displayContent;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getLatitude() {
        return latitude;
    }

    public List<LineBean> getLineList() {
        return lineList;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public List<PortBean> getPortList() {
        return portList;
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

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLineList(List<LineBean> lineList) {
        this.lineList = lineList;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPortList(List<PortBean> portList) {
        this.portList = portList;
    }

    /**
     * One line of the controller, with an integer id, a display name and an integer status code.
     */
    public static class LineBean {

        private int lineId;
        private String lineName;
        private int lineStatus;

        public int getLineId() {
            return lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public int getLineStatus() {
            return lineStatus;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setLineStatus(int lineStatus) {
            this.lineStatus = lineStatus;
        }
    }

    /**
     * One port of the controller: an id, a name, a status code and a count, all plain values with
     * getters and setters.
     */
    public static class PortBean {

        private int portCount;
        private int portId;
        private String portName;
        private int portStatus;

        public int getPortCount() {
            return portCount;
        }

        public int getPortId() {
            return portId;
        }

        public String getPortName() {
            return portName;
        }

        public int getPortStatus() {
            return portStatus;
        }

        public void setPortCount(int portCount) {
            this.portCount = portCount;
        }

        public void setPortId(int portId) {
            this.portId = portId;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public void setPortStatus(int portStatus) {
            this.portStatus = portStatus;
        }
    }
}
