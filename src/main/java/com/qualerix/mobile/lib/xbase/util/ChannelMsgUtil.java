/*
 * Filters incoming channel messages by sender id. checkMsg accepts a message only if it has a
 * topic and a source device id that exactly equals the given id. isCurrentDeviceMsg compares a
 * sender id with the id of the device currently selected in DeviceManager2. Each rejection is
 * logged and returns false.
 */
package com.qualerix.mobile.lib.xbase.util;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;

public class ChannelMsgUtil {
    public static boolean checkMsg(ChannelMessageBean bean, String filterFromDevice) {
        if (bean == null) {
            return false;
        }
        if (TextUtils.isEmpty(bean.getTopic())) {
            Logger.e("onGetAlienInfo topic is empty ");
            return false;
        }

        String from = bean.getSourceDevice().getDeviceId();
        if (TextUtils.isEmpty(from)) {
            Logger.e( "from is empty msg ignore");
            return false;
        }

        // The match is exact and case-sensitive, and a null filterFromDevice rejects every
        // message.
        if (!from.equals(filterFromDevice)) {
            Logger.e( "this msg is from=" + from + " filterFromDevice=" + filterFromDevice);
            return false;
        }
        return true;
    }

    public static boolean isCurrentDeviceMsg(String from) {
        if (TextUtils.isEmpty(from)) {
            Logger.e( "msg from is null ");
            return false;
        }
        // The device is read at call time, so switching devices changes which senders are accepted
        // from then on.
        RKDevice current = DeviceManager2.getInstance().getCurrentDevice();
        if (current == null) {
            Logger.e( "currentDevice is null");
            return false;
        }
        String currentDeviceId = current.getRokiId();
        // An empty current device id rejects every sender, even an empty one already screened out
        // above.
        if (TextUtils.isEmpty(currentDeviceId) || !currentDeviceId.equals(from)) {
            Logger.e( "currentDeviceId=" + currentDeviceId + " msg FromId=" + from);
            return false;
        }
        return true;
    }

}
