/*
 * Holds one device's record: id, nickname, online state, location, battery, version, custom config
 * and basic info, with a fluent Builder to assemble it. Identity rests on rokiId alone. equals and
 * hashCode use it, and the is* checks read its two-character prefix. updateType maps that prefix
 * to a Type name, which getQualerixNick joins with the id's last three characters when no nickname
 * is set. The getters for basic_info, customConfig and location return a fresh empty object
 * instead of null, without storing it, so edits made to that fallback are lost.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RKDevice extends BaseBean {

    /**
     * Each prefix is matched against the start of rokiId; for example an id beginning "01" makes
     * isAlien true.
     */
    private static final String ALIEN_PREFIX = "01";

    private static final String PEBBLE_PREFIX = "02";

    private static final String MINI_PREFIX = "03";

    private static final String ME_PREFIX = "04";

    private static final String DEV_BOARD_PREFIX = "00";

    private String qualerixNick;

    private String rokiId;

    private VersionInfo versionInfo;

    /**
     * Defaults to offline, so a new device reports isOffline true until setState or the builder
     * changes it; if it is set to null, isOffline and isOnline throw NullPointerException.
     */
    private String state = State.OFFLINE;

    private RKDeviceLocation location = new RKDeviceLocation();

    /**
     * Starts as QUALERIX, so getType only derives the model from rokiId after type has been set to
     * null or empty.
     */
    private String type = Type.QUALERIX;

    private DeviceBattery battery;

    private CustomConfigBean customConfig;

    private BasicInfo basic_info;

    public RKDevice(String rokiId) {
        this.rokiId = rokiId;
    }

    public RKDevice() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RKDevice.class != obj.getClass()) {
            return false;
        }
        RKDevice that = (RKDevice) obj;
        // Only rokiId decides equality, so two records of the same device with different state or
        // location are equal; rokiId must be non-null here or this line throws
        // NullPointerException.
        return rokiId.equals(that.rokiId);
    }

    public BasicInfo getBasic_info() {
        // The fallback BasicInfo is new on every call and is not stored, so setters called on it
        // do not reach this device; use setBasic_info to keep changes.
        if (basic_info != null) {
            return basic_info;
        }
        return new BasicInfo();
    }

    public DeviceBattery getBattery() {
        return battery;
    }

    public CustomConfigBean getCustomConfig() {
        if (customConfig != null) {
            return customConfig;
        }
        return new CustomConfigBean();
    }

    public String getDeviceNickName() {
        return qualerixNick;
    }

    public RKDeviceLocation getLocation() {
        if (location != null) {
            return location;
        }
        return new RKDeviceLocation();
    }

    public String getRokiId() {
        return rokiId;
    }

    public String getQualerixNick() {
        if (TextUtils.isEmpty(qualerixNick)) {
            // The nickname is the type name plus the id's last three characters: with type still
            // at its Qualerix default and rokiId "02AB123", this gives "Qualerix123". rokiId needs
            // at least three characters, or substring throws.
            qualerixNick = getType() + rokiId.substring(rokiId.length() - 3, rokiId.length());
            setQualerixNick(qualerixNick);
            return qualerixNick;
        }
        return qualerixNick;
    }

    public static String getPebblePrefix() {
        return PEBBLE_PREFIX;
    }

    public static String getAlienPrefix() {
        return ALIEN_PREFIX;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        // A null or empty type is rebuilt from the rokiId prefix and kept, so later calls skip
        // updateType.
        if (TextUtils.isEmpty(type)) {
            updateType();
        }
        return type;
    }

    public String getTypeId() {
        // Reads device_type_id through getBasic_info, which falls back to a fresh BasicInfo when
        // none is set.
        return getBasic_info() != null ? getBasic_info().getDevice_type_id() : "";
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    @Override
    public int hashCode() {
        // Hashes rokiId alone to stay consistent with equals, so rokiId must not change while the
        // device sits in a HashSet or serves as a HashMap key.
        return rokiId.hashCode();
    }

    public boolean isAlien() {
        return rokiId.startsWith(ALIEN_PREFIX);
    }

    public boolean isDevBoard() {
        return rokiId.startsWith(DEV_BOARD_PREFIX);
    }

    public boolean isMini() {
        return rokiId.startsWith(MINI_PREFIX);
    }

    public boolean isMe() {
        return rokiId.startsWith(ME_PREFIX);
    }

    public boolean isOffline() {
        // A state of ping makes both isOffline and isOnline false.
        return state.equals(State.OFFLINE);
    }

    public boolean isOnline() {
        return state.equals(State.ONLINE);
    }

    public boolean isPebble() {
        return rokiId.startsWith(PEBBLE_PREFIX);
    }

    public void setBasic_info(BasicInfo basic_info) {
        this.basic_info = basic_info;
    }

    public void setBattery(DeviceBattery battery) {
        this.battery = battery;
    }

    public void setCustomConfig(CustomConfigBean customConfig) {
        this.customConfig = customConfig;
    }

    public void setLocation(RKDeviceLocation location) {
        this.location = location;
    }

    public void setRokiId(String rokiId) {
        this.rokiId = rokiId;
    }

    public void setQualerixNick(String qualerixNick) {
        this.qualerixNick = qualerixNick;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * The prefixes cannot overlap, so at most one check matches and the order does not matter. Any
     * other prefix falls back to QUALERIX. Type is not refreshed by setRokiId, so call this after
     * changing the id.
     */
    public void updateType() {
        if (isAlien()) {
            setType(Type.ALIEN);
        } else if (isPebble()) {
            setType(Type.PEBBLE);
        } else if (isMini()) {
            setType(Type.MINI);
        } else if (isDevBoard()) {
            setType(Type.DEV_BOARD);
        } else if (isMe()) {
            setType(Type.ME);
        } else {
            setType(Type.QUALERIX);
        }
    }

    /**
     * Writes straight into one RKDevice. build returns that same object, so later builder calls
     * still change it. Type is not set here and keeps its QUALERIX default.
     */
    public static final class Builder {

        /**
         * Starts from the no-argument constructor, so state is offline and location is an empty
         * RKDeviceLocation unless the builder sets them.
         */
        private RKDevice rkDevice = new RKDevice();

        public final Builder basic_info(BasicInfo basic_info) {
            rkDevice.basic_info = basic_info;
            return this;
        }

        public final Builder battery(DeviceBattery battery) {
            rkDevice.battery = battery;
            return this;
        }

        public final RKDevice build() {
            return rkDevice;
        }

        public final Builder customConfig(CustomConfigBean customConfig) {
            rkDevice.customConfig = customConfig;
            return this;
        }

        public final Builder location(RKDeviceLocation location) {
            rkDevice.location = location;
            return this;
        }

        public final Builder qualerixId(String rokiId) {
            rkDevice.rokiId = rokiId;
            return this;
        }

        public final Builder qualerixNick(String qualerixNick) {
            rkDevice.qualerixNick = qualerixNick;
            return this;
        }

        public final Builder state(String state) {
            rkDevice.state = state;
            return this;
        }

        public final Builder versionInfo(VersionInfo versionInfo) {
            rkDevice.versionInfo = versionInfo;
            return this;
        }

    }

    /**
     * Source-only retention: the annotation serves just to group string constants and is not
     * visible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        String ONLINE = "online";
        String OFFLINE = "offline";
        String PING = "ping";
    }

    /**
     * These strings are what getType returns, and getQualerixNick uses them as the start of a
     * generated nickname.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String ALIEN = "Alien";
        String DEV_BOARD = "DevBoard";
        String PEBBLE = "Pebble";
        String MINI = "Mini";
        String ME = "Me";
        String QUALERIX = "Qualerix";
    }
}
