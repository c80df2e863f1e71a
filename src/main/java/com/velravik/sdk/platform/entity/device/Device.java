/*
 * Platform device record that the device cache keeps by id. The product type list decides which
 * functions a device takes, and hubDeviceId links a sub device to its hub. The getters return
 * fields as stored, except getAudioRecordExtendData, which fills in a default.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.io.Serializable;
import java.util.List;

/** A device of the account as the platform lists it. */
public class Device implements Serializable {
    /**
     * Key of the device cache; a device with a null id is not cached.
     */
    private String deviceId;
    private String alias;
    private String ownerAccount;
    private String ownerAlias;
    /**
     * May be null; hub install and the product-type lookup both treat null as listing no type.
     */
    private List<ProductType> productTypes;
    private OnlineType onlineType;
    /**
     * Set on a device behind a hub; the cache's sub-device lookup matches it against the hub's id.
     */
    private String hubDeviceId;
    private int deviceType;
    private List<String> featureCodes;
    private AudioRecordExtendData audioRecordExtendData;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** The alias under the platform's other name for it. */
    public String getLikename() {
        // Reads the same field as getAlias, so setAlias changes both.
        return alias;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public String getHubDeviceId() {
        return hubDeviceId;
    }

    /** The platform's class code of the device. */
    public int getDeviceType() {
        return deviceType;
    }

    public List<String> getFeatureCodes() {
        return featureCodes;
    }

    /** Never null: a device that names no encoding takes plain PCM. */
    public AudioRecordExtendData getAudioRecordExtendData() {
        // When the field is absent, a fresh default is made on each call, so changes to the
        // returned object are not kept on the device.
        return audioRecordExtendData != null ? audioRecordExtendData : new AudioRecordExtendData();
    }

    public CmdDeviceInfo getCmdDeviceInfo() {
        return getCmdDeviceInfo(false);
    }

    public CmdDeviceInfo getCmdDeviceInfo(boolean direct) {
        // Builds a new command info from the current id on each call; the no-argument form passes
        // direct as false.
        return new CmdDeviceInfo(deviceId, direct);
    }
}
