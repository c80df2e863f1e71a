/*
 * Records SDK usage events, one upload per call, for account sign-in and sign-out, ASR correction
 * edits, BLE binding, device queries and settings, alarms, reminders and voice messages. Every
 * public static method follows the same chain: choose a base builder, set eventId and a readable
 * eventName, fill up to three key/value slots from k0/v0 to k2/v2, build the record, wrap it in a
 * fresh UTRequest and call upload. No fields are shared between calls and no call order is
 * required. Each method returns void, so the caller never sees the outcome of an upload.
 */
package com.qualerix.mobile.sdk.ut;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.xbase.ut.bean.UTRequest;
import com.qualerix.mobile.lib.xbase.ut.bean.UTRequestData;

/**
 * Usage events that are sent without waiting for a result: each method builds one UTRequestData
 * with a fixed eventId and uploads it at once in its own request. Device events start from
 * buildDeviceUTData and also set qualerixId on the request. Account and list events start from
 * buildBaseUTData and carry no device.
 */
public class SDKUTCenter {

    /**
     * Private so the class is never instantiated; every member is static and is called as
     * SDKUTCenter.method(...).
     */
    private SDKUTCenter() {

    }

    /**
     * The user id goes into slot k0/v0 exactly as given; it is not masked or checked here.
     */
    public static void accountLogin(@NonNull String userId) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.account.login")
                .eventName("SDK 用户名密码登录")
                .k0("userId").v0(userId)
                .build();
        // A new request is built for each event, so three quick logins produce three separate
        // uploads rather than one batch. Any value upload returns is ignored, so a failed upload
        // is not reported to the caller.
        UTRequest.newBuilder().addUTData(data).upload();
    }

    public static void accountLogout(@NonNull String userId) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.account.logout")
                .eventName("SDK 用户登出")
                .k0("userId").v0(userId)
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * The three account events share the key userId and differ only in eventId and eventName, so
     * eventId alone tells them apart.
     */
    public static void accountTokenLogin(@NonNull String userId) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.account.tokenLogin")
                .eventName("SDK Token登录")
                .k0("userId").v0(userId)
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * Both texts are reported in full, origin in slot 0 and target in slot 1. The update event
     * below moves them to slots 1 and 2 to make room for the id, so a given key name does not sit
     * in the same slot across events.
     */
    public static void asrCorrectCreate(@NonNull String origin, @NonNull String target) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.asrError.create")
                .eventName("创建Asr纠错")
                .k0("originText").v0(origin)
                .k1("targetText").v1(target)
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * The numeric id is turned into decimal text: id 42 becomes v0 "42", and a negative id keeps
     * its sign, so -7 becomes "-7".
     */
    public static void asrCorrectDelete(long id) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.asrError.delete")
                .eventName("删除Asr纠错")
                .k0("asrId").v0(String.valueOf(id))
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    public static void asrCorrectFind(@NonNull String origin) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.asrError.find")
                .eventName("查询该Asr是否有纠错历史")
                .k0("originText").v0(origin)
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * Paging values are sent as text exactly as passed, with no range check. Page 1 of size 20
     * gives v0 "1" and v1 "20", and a zero or negative size is reported unchanged.
     */
    public static void asrCorrectHistory(int pageNumber, int pageSize) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.asrError.history")
                .eventName("获取纠错历史列表")
                .k0("pageNumber").v0(String.valueOf(pageNumber))
                .k1("pageSize").v1(String.valueOf(pageSize))
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * Uses all three slots: the id as text in slot 0, then origin and target in slots 1 and 2.
     */
    public static void asrCorrectUpdate(long id, @NonNull String origin, @NonNull String target) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.asrError.update")
                .eventName("更新Asr纠错")
                .k0("asrId").v0(String.valueOf(id))
                .k1("originText").v1(origin)
                .k2("targetText").v2(target)
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * Built from the base builder, so no device fields or qualerixId are attached, and the ssid is
     * sent as given. TextUtils.isEmpty treats null and "" alike. A password of any length becomes
     * the same six asterisks. A null bssid is replaced by "", while a present bssid is sent in
     * full.
     */
    public static void binderBleSendData(@NonNull String ssid, String pwd, String bssid) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.binder.ble.sendData")
                .eventName("发送数据")
                .k0("ssid").v0(ssid)
                // the Wi-Fi password itself is never reported, only whether one was given
                .k1("pwd").v1(TextUtils.isEmpty(pwd) ? "" : "******")
                .k2("bssid").v2(TextUtils.isEmpty(bssid) ? "" : bssid)
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    public static void binderBleConnect(@NonNull String deviceName) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.binder.ble.connect")
                .eventName("蓝牙连接")
                .k0("name").v0(deviceName)
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * Only the device type passed in is reported; nothing about scan results goes into this event.
     */
    public static void binderBleScan(@NonNull String deviceType) {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.binder.ble.scan")
                .eventName("蓝牙扫描")
                .k0("type").v0(deviceType)
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * deviceId is used three times: to seed the device builder, as the k0 value under key
     * deviceId, and as the request's qualerixId.
     */
    public static void deviceBaseInfo(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.baseInfo")
                .eventName("设备基本信息")
                .k0("deviceId").v0(deviceId)
                .build();
        // The request also carries qualerixId. Unlike the record, the request gets it even when
        // deviceId is empty, because buildDeviceUTData skips device fields in that case.
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    /**
     * This event is not bound to one device, so neither the data nor the request gets a qualerixId.
     */
    public static void deviceList() {
        // No key slots are filled, so the record holds only what the base builder supplies plus
        // eventId and eventName.
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.device.list")
                .eventName("获取设备列表")
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * Same shape as deviceBaseInfo. Only eventId and eventName change, so adding another device
     * event means copying such a method with a distinct eventId.
     */
    public static void deviceLocation(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.location")
                .eventName("设备地理信息")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void deviceReset(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.reset")
                .eventName("恢复出厂设置\t")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void deviceUnbind(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.unbind")
                .eventName("解绑设备")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void deviceUpdate(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.update")
                .eventName("系统升级")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void deviceUpdateNick(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.updateNick")
                .eventName("更新昵称")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void deviceVersion(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.version")
                .eventName("系统版本")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void getNightMode(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.getNightMode")
                .eventName("夜间模式")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    /**
     * The SDK version in k0 is a fixed literal in this method, not read from any build setting, so
     * it must be changed here by hand when the SDK version changes.
     */
    public static void sdkInit() {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.init")
                .eventName("SDK 启动，初始化")
                .k0("sdkVersion").v0("1.2.1")
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * The alarm time is reported under key alarm as the caller's string; no parsing or formatting
     * happens here, so any format the caller uses is sent as is.
     */
    public static void skillAlarmAdd(@NonNull String deviceId, @NonNull String timeStamp) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.skill.alarm.add")
                .eventName("添加闹钟")
                .k0("deviceId").v0(deviceId)
                .k1("alarm").v1(timeStamp)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void skillAlarmDelete(@NonNull String deviceId, @NonNull String timeStamp) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.skill.alarm.delete")
                .eventName("删除闹钟")
                .k0("deviceId").v0(deviceId)
                .k1("alarm").v1(timeStamp)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void skillAlarmList(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.skill.alarm.list")
                .eventName("获取闹钟列表")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    /**
     * The old and new alarm strings go into slots 1 and 2, so one event records both sides of the
     * change.
     */
    public static void skillAlarmUpdate(@NonNull String deviceId, @NonNull String oldAlarm, @NonNull String newAlarm) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.skill.alarm.update")
                .eventName("更新闹钟")
                .k0("deviceId").v0(deviceId)
                .k1("oldAlarm").v1(oldAlarm)
                .k2("newAlarm").v2(newAlarm)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    /**
     * The remind value is sent as given under key remind, next to the device id in slot 0.
     */
    public static void skillRemindDelete(@NonNull String deviceId, @NonNull String value) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.skill.remind.delete")
                .eventName("删除提醒")
                .k0("deviceId").v0(deviceId)
                .k1("remind").v1(value)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void skillRemindList(@NonNull String deviceId) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.skill.remind.list")
                .eventName("获取提醒列表")
                .k0("deviceId").v0(deviceId)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    public static void updateNightMode(@NonNull String deviceId, String start, String end) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.device.updateNightMode")
                .eventName("更新夜间模式")
                .k0("deviceId").v0(deviceId)
                .k1("startTime").v1(start)
                .k2("endTime").v2(end)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    /**
     * The full recognised text is reported under key asr; its length is not limited here.
     */
    public static void vuiASR(@NonNull String deviceId, @NonNull String content) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.vui.asr")
                .eventName("发送 ASR")
                .k0("deviceId").v0(deviceId)
                .k1("asr").v1(content)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    /**
     * Not tied to a device, so it uses the base builder, fills no slots and sets no qualerixId.
     */
    public static void vuiCardList() {
        UTRequestData data = UTRequestDataFactory.buildBaseUTData()
                .eventId("mobile.sdk.vui.card.list")
                .eventName("获取Card列表")
                .build();
        UTRequest.newBuilder().addUTData(data).upload();
    }

    /**
     * Mirrors vuiASR with key tts in slot 1. Only the key name and eventId distinguish spoken
     * output from recognised input.
     */
    public static void vuiTTS(@NonNull String deviceId, @NonNull String content) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.vui.tts")
                .eventName("发送 TTS")
                .k0("deviceId").v0(deviceId)
                .k1("tts").v1(content)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

    /**
     * Fills all three slots: the device id, then the topic under key topic and the message text
     * under key txt. The record is sent under the vui event family with its own eventId.
     */
    public static void sendMessage(@NonNull String deviceId, @NonNull String topic, @NonNull String content) {
        UTRequestData data = UTRequestDataFactory.buildDeviceUTData(deviceId)
                .eventId("mobile.sdk.vui.topic")
                .eventName("发送 TOPIC")
                .k0("deviceId").v0(deviceId)
                .k1("topic").v1(topic)
                .k2("txt").v2(content)
                .build();
        UTRequest.newBuilder().qualerixId(deviceId).addUTData(data).upload();
    }

}
