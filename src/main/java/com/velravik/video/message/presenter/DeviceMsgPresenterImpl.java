/*
 * Loads a device's alarms from the platform's message service and turns each push message into a
 * WarningMessage for the view. checkCloudInfo first asks for the device's cloud state, keeps
 * whether the service is open in a field, then loads the newest page either way. Every page loaded
 * later stamps that field onto its messages, so pages loaded before checkCloudInfo answers are
 * marked closed. Results and errors reach the view on the main thread.
 */
package com.velravik.video.message.presenter;

import android.content.Context;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.MsgServiceInterfaceV4;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.CloudStateModel;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.model.WarningMessageType;
import com.velravik.video.message.view.DeviceMsgView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a device's alarms from the platform. An alarm's record can be played when the device's
 * cloud service is open, which checkCloudInfo finds out first.
 */
public class DeviceMsgPresenterImpl extends BaseService implements DeviceMsgPresenter {
    private DeviceMsgView view;
    private Context context;
    /**
     * True only when the last cloud lookup gave OPENED_NORMAL or NEAR_EXPIRE. It is false before
     * any lookup and after one fails.
     */
    private boolean cloudOpened;

    public DeviceMsgPresenterImpl(DeviceMsgView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void checkCloudInfo(final String deviceId) {
        CloudStateModel.load(Collections.singletonList(deviceId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    // An empty answer counts as no state, so the service is taken as not open.
                    CloudDetailState state = infos.isEmpty() ? null : infos.get(0).getCloudState();
                    cloudOpened = state == CloudDetailState.OPENED_NORMAL || state == CloudDetailState.NEAR_EXPIRE;
                    loadNewest(deviceId);
                }, throwable -> {
                    // A failed lookup still loads the alarms; they are only marked as without
                    // cloud service.
                    cloudOpened = false;
                    loadNewest(deviceId);
                });
    }

    private void loadNewest(String deviceId) {
        // The bound is 10 * 60 * 1000 = 600000 ms after now, so the first page of 30 also takes
        // alarms up to ten minutes later than this phone's clock.
        loadWarningMessage(deviceId, System.currentTimeMillis() + 10 * 60 * 1000, 30);
    }

    @Override
    public void loadWarningMessage(final String deviceId, long startTime, int count) {
        checked(RetrofitFactory.create(MsgServiceInterfaceV4.class)
                .getPushMsgList(new GetPushMsgListRequest(1, deviceId, startTime, count)))
                .map(response -> {
                    List<WarningMessage> messages = new ArrayList<>();
                    // A response without a message list gives an empty list rather than an error.
                    if (response.pushMsgs != null) {
                        for (PushMsg pushMsg : response.pushMsgs) {
                            WarningMessage message = new WarningMessage();
                            message.setDeviceId(deviceId);
                            // The list time and sort key come from the alarm's record start time.
                            message.setUtcTime(pushMsg.getRecordStartTime());
                            // The title is resolved here, on the response thread, from the kind's
                            // string resource.
                            message.setMsgTitle(context.getString(WarningMessageType.getWarningMessageType(pushMsg).getRInt()));
                            // Reads the flag as it stands when the response arrives, not when the
                            // request was made.
                            message.setCloudOpened(cloudOpened);
                            message.setPushMsg(pushMsg);
                            messages.add(message);
                        }
                    }
                    return messages;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                    // The view may be null; in that case the result is dropped.
                    if (view != null) {
                        view.onLoadWarningMessage(messages);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onHandleFailed(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                    }
                });
    }
}
