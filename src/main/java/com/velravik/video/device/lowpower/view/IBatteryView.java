package com.velravik.video.device.lowpower.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.device.lowpower.bean.BatteryStatus;

import java.util.List;

/** Shows the battery level of battery devices. */
public interface IBatteryView extends IBaseView {
    void showBatteryStatus(List<BatteryStatus> batteryStatuses);
}
