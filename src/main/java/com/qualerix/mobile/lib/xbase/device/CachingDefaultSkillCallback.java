/*
 * Wraps a caller's default-skill callback so that a successful result is also cached. On success
 * the list is stored in the manager's domainInfoCache under the device id and then forwarded
 * unchanged. A failure is forwarded and the cache is left as it was.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;

import java.util.List;

final class CachingDefaultSkillCallback implements IGetDefaultSkillCallback {
    final DeviceManager2 manager;
    final String deviceId;
    final IGetDefaultSkillCallback callback;

    CachingDefaultSkillCallback(DeviceManager2 deviceManager2, String deviceId, IGetDefaultSkillCallback iGetDefaultSkillCallback) {
        this.manager = deviceManager2;
        this.deviceId = deviceId;
        this.callback = iGetDefaultSkillCallback;
    }

    @Override
    public final void onGetDefaultSkillFailed(String errorCode, String errorMessage) {
        this.callback.onGetDefaultSkillFailed(errorCode, errorMessage);
    }

    @Override
    public final void onGetDefaultSkillSuccess(List<DomainInfoBean> list) {
        // Caching comes first, so the caller's success handler can already read this device's
        // entry.
        this.manager.domainInfoCache.put(this.deviceId, list);
        this.callback.onGetDefaultSkillSuccess(list);
    }
}
