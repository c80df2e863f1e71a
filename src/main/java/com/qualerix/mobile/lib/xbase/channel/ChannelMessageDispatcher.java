/*
 * Routes channel messages by topic. Each handler turns the message text into a typed event
 * (usually parsed as JSON through JsonUtils) and posts it on the default EventBus. dispatchMessage
 * is the entry point: it drops messages that lack a topic or text, then picks a handler from the
 * lowercased topic. For the card, forward, event, custom_config and get_battery topics it also
 * posts an EventAdjustDevice, and it reposts the original ChannelMessageBean whatever the topic.
 * The class keeps no state of its own, but the battery handlers write to RKDevice objects taken
 * from DeviceManager2's cached device list.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.entity.bean.channel.AlarmForward;
import com.qualerix.mobile.lib.entity.bean.channel.CardMsgBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.channel.EventMsgBean;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.channel.VolumeTemplate;
import com.qualerix.mobile.lib.entity.bean.device.BluetoothEventTemplate;
import com.qualerix.mobile.lib.entity.bean.device.DeviceBattery;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.StartSysUpgradeBean;
import com.qualerix.mobile.lib.entity.bean.device.VersionInfo;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCCustomVtWordBean;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmResponseBean;
import com.qualerix.mobile.lib.entity.event.channel.EventAdjustDevice;
import com.qualerix.mobile.lib.entity.event.channel.EventDevicePong;
import com.qualerix.mobile.lib.entity.event.channel.EventLogin;
import com.qualerix.mobile.lib.entity.event.device.BatteryEvent;
import com.qualerix.mobile.lib.entity.event.device.BluetoothEvent;
import com.qualerix.mobile.lib.entity.event.device.EventCustomConfigChange;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceReset;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceStartSysUpgrade;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceSysUpdate;
import com.qualerix.mobile.lib.entity.event.device.EventVolumeChange;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.entity.event.skill.EventAlarmBean;
import com.qualerix.mobile.lib.entity.event.skill.EventRemindBean;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Static-only holder: it is final with a private constructor, so every handler is reached through
 * the static dispatchMessage.
 */
final class ChannelMessageDispatcher {

    private ChannelMessageDispatcher() {
    }

    /**
     * Only a null bean, an empty topic or empty text is rejected here. The debug log then
     * dereferences getSourceDevice() and getReviceDevice() directly, so any message past the guard
     * must carry both or a NullPointerException is thrown before dispatch.
     */
    static void dispatchMessage(ChannelMessageBean channelMessageBean) {
        if (null == channelMessageBean
                || TextUtils.isEmpty(channelMessageBean.getTopic())
                || TextUtils.isEmpty(channelMessageBean.getText())) {
            Logger.w("The MQTT message is empty. so do noting.");
            return;
        }

        String topic = channelMessageBean.getTopic();

        Logger.d("HandleMessage topic: " + topic
                + " ;From: " + channelMessageBean.getSourceDevice().getDeviceId()
                + " ;To: " + channelMessageBean.getReviceDevice().getAccountId()
                + " ;Text: " + channelMessageBean.getText());

        // The topic is lowercased before matching, so "Card" and "CARD" both reach the card
        // handler. Values inside the payload, such as the event type in handleEvent, are matched
        // case-sensitively.
        switch (topic.toLowerCase()) {
            case "card":
                handleCard(channelMessageBean);
                // The adjust event is posted after the handler returns, including when the handler
                // returned early on bad input. The sender's device id is therefore reported even
                // when no typed event was produced.
                postAdjustDeviceEvent(channelMessageBean);
                break;
            case "forward":
                handleForward(channelMessageBean);
                postAdjustDeviceEvent(channelMessageBean);
                break;
            case "version":
                // The version, sys_update_available, sys_update, reset_settings and login topics
                // post only their own typed event, with no EventAdjustDevice.
                handleDevicePong(channelMessageBean);
                break;
            case "sys_update_available":
                handleSysUpdate(channelMessageBean);
                break;
            case "sys_update":
                handleSysUpgrade(channelMessageBean);
                break;
            case "reset_settings":
                handleSysReset(channelMessageBean);
                break;
            case "event":
                handleEvent(channelMessageBean);
                postAdjustDeviceEvent(channelMessageBean);
                break;
            case "custom_config":
                handleCustomConfig(channelMessageBean);
                postAdjustDeviceEvent(channelMessageBean);
                break;
            case "login":
                handleLogin(channelMessageBean);
                break;
            case "get_battery":
                handleBatteryMessage(channelMessageBean);
                postAdjustDeviceEvent(channelMessageBean);
                break;
            // An unrecognised topic reaches no handler, but the raw bean is still posted after the
            // switch, so subscribers to ChannelMessageBean see every message that passed the
            // guard.
            default:
                break;
        }
        // inform channel handle
        EventBus.getDefault().post(channelMessageBean);

    }

    /**
     * The raw text is passed on unparsed, with the sender's device id and the receiver's account
     * id, for the "version" topic.
     */
    private static void handleDevicePong(ChannelMessageBean msg) {
        String from = msg.getSourceDevice().getDeviceId();
        String to = msg.getReviceDevice().getAccountId();
        String msgTxt = msg.getText();
        EventDevicePong eventDevicePong = EventDevicePong.builder().from(from).to(to).text(msgTxt)
                .build();
        Logger.d("Post the device pong Event from: " + from + " to" + to + "  msgTxt: " + msgTxt);
        EventBus.getDefault().post(eventDevicePong);
    }

    /**
     * Post the adjust device event.
     */
    private static void postAdjustDeviceEvent(ChannelMessageBean channelMessageBean) {
        // Only the sender's device id goes into the adjust event; the text and the receiver are
        // not included.
        EventAdjustDevice eventAdjustDevice = EventAdjustDevice.builder()
                .deviceId(channelMessageBean.getSourceDevice().getDeviceId())
                .build();
        Logger.d("Post the device adjust Event deviceId: " + eventAdjustDevice.getDeviceId());
        EventBus.getDefault().post(eventAdjustDevice);
    }


    /**
     * Only the sender's device id and the raw text go into the login event; the receiver is not
     * included.
     */
    private static void handleLogin(ChannelMessageBean msg) {
        String from = msg.getSourceDevice().getDeviceId();
        String msgTxt = msg.getText();

        EventLogin eventLogin = EventLogin.builder().form(from).text(msgTxt).build();

        Logger.d("Post the login Event from: " + from + " ;msgTxt: " + msgTxt);
        EventBus.getDefault().post(eventLogin);
    }

    private static void handleSysUpdate(ChannelMessageBean msg) {
        String msgTxt = msg.getText();
        String from = msg.getSourceDevice().getDeviceId();
        String to = msg.getReviceDevice().getAccountId();
        VersionInfo versionInfo = null;
        // versionInfo stays null when the text is empty, and the result of fromJson is not
        // checked. The update event is posted either way, so subscribers must accept a null
        // versionInfo.
        if (!TextUtils.isEmpty(msgTxt)) {
            versionInfo = JsonUtils.fromJson(msgTxt, VersionInfo.class);
        }

        EventDeviceSysUpdate eventDeviceSysUpdate = EventDeviceSysUpdate.builder()
                .from(from)
                .to(to)
                .versionInfo(versionInfo)
                .build();
        Logger.i("Post the sys update Event from: " + from + " to" + to + "  msgTxt: " + msgTxt);
        EventBus.getDefault().post(eventDeviceSysUpdate);
    }

    private static void handleSysUpgrade(ChannelMessageBean msg) {
        String msgTxt = msg.getText();
        String from = msg.getSourceDevice().getDeviceId();
        String to = msg.getReviceDevice().getAccountId();
        StartSysUpgradeBean startSysUpgradeBean = null;
        // As in handleSysUpdate, the upgrade event is posted even when startSysUpgradeBean is
        // null.
        if (!TextUtils.isEmpty(msgTxt)) {
            startSysUpgradeBean = JsonUtils.fromJson(msgTxt, StartSysUpgradeBean.class);
        }

        EventDeviceStartSysUpgrade eventDeviceStartSysUpgrade = EventDeviceStartSysUpgrade.builder()
                .from(from)
                .to(to)
                .startSysUpgradeBean(startSysUpgradeBean)
                .build();

        Logger.i("Post the sys start to update Event from: " + from
                + " to" + to
                + "  msgTxt: " + msgTxt);
        EventBus.getDefault().post(eventDeviceStartSysUpgrade);
    }

    private static void handleSysReset(ChannelMessageBean msg) {
        String msgTxt = msg.getText();
        String from = msg.getSourceDevice().getDeviceId();
        String to = msg.getReviceDevice().getAccountId();
        // The raw text becomes the reset status as is, without JSON parsing.
        EventDeviceReset eventDeviceReset = EventDeviceReset.builder()
                .from(from)
                .to(to)
                .status(msgTxt)
                .build();
        Logger.i("Post the sys reset Event from: "
                + from + " to"
                + to + "  msgTxt: "
                + msgTxt);
        EventBus.getDefault().post(eventDeviceReset);
    }


    private static void handleCard(ChannelMessageBean msg) {
        String msgTxt = msg.getText();
        String from = msg.getSourceDevice().getDeviceId();
        String to = msg.getReviceDevice().getAccountId();
        String topic = msg.getTopic();
        Logger.i("Post the card message from: "
                + from + "  topic: "
                + topic + "  content: "
                + msgTxt);

        // The card text is not parsed. msgStamp is the local time at dispatch, taken from new
        // Date(), not a time carried in the message.
        CardMsgBean cardMsgEvent = CardMsgBean.builder()
                .msgTxt(msgTxt)
                .topic(topic)
                .msgStamp(new Date())
                .from(from)
                .to(to)
                .build();
        EventBus.getDefault().post(cardMsgEvent);
    }

    /**
     * Forward payloads are nested JSON. The outer object gives a domain and a string content. For
     * the one recognised domain, that content is parsed again as an AlarmResponseBean, whose own
     * domain and info fields are parsed a third time into a list of AlarmContentBean. A null or
     * empty value at any level ends the method without posting.
     */
    private static void handleForward(ChannelMessageBean channelMessageBean) {
        ForwardMessage forwardBean =
                JsonUtils.fromJsonGeneric(channelMessageBean.getText(), ForwardMessage.class, String.class);
        String from = channelMessageBean.getSourceDevice().getDeviceId();
        String to = channelMessageBean.getReviceDevice().getAccountId();

        if (null == forwardBean || TextUtils.isEmpty(forwardBean.getDomain())) {
            Logger.e("dispatcherForward forwardBean is null or domain is null do nothing.");
            return;
        }

        String domain = forwardBean.getDomain();
        if (TextUtils.isEmpty(domain)) {
            Logger.e("domain is empty !");
            return;
        }

        // Content that is null or empty stops the method, so the alarm branch only ever parses a
        // non-empty string.
        String content = (String) forwardBean.getContent();
        if (TextUtils.isEmpty(content)) {
            Logger.e("content is empty ignore ");
            return;
        }

        Logger.i("dispatcherForward"
                + " domain: " + domain
                + " ;from: " + from
                + " ;to: " + to
                + " ;content:" + content);
        // Outer domains other than the alarm one are logged above and then ignored.
        switch (domain) {
            case "com.qualerix.alarm1":
                // The AlarmForward built here holds the same fields that handleAlarmForward
                // expects, and the steps below repeat that method's logic inline.
                AlarmForward alarmForward = AlarmForward.builder()
                        .content(content)
                        .from(from)
                        .to(to)
                        .domain(domain)
                        .build();

                Logger.d("HandleAlarmMsg is called; " + alarmForward.toString());
                // The content string is itself JSON. For example, content carrying an inner alarm
                // service domain and an info array produces an alarm event, while content without
                // an inner domain stops the method at the next check.
                AlarmResponseBean alarmResponseBean = JsonUtils.fromJson(alarmForward.getContent(), AlarmResponseBean.class);
                if (alarmResponseBean == null) {
                    Logger.e("The alarmResponseBean is null.");
                    return;
                }

                if (TextUtils.isEmpty(alarmResponseBean.getDomain())) {
                    Logger.e("The domain is empty.");
                    return;
                }

                String alarmInfo = alarmResponseBean.getInfo();
                // A null or empty info is replaced by an empty string before fromJsonList. The
                // list that comes back is passed to the events without a null check.
                List<AlarmContentBean> alarmContentBeanList = JsonUtils.fromJsonList(TextUtils.isEmpty(alarmInfo) ? "" : alarmInfo, AlarmContentBean.class);

                // The inner domain picks the event. The alarm service posts EventAlarmBean with
                // topic, topicName and the list; the remind service posts EventRemindBean with
                // only the sender and the list. Any other inner domain posts nothing.
                switch (alarmResponseBean.getDomain()) {
                    case "com.qualerix.alarm1.service":   // 设置闹钟
                        Logger.d("Post the alarm list.");
                        EventAlarmBean eventAlarmBean = EventAlarmBean.builder()
                                .from(alarmForward.getFrom())
                                .topic(alarmResponseBean.getTopic())
                                .topicName(alarmResponseBean.getTopicName())
                                .alarmList(alarmContentBeanList)
                                .build();
                        EventBus.getDefault().post(eventAlarmBean);

                        break;
                    case "com.qualerix.alarm1.remind.service":  //提醒
                        Logger.d("Post the remind list.");
                        EventRemindBean eventRemindBean = EventRemindBean.builder()
                                .from(alarmForward.getFrom())
                                .remindList(alarmContentBeanList)
                                .build();
                        EventBus.getDefault().post(eventRemindBean);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The text must parse as an EventMsgBean with non-empty event and type fields. Its template
     * field stays a JSON string here and is parsed into a different class for each type.
     */
    private static void handleEvent(ChannelMessageBean channelMessageBean) {
        // handle event message
        String msgTxt = channelMessageBean.getText();
        String form = channelMessageBean.getSourceDevice().getDeviceId();
        String to = channelMessageBean.getReviceDevice().getAccountId();

        if (TextUtils.isEmpty(msgTxt)) {
            Logger.e("dispatcherEvent msgTxt is empty");
            return;
        }

        EventMsgBean eventMsgBean = JsonUtils.fromJson(msgTxt, EventMsgBean.class);
        if (null == eventMsgBean) {
            Logger.e("dispatcherEvent eventMsgBean is null ");
            return;
        }

        String event = eventMsgBean.getEvent();
        if (TextUtils.isEmpty(event)) {
            Logger.e("dispatcherEvent event is null ignore");
            return;
        }

        String type = eventMsgBean.getType();
        if (TextUtils.isEmpty(type)) {
            Logger.e(" dispatcherEvent eventMsgBean type is null");
            return;
        }

        String template = eventMsgBean.getTemplate();

        // Type names are compared exactly, so "volume" in lower case matches no case and nothing
        // is posted.
        switch (type) {
            case "Volume":
                Logger.i("handleVolumeEvent from=" + form
                        + " to=" + template
                        + " template=" + template);
                // A template that does not parse to a VolumeTemplate ends the method without a
                // volume event.
                VolumeTemplate volumeTemplate = JsonUtils.fromJson(template, VolumeTemplate.class);
                if (null == volumeTemplate) {
                    Logger.e("handleVolumeEvent  volumeTemplate is null ");
                    return;
                }
                BaseBean volumeChange = EventVolumeChange.builder()
                        .from(form)
                        .to(to)
                        .volumeTemplate(volumeTemplate)
                        .event(event)
                        .build();

                Logger.d("Start to post the message: " + volumeChange.toString());
                EventBus.getDefault().post(volumeChange);
                break;
            case "Media":
                // 判断appId 是否是null
                String appId = eventMsgBean.getAppid();
                if (TextUtils.isEmpty(appId)) {
                    Logger.e("dispatcherEvent appId is empty media event msg ignore");
                    return;
                }

                String version = eventMsgBean.getVersion();
                MediaEventTemplate mediaEventTemplate
                        = JsonUtils.fromJson(template, MediaEventTemplate.class);
                // An unparseable media template returns without logging or posting.
                if (null == mediaEventTemplate) {
                    return;
                }

                EventMediaV3 mediaChange = new EventMediaV3.Builder()
                        .from(form)
                        .to(to)
                        .appid(appId)
                        .event(event)
                        .version(version)
                        .template(mediaEventTemplate)
                        .build();
                Logger.d("Start to post the message: " + mediaChange.toString());
                EventBus.getDefault().post(mediaChange);
                break;
            case "Bluetooth":
                // The Bluetooth template is not null-checked, so the event is posted even when the
                // template failed to parse.
                BluetoothEventTemplate bluetoothTemplate =
                        JsonUtils.fromJson(template, BluetoothEventTemplate.class);
                Logger.d("receive bluetooth event, event:", event.toString());

                BluetoothEvent bluetoothEvent = new BluetoothEvent();
                bluetoothEvent.setFrom(form);
                bluetoothEvent.setTo(to);
                bluetoothEvent.setEvent(event);
                bluetoothEvent.setTemplate(bluetoothTemplate);

                EventBus.getDefault().post(bluetoothEvent);
                break;
            default:
                break;
        }
    }


    /**
     * Custom config is posted only when the text has a non-empty vt_words field. That field is
     * read as a string and then parsed as a list of RCCustomVtWordBean, and nothing else in the
     * config is forwarded.
     */
    private static void handleCustomConfig(ChannelMessageBean channelMessageBean) {
        String customConfig = channelMessageBean.getText();
        if (TextUtils.isEmpty(customConfig)) {
            Logger.w("The message is empty.");
            return;
        }
        String vt_words = JsonUtils.getString(customConfig, "vt_words");
        if (TextUtils.isEmpty(vt_words)) {
            Logger.w("CustomConfig not contain vt_words string.");
            return;
        }

        EventCustomConfigChange eventCustomConfigChange = new EventCustomConfigChange();
        // The parsed list is set without a null check, so the posted event may carry whatever
        // fromJsonList returns for malformed input.
        eventCustomConfigChange.setVt_words(JsonUtils.fromJsonList(vt_words, RCCustomVtWordBean.class));
        Logger.d("post CustomConfig event:", eventCustomConfigChange.toString());
        EventBus.getDefault().post(eventCustomConfigChange);
    }

    /**
     * Parses the battery state and matches the sender's device id against getRokiId() of each
     * cached device. The matching device is updated and an event posted only when its battery is
     * unknown or its percent differs. For example, cached 80 and incoming 80 posts nothing, while
     * incoming 75 stores the new battery and posts a BatteryEvent.
     */
    private static void handleBatteryMessage(ChannelMessageBean channelMessageBean) {
        String msgTxt = channelMessageBean.getText();
        String from = channelMessageBean.getSourceDevice().getDeviceId();
        String to = channelMessageBean.getReviceDevice().getAccountId();


        if (TextUtils.isEmpty(msgTxt)) {
            Logger.e("dispatcherEvent msgTxt is empty");
            return;
        }

        DeviceBattery battery = JsonUtils.fromJson(msgTxt, DeviceBattery.class);
        if (null == battery) {
            Logger.e("dispatcherEvent battery is null ");
            return;
        }

        Logger.d("receive battery event,battery:", battery.toString());
        // setBattery below changes the RKDevice instances returned by getCachedDevices(). When no
        // device has been cached, or none matches the sender, the reading is dropped.
        List<RKDevice> deviceList = DeviceManager2.getInstance().getCachedDevices();
        if (CollectionUtils.isEmpty(deviceList)) {
            Logger.d("cache device list is empty, do nothing");
            return;
        }

        for (RKDevice rkDevice : deviceList) {
            if (from.equals(rkDevice.getRokiId())) {
                if (rkDevice.getBattery() == null || rkDevice.getBattery().getPercent() != battery.getPercent()) {
                    rkDevice.setBattery(battery);
                    BatteryEvent event = new BatteryEvent();
                    event.setFrom(from);
                    event.setTo(to);
                    event.setBattery(battery);
                    EventBus.getDefault().post(event);
                    Logger.d("post event ", event.toString());
                }

                // The loop stops at the first matching device, so only one cached entry per id is
                // updated.
                break;
            }
        }
    }

    /**
     * Takes the Bluetooth event's fields as parameters and builds and posts the same
     * BluetoothEvent as the Bluetooth case in handleEvent, also without checking the parsed
     * template for null.
     */
    private static void handleBluetoothEvent(String from, String to, String template, String event) {
        BluetoothEventTemplate bluetoothTemplate = JsonUtils.fromJson(template, BluetoothEventTemplate.class);
        Logger.d("receive bluetooth event, event:", event.toString());

        BluetoothEvent bluetoothEvent = new BluetoothEvent();
        bluetoothEvent.setFrom(from);
        bluetoothEvent.setTo(to);
        bluetoothEvent.setEvent(event);
        bluetoothEvent.setTemplate(bluetoothTemplate);

        EventBus.getDefault().post(bluetoothEvent);
    }

    /**
     * Expects content holding an AlarmResponseBean as JSON. The inner domain selects an alarm list
     * event or a remind list event, and any other domain posts nothing.
     */
    private static void handleAlarmForward(@NonNull AlarmForward alarmForward) {

        Logger.d("HandleAlarmMsg is called; " + alarmForward.toString());

        AlarmResponseBean alarmResponseBean = JsonUtils.fromJson(alarmForward.getContent(), AlarmResponseBean.class);
        if (alarmResponseBean == null) {
            Logger.e("The alarmResponseBean is null.");
            return;
        }

        if (TextUtils.isEmpty(alarmResponseBean.getDomain())) {
            Logger.e("The domain is empty.");
            return;
        }

        String alarmInfo = alarmResponseBean.getInfo();
        List<AlarmContentBean> alarmContentBeanList = JsonUtils.fromJsonList(TextUtils.isEmpty(alarmInfo) ? "" : alarmInfo, AlarmContentBean.class);

        switch (alarmResponseBean.getDomain()) {
            case "com.qualerix.alarm1.service":
                Logger.d("Post the alarm list.");
                EventAlarmBean eventAlarmBean = EventAlarmBean.builder()
                        .from(alarmForward.getFrom())
                        .topic(alarmResponseBean.getTopic())
                        .topicName(alarmResponseBean.getTopicName())
                        .alarmList(alarmContentBeanList)
                        .build();

                EventBus.getDefault().post(eventAlarmBean);

                break;
            case "com.qualerix.alarm1.remind.service":
                Logger.d("Post the remind list.");
                EventRemindBean eventRemindBean = EventRemindBean.builder()
                        .from(alarmForward.getFrom())
                        .remindList(alarmContentBeanList)
                        .build();

                EventBus.getDefault().post(eventRemindBean);

                break;
            default:
                break;
        }
    }

    /**
     * Unlike the Media case in handleEvent, appId is not checked here, so callers must supply a
     * non-empty one if that rule should hold. A template that fails to parse posts nothing.
     */
    private static void handleMediaEvent(String from, String to, String appId, String template, String event, String version) {
        MediaEventTemplate mediaEventTemplate = JsonUtils.fromJson(template, MediaEventTemplate.class);
        if (null == mediaEventTemplate) {
            return;
        }

        EventMediaV3 mediaChange = new EventMediaV3.Builder()
                .from(from)
                .to(to)
                .appid(appId)
                .event(event)
                .version(version)
                .template(mediaEventTemplate)
                .build();
        Logger.d("Start to post the message: " + mediaChange.toString());
        EventBus.getDefault().post(mediaChange);
    }

    /**
     * Parses the template into a VolumeTemplate and posts an EventVolumeChange, skipping the post
     * when parsing yields null.
     */
    private static void handleVolumeEvent(String from, String to, String template, String event) {
        Logger.i("handleVolumeEvent from=" + from
                + " to=" + template
                + " template=" + template);
        VolumeTemplate volumeTemplate = JsonUtils.fromJson(template, VolumeTemplate.class);
        if (null == volumeTemplate) {
            Logger.e("handleVolumeEvent  volumeTemplate is null ");
            return;
        }
        BaseBean volumeChange = EventVolumeChange.builder()
                .from(from)
                .to(to)
                .volumeTemplate(volumeTemplate)
                .event(event)
                .build();
        Logger.d("Start to post the message: " + volumeChange.toString());
        EventBus.getDefault().post(volumeChange);
    }

    /**
     * battery must be non-null, since its toString is called at once. It applies the same
     * compare-and-update rule as handleBatteryMessage: a cached device whose id equals from gets
     * the new battery, with an event, only when the percent changed or no battery was stored.
     */
    private static void updateDeviceBattery(String from, String to, DeviceBattery battery) {
        Logger.d("receive battery event,battery:", battery.toString());
        List<RKDevice> deviceList = DeviceManager2.getInstance().getCachedDevices();
        if (CollectionUtils.isEmpty(deviceList)) {
            Logger.d("cache device list is empty, do nothing");
            return;
        }

        for (RKDevice rkDevice : deviceList) {
            if (from.equals(rkDevice.getRokiId())) {
                if (rkDevice.getBattery() == null || rkDevice.getBattery().getPercent() != battery.getPercent()) {
                    rkDevice.setBattery(battery);
                    BatteryEvent event = new BatteryEvent();
                    event.setFrom(from);
                    event.setTo(to);
                    event.setBattery(battery);
                    EventBus.getDefault().post(event);
                    Logger.d("post event ", event.toString());
                }

                break;
            }
        }
    }
}
