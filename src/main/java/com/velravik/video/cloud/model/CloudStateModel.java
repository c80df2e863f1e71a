/*
 * Asks the platform for the cloud state of a list of device ids. Each returned record becomes a
 * DeviceCloudInfo, with its numeric state turned into a CloudDetailState.
 */
package com.velravik.video.cloud.model;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.CloudServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The cloud service of devices, as the platform reports it. */
public class CloudStateModel extends BaseService {
    /** Asks the platform for the cloud service of each device. */
    public static Observable<List<DeviceCloudInfo>> load(List<String> deviceIds) {
        // The ids are copied into a new list for the request.
        return checked(RetrofitFactory.create(CloudServiceInterface.class)
                .getCloudState(new DeviceGetCloudStateRequest(1, new ArrayList<>(deviceIds))))
                .map(response -> {
                    List<DeviceCloudInfo> infos = new ArrayList<>();
                    // A response without records gives an empty list, not an error.
                    if (response.cloudInfos != null) {
                        for (DeviceGetCloudStateResponse.CloudInfo info : response.cloudInfos) {
                            // fromPlatform maps by position, so 3 becomes NEAR_EXPIRE and 7, being
                            // out of range, becomes NOT_SUPPORT.
                            infos.add(new DeviceCloudInfo(info.getDeviceId(),
                                    CloudDetailState.fromPlatform(info.getState()), info));
                        }
                    }
                    return infos;
                });
    }
}
