/*
 * Turns devices into their ids, loads their cloud state through CloudStateModel and reports to the
 * view on the main thread.
 */
package com.velravik.video.cloud.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cloud.model.CloudStateModel;
import com.velravik.video.cloud.view.CloudStateView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/** Loads the cloud service state of the given devices. */
public class CloudStatePresenterImpl implements CloudStatePresenter {
    private CloudStateView view;

    public CloudStatePresenterImpl(CloudStateView view) {
        this.view = view;
    }

    @Override
    public void loadCloudState(List<Device> devices) {
        List<String> deviceIds = new ArrayList<>();
        // A null list still sends a request, with no ids.
        if (devices != null) {
            for (Device device : devices) {
                deviceIds.add(device.getDeviceId());
            }
        }
        CloudStateModel.load(deviceIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    if (view != null) {
                        // Rows are shown before completion is signalled, so the list is already
                        // filled when loading is cancelled.
                        view.onShowCloudState(infos);
                        view.onShowCloudStateComplete();
                    }
                }, throwable -> {
                    if (view != null) {
                        // The failure text is the platform's description for a PlatformApiError,
                        // else the throwable's own message, which may be null.
                        view.onLoadCloudStateFailed(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                    }
                });
    }
}
