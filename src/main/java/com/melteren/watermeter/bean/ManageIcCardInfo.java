/*
 * Pairs a meter name with a mac value and extends BaseJsonModel. It can be built empty, which
 * leaves both null, or with both values at once through the two-argument constructor.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseJsonModel;

public class ManageIcCardInfo extends BaseJsonModel {
    private String meterName;
    private String mac;

    public ManageIcCardInfo() {
    }
    public String getMac() {
        return mac;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    /**
     * Takes meterName first and mac second. Swapping the arguments still compiles because both are
     * strings.
     */
    public ManageIcCardInfo(String meterName, String mac) {
        this.meterName = meterName;
        this.mac = mac;
    }
}
