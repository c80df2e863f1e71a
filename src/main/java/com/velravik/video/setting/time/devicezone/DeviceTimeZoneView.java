package com.velravik.video.setting.time.devicezone;

import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

/** The time zones a device may be set to. */
public interface DeviceTimeZoneView extends IBaseView {
    void onGetTimeZones(List<String> timeZones);
}
