package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.platform.api.IotDeviceServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

import rx.Observable;

/**
 * The functions of a hub: its guard mode and its sub devices. Install it on a hub device first;
 * each call then runs as an IoT command of that hub through the platform.
 */
public class HubFunc extends BaseService {
    public static final String CMD_CONTROL_GUARD_MODEL = "ControlGuardModel";
    public static final String CMD_OBTAIN_GUARD_MODEL = "ObtainGuardModel";
    public static final String CMD_DELETE_SUB_DEVICE = "DeleteSubDevice";
    public static final String CMD_MAKE_PAIR = "MakePair";

    private Device hub;

    /** Only a device that lists the HUB product type takes this function. */
    public void install(Device device) throws NotSupportFuncException {
        if (device == null || device.getProductTypes() == null || !device.getProductTypes().contains(ProductType.HUB)) {
            throw new NotSupportFuncException("not a hub: " + (device == null ? null : device.getDeviceId()));
        }
        hub = device;
    }

    public Observable<ControlGuardModelResult> controlGuardMode(int requestId, GuardModel guardModel) {
        return run(requestId, CMD_CONTROL_GUARD_MODEL, guardModel.name())
                .map(response -> new ControlGuardModelResult(guardModel));
    }

    public Observable<ObtainGuardModelResult> obtainGuardModel(int requestId) {
        return run(requestId, CMD_OBTAIN_GUARD_MODEL, null)
                .map(response -> new ObtainGuardModelResult(GuardModel.valueOf(response.getValue())));
    }

    public Observable<DeleteSubDeviceResult> deleteSubDevice(int requestId, String subDeviceId) {
        return run(requestId, CMD_DELETE_SUB_DEVICE, subDeviceId)
                .map(response -> new DeleteSubDeviceResult(subDeviceId));
    }

    /** Has the hub look for new sub devices; the hub answers the pairing state. */
    public Observable<MakePairState> makePair(int requestId) {
        return run(requestId, CMD_MAKE_PAIR, null)
                .map(response -> MakePairState.valueOf(response.getValue()));
    }

    private Observable<IotRunCmdResponse> run(int requestId, String cmd, String value) {
        if (hub == null) {
            return Observable.error(new NotSupportFuncException("no hub installed"));
        }
        return checked(RetrofitFactory.create(IotDeviceServiceInterface.class)
                .iotRunCmd(new IotRunCmdRequest(requestId, hub.getDeviceId(), cmd, value)));
    }
}
