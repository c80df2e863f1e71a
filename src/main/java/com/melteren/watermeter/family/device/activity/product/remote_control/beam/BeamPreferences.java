/*
 * Saves and loads the device's settings in app preferences through PrefsUtils: a name, six
 * numbered code strings and one activities string. It keeps no state beyond the singleton. Each
 * getter reads the stored value again, and each setter overwrites the previous value for its key.
 * Code and activity writes are also sent to the debug log.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;

import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;

public class BeamPreferences {
    private static BeamPreferences instance;

    private BeamPreferences() {}

    /**
     * Lazy singleton. The null check is repeated inside the lock, so racing callers get the same
     * instance.
     */
    public static BeamPreferences getInstance(){
        if(instance == null){
            synchronized (BeamPreferences.class){
                if(instance == null){
                    instance = new BeamPreferences();
                }
            }
        }
        return instance;
    }


    //RemoteControl
    public static final String deviceNameKey = "beam_device_name";
    public static final String activitiesKey = "sp_key_beam_activities_datas";
    public static final String deviceRollcodeKey = "beam_device_rollcode";

    public void saveDeviceCodeFive(Context context, String deviceCodeFive) {
        // The code is logged before it replaces any earlier value under the same key.
        LogUtils.logDebug("saveDeviceCodeFive===="+deviceCodeFive);
        PrefsUtils.putString(context, "device_code_five", deviceCodeFive);
    }

    public void saveDeviceCodeFour(Context context, String deviceCodeFour) {
        LogUtils.logDebug("saveDeviceCodeFour===="+deviceCodeFour);
        PrefsUtils.putString(context, "device_code_four", deviceCodeFour);
    }

    public void saveDeviceCodeOne(Context context, String deviceCodeOne) {
        LogUtils.logDebug("saveDeviceCodeOne===="+deviceCodeOne);
        PrefsUtils.putString(context, "device_code_one", deviceCodeOne);
    }

    public void saveDeviceCodeSix(Context context, String deviceCodeSix) {
        LogUtils.logDebug("saveDeviceCodeSix===="+deviceCodeSix);
        PrefsUtils.putString(context, "device_code_six", deviceCodeSix);
    }

    public void saveDeviceCodeThree(Context context, String deviceCodeThree) {
        LogUtils.logDebug("saveDeviceCodeThree===="+deviceCodeThree);
        PrefsUtils.putString(context, "device_code_three", deviceCodeThree);
    }

    public void saveDeviceCodeTwo(Context context, String deviceCodeTwo) {
        LogUtils.logDebug("saveDeviceCodeTwo===="+deviceCodeTwo);
        PrefsUtils.putString(context, "device_code_two", deviceCodeTwo);
    }

    public void saveDeviceName(Context context, String deviceName) {
        PrefsUtils.putString(context, deviceNameKey, deviceName);
    }

    public String getDeviceName(Context context) {
        // Returns an empty string when no name was saved. The code getters instead use the
        // two-argument PrefsUtils form.
        return PrefsUtils.getString(context, deviceNameKey, "");
    }

    public String getDeviceCodeFive(Context context) {
        // This key text must match saveDeviceCodeFive exactly, or the saved value is not found.
        return PrefsUtils.getString(context, "device_code_five");
    }

    public String getDeviceCodeFour(Context context) {
        return PrefsUtils.getString(context, "device_code_four");
    }

    public String getDeviceCodeOne(Context context) {
        return PrefsUtils.getString(context, "device_code_one");
    }

    public String getDeviceCodeSix(Context context) {
        return PrefsUtils.getString(context, "device_code_six");
    }

    public String getDeviceCodeThree(Context context) {
        return PrefsUtils.getString(context, "device_code_three");
    }

    public String getDeviceCodeTwo(Context context) {
        return PrefsUtils.getString(context, "device_code_two");
    }


    /**
     * 保存活动类的数据
     */
    public void saveActivities(Context context, String activities) {
        // The whole activities string is logged and replaces the earlier one; nothing is merged.
        LogUtils.logDebug("saveActivities====" + activities);
        PrefsUtils.putString(context, activitiesKey, activities);
    }

    /**
     * 获取活动数据
     */
    public String getActivities(Context context) {
        // Returns the string exactly as it was saved; parsing is left to the caller.
        return PrefsUtils.getString(context, activitiesKey);
    }
}
