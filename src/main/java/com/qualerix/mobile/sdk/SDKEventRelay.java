/*
 * Relays internal events to SDK-facing events over the default EventBus. The constructor
 * subscribes the instance. Each handler runs on a background thread, copies a channel message or
 * media event into its SDK type through a builder, and posts that copy back to the same bus for
 * SDK users. Null events are logged and dropped.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.sdk.event.SDKChannelMessage;
import com.qualerix.mobile.sdk.event.SDKMediaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于将 App 的事件转给 SDK 用户的事件转换器
 */
public final class SDKEventRelay {

    SDKEventRelay() {
        // The isRegistered check avoids registering the same instance twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 接收到消息信道数据的回调
     *
     * @param channelMessageBean 消息信道回调的数据
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onReceivedChannelMessage(ChannelMessageBean channelMessageBean) {
        if (channelMessageBean == null) {
            Logger.w("The message is invalid.");
            return;
        }
        Logger.d("onReceivedChannelMessage - " + channelMessageBean.toString());
        SDKChannelMessage sdkChannelMessageBean = SDKChannelMessage.builder()
                .receiveDevice(channelMessageBean.getReviceDevice())
                .sourceDevice(channelMessageBean.getSourceDevice())
                .messageId(channelMessageBean.getMessageId())
                .reqId(channelMessageBean.getReqId())
                .topic(channelMessageBean.getTopic())
                .text(channelMessageBean.getText())
                .expireTime(channelMessageBean.getExpireTime())
                .build();
        // The SDK copy goes to the same default bus, so SDK users subscribe to SDKChannelMessage
        // to receive it.
        EventBus.getDefault().post(sdkChannelMessageBean);
    }

    /**
     * 接收到媒体事件的回调
     *
     * @param eventMedia 本地媒体事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onReceivedMediaEvent(EventMediaV3 eventMedia) {
        if (eventMedia == null) {
            Logger.e("The event is invalid.");
            return;
        }
        Logger.d("onReceivedMediaEvent - " + eventMedia.toString());
        // Only the app id, event, version and template are carried over into the SDK media event.
        SDKMediaEvent sdkMediaEvent = SDKMediaEvent.builder()
                .appId(eventMedia.getAppid())
                .event(eventMedia.getEvent())
                .version(eventMedia.getVersion())
                .template(eventMedia.getTemplateBean())
                .build();
        EventBus.getDefault().post(sdkMediaEvent);
    }
}
