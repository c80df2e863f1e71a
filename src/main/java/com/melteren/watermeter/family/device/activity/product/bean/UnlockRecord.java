/*
 * Models one unlock event as an alarm bean, with a user name, an unlock mode code, a result code
 * and a time. Gson reads the time from the JSON key unlockTime, and the class exposes it through
 * the alarm time accessors of BaseAlarmBean. getUnLockModeStr turns a mode code into a localized
 * label. The constants name the mode codes, password types, validity types and open results.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melteren.watermeter.R;

/**
 * Unlock record
 * <ul>
 * <li>userName : user name</li>
 * <li>unlockMode : Unlock mode 0 close 1opened by fingerprint 2opened by password 3opened by card 4mechanics lock 5Unlock by the remote control 7remote sign-in 99opened by phone 100doublelock</li>
 * <li>alarmTime : unlock time</li>
 *
 *
 * </ul>
 */

public class UnlockRecord extends BaseAlarmBean {

    private String userName;

    /**
     * Gson fills this field from the JSON key unlockTime. The getAlarmTime and setAlarmTime
     * overrides below read and write it, so code that handles BaseAlarmBean sees the unlock time
     * as the alarm time.
     */
    @SerializedName("unlockTime")
    private String alarmTime;

    private int unlockMode;

    private int unlockResult;

    @Override
    public String getAlarmTime() {
        return alarmTime;
    }

    /**
     * Maps the code passed in as status, not the unlockMode field, to a string resource through
     * context. Callers pass getUnlockMode() or any other code themselves. Example: 99 matches
     * MODEL_APP_UNLOCK and returns phone_open_lock, and 7 returns remote_signin.
     */
    public String getUnLockModeStr(Context context, int status) {
        String statusStr = "";
        switch (status) {
            case MODEL_CLOSE:
                statusStr = context.getString(R.string.close_door);
                break;
            case MODEL_FINGER_UNLOCK:
                // open by fingerprint
                statusStr = context.getString(R.string.fingerprint_open_lock);
                break;
            case MODEL_PWD_UNLOCK:
                //open by password
                statusStr = context.getString(R.string.pass_open_lock);
                break;
            case MODEL_CARD_UNLOCK:
                //Open by card
                statusStr = context.getString(R.string.card_open_lock);
                break;
            case MODEL_MECHANICS_UNLOCK:
                //mechanical key lock
                statusStr = context.getString(R.string.common_open_lock);
                break;
            case MODEL_RMT_UNLOCK:
                //Unlock by remote control
                statusStr = context.getString(R.string.remote_open_lock);
                break;
            case MODEL_APP_UNLOCK:
                //App open
                statusStr = context.getString(R.string.phone_open_lock);
                break;
            case MODEL_DOUBLE_LOCK:
                //back lock
                statusStr = context.getString(R.string.back_lock);
                break;
            case MODEL_RMT_SIGN_IN:
                //Remote control in
                statusStr = context.getString(R.string.remote_signin);
                break;
            // Codes with no case here, such as 6, leave statusStr as the empty string it started
            // with, so the method never returns null.
            default:
                break;
        }

        return statusStr;
    }

    public int getUnlockMode() {
        return unlockMode;
    }

    public int getUnlockResult() {
        return unlockResult;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setUnlockMode(int unlockMode) {
        this.unlockMode = unlockMode;
    }

    public void setUnlockResult(int unlockResult) {
        this.unlockResult = unlockResult;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UnlockRecord() {

    }

    /**
     * Sets all four fields directly; alarmTime is the same field Gson fills from unlockTime.
     */
    public UnlockRecord(String userName,
                        int unlockMode, int unlockResult,
                        String alarmTime) {
        this.userName = userName;
        this.unlockMode = unlockMode;
        this.unlockResult = unlockResult;
        this.alarmTime = alarmTime;
    }

    // status key value
    public static final int MODEL_CLOSE = 0;
    /**
     * The mode codes do not form a range: they run 0 to 5, then 7, 99 and 100. Code has to match
     * these names one by one rather than compare ranges, and 6 has no name, so it gets an empty
     * label.
     */
    public static final int MODEL_FINGER_UNLOCK = 1;
    public static final int MODEL_PWD_UNLOCK = 2;
    public static final int MODEL_CARD_UNLOCK = 3;
    public static final int MODEL_MECHANICS_UNLOCK = 4;
    public static final int MODEL_RMT_UNLOCK = 5;
    public static final int MODEL_APP_UNLOCK = 99;
    public static final int MODEL_DOUBLE_LOCK = 100;
    public static final int MODEL_RMT_SIGN_IN = 7;

    // password type
    public static final int PWD_APP = 1;
    public static final int PWD_KEYBOARD = 2;
    public static final int PWD_CARD = 3;
    public static final int PWD_FINGER = 4;

    // validity of type
    public static final int SINGEL_TYPE = 1;
    public static final int FOREVER_TYPE = 2;
    public static final int LIMIT_TYPE = 3;
    public static final int CLEAR_TYPE = 4;

    // Open type
    public static final int OPEN_FAIL = 0;
    public static final int OPEN_SUCCESS = 1;

}
