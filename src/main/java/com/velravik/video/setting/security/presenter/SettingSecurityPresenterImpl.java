/*
 * Drives the security settings screen: it reads a device's alarm levels, shows the motion and
 * sound levels on the view, and writes a changed level back. loadData fetches the current settings
 * and caches them in alarmInfo. The two public setters funnel into setAlarm(String, ...), which
 * changes one level in a full set of settings and sends all six levels through setAlarm(Device,
 * ...). When nothing is cached yet, it first fetches the settings through the model and then sends
 * them. Callbacks run on the Android main thread and skip view updates when the view is null.
 */
package com.velravik.video.setting.security.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.security.SettingSecurityView;
import com.velravik.video.setting.security.model.SettingSecurityModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SettingSecurityPresenterImpl implements SettingSecurityPresenter {

    SettingSecurityModel model;
    SettingSecurityView view;
    /**
     * Last alarm settings that match the device, null until loadData succeeds or the first set
     * completes; when non-null, the setters build on a copy of it instead of fetching again.
     */
    GetAlarmResponse alarmInfo;

    public SettingSecurityPresenterImpl(SettingSecurityModel model, SettingSecurityView view) {
        this.model = model;
        this.view = view;
    }

    /**
     * Copies only the six detection levels, which are all that setAlarm(Device, ...) reads, so
     * edits to the copy leave alarmInfo unchanged until the device confirms.
     */
    private GetAlarmResponse copyAlarmInfo(GetAlarmResponse alarmInfo) {
        GetAlarmResponse alarmCopy = new GetAlarmResponse();

        alarmCopy.setOpensound_detection(alarmInfo.getOpensound_detection());
        alarmCopy.setMotion_detection(alarmInfo.getMotion_detection());
        alarmCopy.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        alarmCopy.setShadow_detection(alarmInfo.getShadow_detection());
        alarmCopy.setSmoke_detection(alarmInfo.getSmoke_detection());
        alarmCopy.setOther_detection(alarmInfo.getOther_detection());

        return alarmCopy;
    }

    /**
     * detectionType 0 changes motion detection and 1 changes sound detection; any other value
     * changes nothing and resends the current levels. Returns without showing loading when the
     * device isn't cached or the level is null.
     */
    private void setAlarm(final String deviceId, final AlarmLevel alarmLevel, final int detectionType, final int chNo) {
        final Device device = model.getCacheDevice(deviceId);
        if (device == null) {
            return;
        }
        if (alarmLevel == null) {
            return;
        }

        view.showLoading();
        if (alarmInfo == null) {
            // no cached alarm info yet: fetch the current settings first, then apply the change
            model.getAlarm(deviceId, chNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetAlarmResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Loading was shown before the request, so both the error and success paths
                    // hide it again.
                    if (view != null) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                }

                @Override
                public void onNext(final GetAlarmResponse alrInfo) {
                    // The fetched response is edited in place and becomes the request base; for
                    // example, a motion change keeps the five other fetched levels and replaces
                    // only motion.
                    if (detectionType == 0) {
                        alrInfo.setMotion_detection(alarmLevel);
                    } else if (detectionType == 1) {
                        alrInfo.setOpensound_detection(alarmLevel);
                    }
                    // The returned stream is already moved to the main thread inside
                    // setAlarm(Device, ...), so no observeOn is added here.
                    setAlarm(device, alrInfo, chNo).subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                // Adopts the fetched response as the cache only if loadData hasn't
                                // filled alarmInfo in the meantime; either way the new level is
                                // then written into the cache.
                                if (alarmInfo == null) {
                                    alarmInfo = alrInfo;
                                }
                                if (detectionType == 0) {
                                    alarmInfo.setMotion_detection(alarmLevel);
                                    view.onGetMotionDetection(alarmLevel);
                                } else if (detectionType == 1) {
                                    alarmInfo.setOpensound_detection(alarmLevel);
                                    view.onGetSoundDetection(alarmLevel);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // Editing a copy means a failed request leaves alarmInfo at the last confirmed levels;
            // the cache changes only in onNext.
            GetAlarmResponse alrInfo = copyAlarmInfo(alarmInfo);
            if (detectionType == 0) {
                alrInfo.setMotion_detection(alarmLevel);
            } else if (detectionType == 1) {
                alrInfo.setOpensound_detection(alarmLevel);
            }
            view.showLoading();
            setAlarm(device, alrInfo, chNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
                @Override
                public void onCompleted() {
                    if (view != null) {
                        view.hideLoading();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                }

                @Override
                public void onNext(BaseCmdResponse baseCmdResponse) {
                    if (view != null) {
                        view.hideLoading();
                        // On success the sent level is mirrored into alarmInfo and passed to the
                        // view, so the screen shows what the device accepted.
                        if (detectionType == 0) {
                            alarmInfo.setMotion_detection(alarmLevel);
                            view.onGetMotionDetection(alarmLevel);
                        } else if (detectionType == 1) {
                            alarmInfo.setOpensound_detection(alarmLevel);
                            view.onGetSoundDetection(alarmLevel);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void loadData(String deviceId, int chNo) {
        Device device = model.getCacheDevice(deviceId);
        if (device == null) {
            return;
        }

        view.showLoading();
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(chNo);

        // Sends the same get-alarm command as the model's getAlarm, but straight through the SDK.
        Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetAlarmResponse>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(GetAlarmResponse alarmInfo) {
                if (view != null) {
                    // Qualified with the outer class because the callback parameter of the same
                    // name shadows the field.
                    SettingSecurityPresenterImpl.this.alarmInfo = alarmInfo;
                    view.hideLoading();
                    AlarmLevel motionDetection = alarmInfo.getMotion_detection();
                    view.onGetMotionDetection(motionDetection);
                    view.onGetSoundDetection(alarmInfo.getOpensound_detection());
                }
            }
        });
    }

    @Override
    public void setMotionDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chNo) {
        // 0 selects motion detection in setAlarm.
        setAlarm(deviceId, alarmLevel, 0, chNo);
    }

    @Override
    public void setSoundDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chNo) {
        // 1 selects sound detection in setAlarm.
        setAlarm(deviceId, alarmLevel, 1, chNo);
    }

    /**
     * Copies all six levels and the channel into a set request, since the command carries the
     * whole alarm configuration rather than one field, so callers pass a full settings object
     * fetched or cached from the device.
     */
    private Observable<BaseCmdResponse> setAlarm(Device device, GetAlarmResponse alarm, int chNo) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.setMotion_detection(alarm.getMotion_detection());
        request.setCh_no(chNo);
        request.setOpeni2o_detection(alarm.getOpeni2o_detection());
        request.setOpensound_detection(alarm.getOpensound_detection());
        request.setShadow_detection(alarm.getShadow_detection());
        request.setSmoke_detection(alarm.getSmoke_detection());
        request.setOther_detection(alarm.getOther_detection());
        return Velravik.get().getDeviceSdk().command().setAlarm(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread());
    }
}
