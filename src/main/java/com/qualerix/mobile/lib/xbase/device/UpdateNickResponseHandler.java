/*
 * Receives the RAPI reply to a nickname update. On success it sets the new nick on the cached
 * device when one exists, posts an EventUpdateDeviceNick on the default EventBus and then tells
 * the caller. A failure is only forwarded, with no log or cache change.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.event.device.EventUpdateDeviceNick;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateNickNameCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: Rapi Response handler for handle the Response of the store roki infos request
 */
final class UpdateNickResponseHandler implements RKRapiResponseCallback {


    final String deviceId;
    final String nickName;
    final IUpdateNickNameCallback callback;

    UpdateNickResponseHandler(String deviceId, String nickName, IUpdateNickNameCallback callback) {
        this.deviceId = deviceId;
        this.nickName = nickName;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errCode, String errMsg) {
        callback.onUpdateNickNameFailed(errCode, errMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {

        Logger.i("updateNick  success ");

        RKDevice cachedDevice = DeviceManager2.getInstance().findCachedDevice(deviceId);
        // A missing cached device is logged but not treated as a failure, since the server
        // reported success; the event and the callback still fire.
        if (cachedDevice == null) {
            Logger.w("Can't find the device by the deviceId: " + deviceId);
        } else {
            // As in DeviceCommands, the logged nickName is the old value, read before
            // setQualerixNick runs.
            Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + cachedDevice.getQualerixNick());
            cachedDevice.setQualerixNick(nickName);
        }
        EventBus.getDefault().post(new EventUpdateDeviceNick(this.deviceId,this.nickName));
        callback.onUpdateNickNameSucceed(this.nickName);
    }
}
