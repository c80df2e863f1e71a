package com.velravik.video.hub.view;

import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

/**
 * Hub screen: its sub devices and the pairing of new ones.
 */
public interface IHubDeviceView extends IBaseView {
    void onLoadSubDeviceList(List<Device> deviceList);

    void onStartAddSubDevice(Result result);

    void onMakePairState(MakePairState state);

    void onStopAddSubDevice(Result result);

    /** Outcome of starting or stopping the pairing of sub devices. */
    class Result {
        private final boolean success;
        private final String message;

        public Result(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
