/*
 * Fetches the account's system messages, turns share and payment messages into SystemMessage items
 * for the view, and sends an accept or refuse answer for a device share. Each request runs inside
 * an Observable.fromCallable wrapped by checked(), and results are observed on the Android main
 * thread. Success goes to the view, and every error goes through failed. toMessage and
 * messageContent build each item's title and text, with the device name taken from DeviceCache.
 * Callbacks are skipped while the view field is null.
 */
package com.velravik.video.message.presenter;

import android.content.Context;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.view.SystemMessageViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the account's system messages (devices shared with it, cloud payments) and answers the
 * shares.
 */
public class SystemMessagePresenterImpl extends BaseService {
    /**
     * Used only to resolve the title strings in toMessage.
     */
    private Context context;
    private SystemMessageViewInterface view;

    public SystemMessagePresenterImpl(Context context, SystemMessageViewInterface view) {
        this.context = context;
        this.view = view;
    }

    /** count messages older than startTime (milliseconds). */
    public void loadSystemMessage(long startTime, int count) {
        // The request asks for up to count messages created before startTime. execute() blocks
        // inside the callable, and the map below reads the body directly.
        checked(Observable.fromCallable(() -> RetrofitFactory.create(MessageInterface.class)
                .getSysMsgListV5(new GetSysMsgListRequestV5(1, startTime, count)).execute().body()))
                .map(response -> {
                    // Share messages go in first and payment messages after them, each in the
                    // order the response gave. The list is therefore grouped by type, not merged
                    // by time.
                    List<SystemMessage> messages = new ArrayList<>();
                    if (response.shareMsgs != null) {
                        for (SdkShareSysMsg msg : response.shareMsgs) {
                            SystemMessage message = toMessage(msg);
                            // An unhandled share shows the agree and reject buttons; a handled one
                            // hides them.
                            message.setShowAgreeReject(!msg.handled);
                            messages.add(message);
                        }
                    }
                    // Either list may be null and is then skipped. A response with neither list
                    // still reaches the view as an empty list.
                    if (response.payMsgs != null) {
                        for (SdkPaySysMsg msg : response.payMsgs) {
                            messages.add(toMessage(msg));
                        }
                    }
                    return messages;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                    if (view != null) {
                        view.onLoadSystemMessage(messages);
                    }
                }, this::failed);
    }

    /** Accepts or refuses the device that the message operationId shared. */
    public void handleSharedDevice(String deviceId, String operationId, boolean accept) {
        // The response body is not read. Any delivered response counts as success and only
        // triggers onHandleSuccess.
        checked(Observable.fromCallable(() -> RetrofitFactory.create(MessageInterface.class)
                .handleDeviceShare(new HandleDeviceShareRequestV3(1, deviceId, operationId, accept)).execute().body()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.onHandleSuccess();
                    }
                }, this::failed);
    }

    /**
     * Shared error path for both requests. A PlatformApiError gives its description; any other
     * throwable gives getMessage(), which can be null.
     */
    private void failed(Throwable throwable) {
        if (view != null) {
            view.onHandleFailed(throwable instanceof PlatformApiError
                    ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
        }
    }

    /**
     * The title is R.string.system_message for a share and R.string.msg_system_type for anything
     * else. The state is always empty.
     */
    private SystemMessage toMessage(SdkBaseSysMsg msg) {
        SystemMessage message = new SystemMessage();
        message.setId(msg.msgId);
        message.setDeviceId(msg.deviceId);
        message.setUtcTime(msg.createTime);
        message.setTitle(context.getString(msg instanceof SdkShareSysMsg ? R.string.system_message : R.string.msg_system_type));
        message.setState("");
        message.setContent(messageContent(msg));
        return message;
    }

    /**
     * The text of a system message: "sharer shared device" for a share, "device service" for a
     * payment; the device by its alias when the list has it.
     */
    public static String messageContent(SdkBaseSysMsg msg) {
        // The alias is used only when the device is cached and has one; otherwise the raw deviceId
        // is shown. For example, a share from account "sam" of cached device "d1" with alias
        // "Door" gives "sam <shared text> Door".
        Device device = DeviceCache.getInstance().getDevice(msg.deviceId);
        String deviceName = device != null && device.getAlias() != null ? device.getAlias() : msg.deviceId;
        if (msg instanceof SdkShareSysMsg) {
            return ((SdkShareSysMsg) msg).fromAccount + " "
                    + VelravikApplication.getContext().getString(R.string.system_message_shared) + " " + deviceName;
        }
        if (msg instanceof SdkPaySysMsg) {
            return deviceName + " " + ((SdkPaySysMsg) msg).serviceName;
        }
        // Any other message subclass yields only the device name.
        return deviceName;
    }
}
