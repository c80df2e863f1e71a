/*
 * Presenter contract that reads and sets a hub's guard mode.
 */
package com.velravik.video.setting.hubsecurity;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;

public interface HubSecurityPresenter {
    void controlGuardMode(GuardModel guardModel);

    void obtainGuardModel();
}
