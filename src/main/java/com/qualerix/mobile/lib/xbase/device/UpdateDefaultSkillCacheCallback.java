/*
 * Forwards the outcome of setting a default skill. On success it also patches the manager's cached
 * domain list for the device, so the list shows the new skill without a refetch. A failure is
 * passed on and the cache is untouched.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.xbase.device.callback.ISetDefaultSkillCallback;

import java.util.List;

final class UpdateDefaultSkillCacheCallback implements ISetDefaultSkillCallback {
    final DeviceManager2 manager;
    final ISetDefaultSkillCallback callback;
    final String deviceId;
    final String domainId;
    final String skillId;

    UpdateDefaultSkillCacheCallback(DeviceManager2 deviceManager2, ISetDefaultSkillCallback iSetDefaultSkillCallback, String deviceId, String domainId, String skillId) {
        this.manager = deviceManager2;
        this.callback = iSetDefaultSkillCallback;
        this.deviceId = deviceId;
        this.domainId = domainId;
        this.skillId = skillId;
    }

    @Override
    public final void onSetDomainInfoFailed(String errorCode, String errorMessage) {
        this.callback.onSetDomainInfoFailed(errorCode, errorMessage);
    }

    @Override
    public final void onSetDomainInfoSuccess() {
        // The caller is told before the cache changes, so a cache read inside its success handler
        // still sees the old default skill id.
        this.callback.onSetDomainInfoSuccess();
        List<DomainInfoBean> list = (List) this.manager.domainInfoCache.get(this.deviceId);
        // With no cached list for the device, nothing is patched. Every entry whose domain id
        // equals domainId gets skillId: domainId "d1" with skillId "s2" sets that entry's
        // defSkillId to "s2" and leaves other domains as they were.
        if (!CollectionUtils.isEmpty(list)) {
            for (DomainInfoBean domainInfo : list) {
                DomainBean domain = domainInfo.getDomain();
                if (domain != null && this.domainId.equals(domain.getDomainId())) {
                    Logger.d("setDefaultSkill success update cache defaultSkill domainId=" + this.domainId + " ;defaultSkillId=" + this.skillId);
                    domain.setDefSkillId(this.skillId);
                }
            }
        }
    }
}
