/*
 * Narrows a device's default-skill list down to one domain for a by-domain callback. A failure is
 * handed to TaskExecutor as a DefaultSkillByDomainFailedRunnable. A success submits one
 * DomainMatchRunnable for each entry that has a domain; each of these reports to the caller on its
 * own. The whole list is then stored through the manager's cacheDomainInfo.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillByDomainCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;

import java.util.List;

final class DefaultSkillByDomainCallback implements IGetDefaultSkillCallback {
    final DeviceManager2 manager;
    final String domainId;
    final IGetDefaultSkillByDomainCallback callback;
    final String deviceId;

    DefaultSkillByDomainCallback(DeviceManager2 deviceManager2, String domainId, IGetDefaultSkillByDomainCallback iGetDefaultSkillByDomainCallback, String deviceId) {
        this.manager = deviceManager2;
        this.domainId = domainId;
        this.callback = iGetDefaultSkillByDomainCallback;
        this.deviceId = deviceId;
    }

    @Override
    public final void onGetDefaultSkillFailed(String errorCode, String errorMessage) {
        TaskExecutor.getInstance().execute(new DefaultSkillByDomainFailedRunnable(this, errorCode, errorMessage));
    }

    @Override
    public final void onGetDefaultSkillSuccess(List<DomainInfoBean> list) {
        // Entries with a null domain are skipped. An empty list submits no task, so the caller's
        // callback gets no call for that success.
        for (DomainInfoBean domainInfoBean : list) {
            DomainBean domain = domainInfoBean.getDomain();
            if (domain != null) {
                TaskExecutor.getInstance().execute(new DomainMatchRunnable(this, domain, domainInfoBean));
            }
        }
        Logger.e("--------------------------------");
        this.manager.cacheDomainInfo(this.deviceId, list);
    }
}
