package com.velravik.video.device.view;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.video.base.mvp.IBaseView;

/** Playing a record: the source to hand the player once the record was found. */
public interface ICloudSdPlayView extends IBaseView {
    /** code 0 when the record can be played. */
    void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int code);

    void handleSDStartVideo(SdRecordDevice sdRecordDevice);
}
