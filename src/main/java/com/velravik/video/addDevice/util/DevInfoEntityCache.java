/*
 * Keeps one process-wide, thread-safe cache of DeviceInfoEntity objects keyed by device id.
 * Incoming entries are merged one by one: an entity already cached is updated in place, and an
 * unknown id gets a new entity built from the incoming one. Callers read single entries or a
 * snapshot list, which sortList can order.
 */
package com.velravik.video.addDevice.util;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DevInfoEntityCache {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile DevInfoEntityCache mInstance;

    public static final DevInfoEntityCache getInstance(){
        if (mInstance == null) {
            synchronized (DevInfoEntityCache.class) {
                if (mInstance == null) {
                    mInstance = new DevInfoEntityCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * ConcurrentHashMap rejects null keys, so a device id of null throws NullPointerException in
     * get or put.
     */
    private Map<String, DeviceInfoEntity> mCacheMap = new ConcurrentHashMap<>();

    private DevInfoEntityCache(){

    }

    public void clear(){
        if (mCacheMap.size() > 0) {
            mCacheMap.clear();
        }
    }

    public DeviceInfoEntity getDeviceInfoEntity(String deviceId){
        return mCacheMap.get(deviceId);
    }

    public List<DeviceInfoEntity> getDeviceInfoEntityList(){
        // The list is a new snapshot, so adding or removing items does not change the map, but its
        // elements are the cached entities themselves.
        return new ArrayList<>(mCacheMap.values());
    }

    public void sortList(List<DeviceInfoEntity> devList) {
        // Sorts in place: lower added-state number first, then higher online-type number first,
        // then device id compared case-insensitively by character difference, e.g. "b" against "A"
        // gives 'b' minus 'a' = 1, and "ab" against "abc" gives length 2 minus 3 = -1.
        Collections.sort(devList, new Comparator<DeviceInfoEntity>() {
            public int compare(DeviceInfoEntity o1, DeviceInfoEntity o2) {
                AddedState as1 = o1.getAddedState();
                AddedState as2 = o2.getAddedState();

                if (as1.getNum() < as2.getNum()) {
                    return -1;
                } else if (as1.getNum() > as2.getNum()) {
                    return 1;
                }
                OnlineType o1_ot = o1.getOnlineType();
                OnlineType o2_ot = o2.getOnlineType();
                if (o1_ot.getNum() > o2_ot.getNum())
                    return -1;
                else if (o1_ot.getNum() < o2_ot.getNum()) {
                    return 1;
                }
                String o1Str = o1.getDeviceId().toLowerCase();
                String o2Str = o2.getDeviceId().toLowerCase();
                int len = Math.min(o1Str.length(), o2Str.length());
                for (int i = 0; i < len; i++) {
                    int dif = o1Str.charAt(i) - o2Str.charAt(i);
                    if (dif != 0) {
                        return dif;
                    }

                }
                return o1Str.length() - o2Str.length();
            }
        });
    }

    public void updateDevInfo(DeviceInfoEntity devInfo) {
        if (devInfo == null) return;
        DeviceInfoEntity devEntity = mCacheMap.get(devInfo.getDeviceId());
        if (devEntity != null) {
            // Updating the existing object keeps references already handed out by
            // getDeviceInfoEntity in step with the cache.
            devEntity.update(devInfo);
        } else {
            devEntity = new DeviceInfoEntity(devInfo);
        }
        mCacheMap.put(devInfo.getDeviceId(), devEntity);
    }

    public void updateSearchDevList(List<DeviceInfoEntity> devlist) {
        // A null list is ignored, and null entries inside it are skipped by updateDevInfo.
        if (devlist == null) return;
        for (DeviceInfoEntity devInfo : devlist) {
            updateDevInfo(devInfo);
        }
    }
}
