package com.velravik.video.setting.hubsecurity;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.video.base.mvp.IBaseView;

/** The guard mode of a hub. */
public interface HubSecurityView extends IBaseView {
    void onControlGuardMode();

    void onObtainGuardModel(GuardModel guardModel);
}
