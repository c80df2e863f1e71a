/*
 * Receives the list of default skill domain infos, or an error code and message when fetching them
 * fails.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import java.util.List;

public interface IGetDefaultSkillCallback {
    void onGetDefaultSkillFailed(String errorCode, String errorMsg);

    void onGetDefaultSkillSuccess(List<DomainInfoBean> list);
}
