/*
 * Device bean for SDK users, converted to and from the library's RKDevice by two static mapping
 * methods. Nickname and type are filled lazily: getDeviceNick builds a default from a shared
 * prefix and the id's last three characters, and getType classifies the id by prefix. Each stores
 * its result, so later calls reuse it. Identity rests on deviceId alone, through equals and
 * hashCode, so deviceId must be set before a device is compared, hashed, printed or asked for its
 * nick, type or kind.
 */
package com.qualerix.mobile.sdk.bean;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.device.BasicInfo;
import com.qualerix.mobile.lib.entity.bean.device.CustomConfigBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.sdk.SDKDeviceManager;

public class SDKDevice extends BaseBean {
    private static final String PEBBLE_PREFIX = "02";
    private static final String XMLY_MINI_PREFIX = "XYMN";
    private BasicInfo basic_info;
    /**
     * customConfig and location start as empty objects and state as "offline". The mapping
     * builders overwrite all three with whatever RKDevice holds, null included.
     */
    private CustomConfigBean customConfig = new CustomConfigBean();
    private String deviceId;
    private String deviceNick;
    private RKDeviceLocation location = new RKDeviceLocation();
    private String state = "offline";
    /**
     * Stays null until getType computes it, since neither the builder nor the mappings set it.
     */
    private String type;

    public SDKDevice() {
    }

    public static Builder sdkBuilder() {
        return new Builder();
    }

    /**
     * Copies state, rokiId as deviceId, nickname, basic info, custom config and location. The type
     * is not copied; getType derives it later from the id. Null input returns null.
     */
    public static SDKDevice rkDeviceMappingToSDKDevice(RKDevice rkDevice) {
        if (rkDevice == null) {
            return null;
        }
        return sdkBuilder()
                .state(rkDevice.getState())
                .deviceId(rkDevice.getRokiId())
                .deviceNick(rkDevice.getDeviceNickName())
                .basic_info(rkDevice.getBasic_info())
                .customConfig(rkDevice.getCustomConfig())
                .location(rkDevice.getLocation())
                .build();
    }

    /**
     * deviceId becomes qualerixId and the nick becomes qualerixNick. Because getDeviceNick is
     * called, an empty nick is first replaced by the generated default and stored on sdkDevice.
     */
    public static RKDevice sdkDeviceMappingToRKDevice(SDKDevice sdkDevice) {
        if (sdkDevice == null) {
            return null;
        }
        return RKDevice.builder()
                .state(sdkDevice.getState())
                .qualerixId(sdkDevice.getDeviceId())
                .qualerixNick(sdkDevice.getDeviceNick())
                .basic_info(sdkDevice.getBasic_info())
                .customConfig(sdkDevice.getCustomConfig())
                .location(sdkDevice.getLocation())
                .build();
    }

    /**
     * The "02" prefix is checked before "XYMN", and any other id is treated as "Qualerix".
     */
    private void updateType() {
        if (isPebble()) {
            setType("Pebble");
        } else if (isXYMN()) {
            setType("xymn");
        } else {
            setType("Qualerix");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || SDKDevice.class != o.getClass()) {
            return false;
        } else {
            SDKDevice sdkDevice = (SDKDevice) o;
            // Two devices are equal when their ids match, whatever their other fields hold. The
            // receiver's deviceId must be non-null.
            return deviceId.equals(sdkDevice.deviceId);
        }
    }

    public BasicInfo getBasic_info() {
        return basic_info;
    }

    public CustomConfigBean getCustomConfig() {
        return customConfig;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNick() {
        // For an empty nick with id "AB12345", the result is initDeviceNickPrefix + "345". An id
        // shorter than three characters makes substring throw.
        if (TextUtils.isEmpty(deviceNick)) {
            String nick = SDKDeviceManager.initDeviceNickPrefix + deviceId.substring(deviceId.length() - 3, deviceId.length());
            // Storing the generated nick means a later change to initDeviceNickPrefix does not
            // affect this device.
            setDeviceNick(nick);
            return nick;
        }
        return deviceNick;
    }

    public RKDeviceLocation getLocation() {
        return location;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        // The type is computed only while it is empty. A value set through setType is kept, and
        // changing deviceId later does not recompute it.
        if (TextUtils.isEmpty(type)) {
            updateType();
        }
        return type;
    }

    @Override
    public int hashCode() {
        // Only deviceId is hashed, matching equals.
        return deviceId.hashCode();
    }

    public boolean isOnline() {
        // Only the exact, case-sensitive "online" counts; any other value, including the default
        // "offline", does not. state must be non-null.
        return state.equals("online");
    }

    public boolean isPebble() {
        // For example, "02A1" is a Pebble id; the prefix is checked against a literal, not
        // PEBBLE_PREFIX.
        return deviceId.startsWith("02");
    }

    public boolean isXYMN() {
        return deviceId.startsWith("XYMN");
    }

    public void setBasic_info(BasicInfo basic_info) {
        this.basic_info = basic_info;
    }

    public void setCustomConfig(CustomConfigBean customConfig) {
        this.customConfig = customConfig;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public void setLocation(RKDeviceLocation location) {
        this.location = location;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // getDeviceNick and getType may store generated values, so printing a device can fill in
        // its nick and type.
        return "SDKDevice(state=" + getState() + ", deviceId=" + getDeviceId() + ", deviceNick=" + getDeviceNick() + ", basic_info=" + getBasic_info() + ", customConfig=" + getCustomConfig() + ", location=" + getLocation() + ", type=" + getType() + ")";
    }

    /**
     * Writes into one SDKDevice, and build returns that same instance each time. It has no type
     * setter, so type is always left for getType to derive.
     */
    public static final class Builder {
        private SDKDevice sdkDevice;

        public Builder() {
            sdkDevice = new SDKDevice();
        }

        public final Builder basic_info(BasicInfo basic_info) {
            sdkDevice.basic_info = basic_info;
            return this;
        }

        public final SDKDevice build() {
            return sdkDevice;
        }

        public final Builder customConfig(CustomConfigBean customConfig) {
            sdkDevice.customConfig = customConfig;
            return this;
        }

        public final Builder deviceId(String deviceId) {
            sdkDevice.deviceId = deviceId;
            return this;
        }

        public final Builder deviceNick(String deviceNick) {
            sdkDevice.deviceNick = deviceNick;
            return this;
        }

        public final Builder location(RKDeviceLocation location) {
            sdkDevice.location = location;
            return this;
        }

        public final Builder state(String state) {
            sdkDevice.state = state;
            return this;
        }
    }
}
