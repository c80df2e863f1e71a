/*
 * Request bean that carries a controller device's id, name, description and logo URL, plus its
 * line and port lists. It reuses the LineBean and PortBean types from ControllerInfo. Common
 * request fields come from BaseRequestBean. The lists are stored by reference as passed, so later
 * changes to a list the caller still holds show up in this request.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

import java.util.List;

public class UpdateController extends BaseRequestBean {

    private String description;
    private long deviceId;
    private String deviceLogoURL;
    private String deviceName;
    private List<ControllerInfo.LineBean> lineList;
    private List<ControllerInfo.PortBean> portList;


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

    public List<ControllerInfo.LineBean> getLineList() {
        return lineList;
    }

    public List<ControllerInfo.PortBean> getPortList() {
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

    public void setLineList(List<ControllerInfo.LineBean> lineList) {
        this.lineList = lineList;
    }

    public void setPortList(List<ControllerInfo.PortBean> portList) {
        this.portList = portList;
    }

}
