/*
 * Fills DeviceInfoEntity objects from two platform queries, added/online state and base info, run
 * together. Both public methods take the device ids from the input entities on an IO thread and
 * zip the two requests. They then merge the two responses by device id in
 * getDeviceInfoListFromResult. Only the ids of the input entities are read; the results are new
 * entity objects.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * IQueryDevInfoModel实现类
 */
public class QueryDevModelImpl implements IQueryDevInfoModel {

    private static final String TAG = "QueryDevModelImpl";

    /**
     * Single-device variant of obtainDeviceInfos that returns the first merged entity. That entity
     * is new; devInfo itself is not updated.
     */
    @Override
    public Observable<DeviceInfoEntity> obtainDeviceInfo(DeviceInfoEntity devInfo) {
        return Observable.just(devInfo)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DeviceInfoEntity, List<String>>() {
                    @Override
                    public List<String> call(DeviceInfoEntity devInfo) {
                        List<String> devList = new ArrayList<String>();
                        devList.add(devInfo.getDeviceId());
                        return devList;
                    }
                })
                .flatMap(new Func1<List<String>, Observable<DeviceInfoEntity>>() {
                    @Override
                    public Observable<DeviceInfoEntity> call(final List<String> devList) {
                        // zip waits for one result from each request before merging. If either
                        // request fails, the whole observable fails.
                        return Observable.zip(
                                Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, devList, 1, 65535),
                                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devList),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, DeviceInfoEntity>() {
                                    @Override
                                    public DeviceInfoEntity call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4, DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // A one-id list always yields exactly one merged entity
                                        // (its id is not null), so get(0) is the requested device.
                                        return getDeviceInfoListFromResult(devList, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(), deviceBaseInfoResultV4.getDeviceBaseInfoList()).get(0);
                                    }
                                });
                    }
                });
    }

    /**
     * Merges by device id. Each requested id first gets an entity holding only its id. Matching
     * entries from each response then fill in their fields, and entries whose id was not requested
     * are ignored. Requested ids with no response entry keep null fields.
     */
    private List<DeviceInfoEntity> getDeviceInfoListFromResult(List<String> devIdList, List<DeviceAddedOnlineInfoV4> deviceAddedOnlineInfoList, List<DeviceBaseInfo> deviceBaseInfoList) {
        List<DeviceInfoEntity> devInfoList = null;

        Map<String, DeviceInfoEntity> devInfos = new HashMap<>();
        // A null id list gives an empty map, so the result is an empty list whatever the responses
        // hold.
        if (devIdList != null) {
            for (String devId : devIdList) {
                DeviceInfoEntity deviceInfo = new DeviceInfoEntity();
                deviceInfo.setDeviceId(devId);
                // Duplicate ids collapse into one entry. For example, ids [A, B, A] produce two
                // entities, not three.
                devInfos.put(devId, deviceInfo);
            }
        }
        for (DeviceAddedOnlineInfoV4 addedOnlineInfoV4 : deviceAddedOnlineInfoList) {
            DeviceInfoEntity deviceInfoEntity = devInfos.get(addedOnlineInfoV4.getDeviceId());
            if (deviceInfoEntity != null) {
                deviceInfoEntity.setAddedState(addedOnlineInfoV4.getAddedState());
                deviceInfoEntity.setOwnerAccount(addedOnlineInfoV4.getOwnerName());
                deviceInfoEntity.setOnlineType(addedOnlineInfoV4.getOnlineType());
            }
        }
        for (DeviceBaseInfo deviceBaseInfo : deviceBaseInfoList) {
            DeviceInfoEntity deviceInfoEntity = devInfos.get(deviceBaseInfo.getDeviceId());
            if (deviceInfoEntity != null) {
                deviceInfoEntity.setModel(deviceBaseInfo.getProductMode());
                deviceInfoEntity.setCompany(deviceBaseInfo.getFactoryName());
                // Only the first product type the service reports is kept.
                deviceInfoEntity.setProductType(deviceBaseInfo.getProductTypes().get(0));
                deviceInfoEntity.setPhotoUrl(deviceBaseInfo.getPhotoPath());
            }
        }
        // The order comes from HashMap iteration, so it need not match the order of the input ids.
        devInfoList = new ArrayList<>(devInfos.values());
        return devInfoList;
    }

    /**
     * Fetches details for every entity in infoList and emits them as a new list with one entity
     * per distinct id.
     */
    @Override
    public Observable<List<DeviceInfoEntity>> obtainDeviceInfos(final List<DeviceInfoEntity> infoList) {
        return Observable.just(infoList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<DeviceInfoEntity>, List<String>>() {
                    @Override
                    public List<String> call(List<DeviceInfoEntity> entities) {
                        List<String> devList = new ArrayList<String>();
                        // A null input gives an empty id list, and that empty list is still sent
                        // to both service calls.
                        if (entities != null) {
                            for (DeviceInfoEntity infoEntity : entities) {
                                devList.add(infoEntity.getDeviceId());
                            }
                        }
                        return devList;
                    }
                })
                .flatMap(new Func1<List<String>, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(final List<String> devList) {
                        return Observable.zip(
                                Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, devList, 1, 65535),
                                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devList),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, List<DeviceInfoEntity>>() {
                                    @Override
                                    public List<DeviceInfoEntity> call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4, DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // Returns the full merged list, unlike obtainDeviceInfo,
                                        // which takes only its first element.
                                        return getDeviceInfoListFromResult(devList, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(), deviceBaseInfoResultV4.getDeviceBaseInfoList());
                                    }
                                });
                    }
                });
    }
}
