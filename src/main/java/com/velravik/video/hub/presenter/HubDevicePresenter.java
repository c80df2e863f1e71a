/*
 * Starts and stops sub-device pairing on a hub and reports each step to the view on the main
 * thread. HubFunc.install must accept the hub, and a NotSupportFuncException ends the start with a
 * failed result. Every subscription of a pairing round goes into the pairing composite, so
 * stopPairing cancels the pairing command and any list requests together.
 */
package com.velravik.video.hub.presenter;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.hub.model.HubDeviceModelImpl;
import com.velravik.video.hub.model.IHubDeviceModel;
import com.velravik.video.hub.view.IHubDeviceView;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Pairing sub devices with a hub: the pairing command goes to the hub through the platform and the
 * hub's answer is the pairing state; while pairing runs, the hub's sub device list is asked again,
 * so newly paired devices show up.
 */
public class HubDevicePresenter implements IHubDevicePresenter {
    private IHubDeviceView view;
    private Device hub;
    private IHubDeviceModel model = new HubDeviceModelImpl();
    /**
     * Emptied with clear rather than unsubscribed, so it still takes new subscriptions after each
     * stop.
     */
    private final CompositeSubscription pairing = new CompositeSubscription();

    public HubDevicePresenter(IHubDeviceView view, Device hub) {
        this.view = view;
        this.hub = hub;
    }

    @Override
    public void startAddSubDev() {
        if (hub == null) {
            view.onStartAddSubDevice(new IHubDeviceView.Result(false, "no hub"));
            return;
        }
        // A new start cancels the previous round first.
        stopPairing();
        HubFunc hubFunc = new HubFunc();
        try {
            hubFunc.install(hub);
        } catch (NotSupportFuncException e) {
            view.onStartAddSubDevice(new IHubDeviceView.Result(false, e.getMessage()));
            return;
        }
        // Each pairing state that arrives reports a successful start, passes on the state and
        // fetches the hub's sub-device list once more; a list failure is shown as a failed start.
        pairing.add(hubFunc.makePair(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    view.onStartAddSubDevice(new IHubDeviceView.Result(true, hub.getDeviceId()));
                    view.onMakePairState(state);
                    pairing.add(model.obtainSubDeviceList(hub.getDeviceId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(devices -> view.onLoadSubDeviceList(devices),
                                    throwable -> view.onStartAddSubDevice(failure(throwable))));
                }, throwable -> {
                    // A failed pairing command reports the failure and then the FAILED state.
                    view.onStartAddSubDevice(failure(throwable));
                    view.onMakePairState(MakePairState.FAILED);
                }));
    }

    private static IHubDeviceView.Result failure(Throwable throwable) {
        // The message is the platform description for a PlatformApiError, and otherwise the
        // throwable's own message.
        return new IHubDeviceView.Result(false, throwable instanceof PlatformApiError
                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
    }

    @Override
    public void stopAddSubDev() {
        stopPairing();
        // Reports success even with no hub, with a null id.
        view.onStopAddSubDevice(new IHubDeviceView.Result(true, hub == null ? null : hub.getDeviceId()));
    }

    private void stopPairing() {
        pairing.clear();
    }
}
