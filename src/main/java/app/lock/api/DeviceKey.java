/*
 * Holds one lock key record as sent by the server, mostly as strings, plus client-side state
 * (alias, active flag, signal, extra text) that the JSON constructor never fills. The JSON
 * constructor is used when a device list is parsed, and the setters let callers adjust a record
 * afterwards. LockManager reads the lock id, MAC and password from it when connecting over
 * Bluetooth.
 */
package app.lock.api;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceKey {

    private String userId;
    private String lockId;
    private String lockPassword;
    private String activeDate;
    /**
     * Kept as the raw string from KEYCANUSETIMES; no numeric parsing happens here.
     */
    private String usesLeft;
    private String lockName;
    private String userName;
    private String status;
    private String keyId;
    private String adminUserId;
    private String lockMac;
    private  String lockType;
    private String phone;
    private String owner;
    protected String alias;
    /**
     * Starts false for every constructed key. LockManager.sendKey returns without connecting
     * unless this has been set true through setActive.
     */
    private boolean active;
    private int signal;
    protected String extra;

    /**
     * Leaves every field null, false or zero; callers fill it through the setters.
     */
    public DeviceKey() {

    }

    /**
     * Reads exactly twelve keys by name and all must be present, so one missing key such as
     * KEYLOCKMAC aborts the whole record. Phone, owner, alias, active, signal and extra stay at
     * their defaults.
     */
    public DeviceKey(JSONObject obj) {
        try {
            this.userId = obj.getString("KEYUSERID");
            this.lockId = obj.getString("KEYLOCKID");
            this.lockPassword = obj.getString("KEYLOCKPASSWORD");
            this.activeDate = obj.getString("KEYACTIVEDATE");
            this.usesLeft = obj.getString("KEYCANUSETIMES");
            this.lockName = obj.getString("KEYLOCKNAME");
            this.userName = obj.getString("KEYUSERNAME");
            this.status = obj.getString("KEYSTATUS");
            this.keyId = obj.getString("KEY_ID");
            this.adminUserId = obj.getString("ADMINUSERID");
            this.lockMac = obj.getString("KEYLOCKMAC");
            this.lockType = obj.getString("KEYLOCKTYPE");
        } catch (JSONException e) {
            // Rethrowing as an unchecked exception keeps the cause attached and lets list parsing
            // catch it per entry, so only this record is skipped.
            throw new IllegalArgumentException("Incomplete key data", e);
        }
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public String getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getUsesLeft() {
        return usesLeft;
    }

    public void setUsesLeft(String usesLeft) {
        this.usesLeft = usesLeft;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    /**
     * Returns the value as received. LockManager encrypts it with the app key and keeps the first
     * eight characters before handing it to the Bluetooth layer.
     */
    public String getLockPassword() {
        return lockPassword;
    }

    public void setLockPassword(String lockPassword) {
        this.lockPassword = lockPassword;
    }

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public int getSignal() {

        return signal;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }


    public boolean isActive() {
        return active;
    }
}
