package com.velravik.video.addDevice.model;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

/** Sends the Wi-Fi credentials to devices waiting to be configured. */
public interface ISmartAddModel extends IBaseModel {
    void startSmartAdd(WifiInfoEntity entity);

    void stopSmartAdd();
}
