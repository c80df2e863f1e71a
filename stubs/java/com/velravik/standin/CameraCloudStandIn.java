// Stand-in for the camera app's cloud (the platform of com.velravik.sdk, velravik.host): a plain HTTP server on
// this machine's loopback. Every SDK call is a JSON body whose "cmd" names it; the stand-in keeps accounts with
// passwords, verification codes and session tokens, each account's devices, aliases, shares, alarm messages and
// cloud records in memory and answers each call from them in the platform's envelope ({"code":0,...} or a code
// with "msg"), list fields always present. The cameras it knows as made and online are the ids of the setting
// velravik.cameras (comma separated, "ID" or "ID:PRODUCT_TYPE", e.g. cam-1,hub-1:HUB) and those a test names; they
// take media connections on the device stand-in (DeviceCmd). An alarm's clip is kept and served at its recordUrl
// (GET /record/DEVICE/START), and the camera records it on its SD card (DeviceCmd.addSdRecord). The user agreement's
// addresses it answers (GetUserAgreement, UserAgreementCheck) are its own, where it serves a plain page each
// (GET /agreement/user, /agreement/terms, /agreement/privacy). A camera's cloud storage is not opened (billing stays
// unpaid); only a test's own call (openCloud) opens it. Each camera runs the firmware it left the factory with until
// upgraded to the newest of its product type, which the data file firmware.json beside this class names.
// The sub-devices in pairing mode near the hubs are the ids of the setting velravik.pairing ("ID" or
// "ID:PRODUCT_TYPE", comma separated); the first hub told to pair (MakePair) pairs them into its owner's account.
// Point the SDK at it with System property velravik.host = host().
package com.velravik.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velravik.sdk.device.service.DeviceCmd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the SDK's JSON calls from maps held in this object's memory, on a port of the loopback
 * address. Accounts, sessions, devices, shares, alarms and clips last only while this server runs,
 * and each new instance starts again from the velravik.cameras and velravik.pairing settings,
 * whereas a real camera cloud keeps its accounts and devices across restarts.
 */
public class CameraCloudStandIn {
    // The platform's codes, as the camera AccountManager of the main app names them.
    public static final int CODE_BAD_ARGUMENT = 1000;
    public static final int CODE_ACCOUNT_EXISTS = 2152;
    public static final int CODE_USER_UNKNOWN = 2200;
    public static final int CODE_ACCOUNT_UNKNOWN = 2350;
    public static final int CODE_WRONG_PASSWORD = 2352;
    public static final int CODE_WRONG_VERIFY_CODE = 2150;
    public static final int CODE_TOKEN_INVALID = 80021;
    public static final int CODE_DEVICE_UNKNOWN = 3001;
    public static final int CODE_NOT_OWNER = 3002;
    public static final int CODE_DEVICE_OFFLINE = 3003;
    public static final int CODE_ADDED_BY_OTHER = 3004;
    public static final int CODE_RECORD_UNKNOWN = 3101;
    public static final int CODE_UNKNOWN_CMD = 9999;
    /** Length of the clip a camera uploads with an alarm, milliseconds. */
    public static final long ALARM_CLIP_MILLIS = 10_000;

    private static final String NO_TOKEN = "0.notoken";
    /** The agreement's pages, by the name in their address, with their titles. */
    private static final Map<String, String> AGREEMENT_PAGES = Map.of(
            "user", "User agreement", "terms", "Terms of use", "privacy", "Privacy policy");
    private static volatile CameraCloudStandIn current;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> verifyCodes = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, Camera> cameras = new LinkedHashMap<>();
    /** The sub-devices in pairing mode near the hubs, by id: the next hub told to pair (MakePair) takes them. */
    private final Map<String, String> pairingMode = new LinkedHashMap<>();
    /** The newest firmware of each product type (firmware.json). */
    private final Map<String, JsonObject> newestFirmware = new LinkedHashMap<>();

    private static class Account {
        String name;
        String password;
        String userId;
        String likeName;
        String photoUrl;
        boolean agreementAccepted = true;
        String pushStatus = "OPEN";
        final List<JsonObject> shareMessages = new ArrayList<>();
    }

    private static class Camera {
        String id;
        String productType = "IPC";
        String owner;
        String alias;
        String hubDeviceId;
        String guardModel = "OUT_GUARD";
        String romVersion = "1.0.0";   // the firmware it left the factory with
        long cloudExpireTime;   // the end of its cloud storage (0: never opened)
        final List<String> sharers = new ArrayList<>();
        final List<JsonObject> alarms = new ArrayList<>();
        /** The alarm clips, by their start time. */
        final Map<String, byte[]> clips = new LinkedHashMap<>();
    }

    public CameraCloudStandIn() throws IOException {
        try (InputStream in = CameraCloudStandIn.class.getResourceAsStream("firmware.json")) {
            for (JsonElement firmware : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("newest")) {
                newestFirmware.put(text(firmware.getAsJsonObject(), "productType"), firmware.getAsJsonObject());
            }
        }
        for (String entry : System.getProperty("velravik.cameras", "").split(",")) {
            if (!entry.trim().isEmpty()) {
                String[] parts = entry.trim().split(":");
                knowCamera(parts[0], parts.length > 1 ? parts[1] : "IPC");
            }
        }
        for (String entry : System.getProperty("velravik.pairing", "").split(",")) {
            if (!entry.trim().isEmpty()) {
                String[] parts = entry.trim().split(":");
                inPairingMode(parts[0], parts.length > 1 ? parts[1] : "IPC");
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/record/", this::clip);
        server.createContext("/agreement/", this::agreementPage);
        server.start();
        current = this;
    }

    /** The stand-in started last, or null: where a new camera comes online. */
    public static CameraCloudStandIn current() {
        return current;
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (current == this) current = null;
        server.stop(0);
    }

    /** A camera made by the maker and online on the cloud; productType is a ProductType name. */
    public synchronized void knowCamera(String deviceId, String productType) {
        Camera camera = new Camera();
        camera.id = deviceId;
        camera.productType = productType;
        cameras.put(deviceId, camera);
        DeviceCmd.plugIn(deviceId);
    }

    /** A sub-device in pairing mode near the hubs; productType is a ProductType name. */
    public synchronized void inPairingMode(String deviceId, String productType) {
        pairingMode.put(deviceId, productType);
    }

    /** A test's camera, known and already added to owner's account; hubDeviceId names the hub it is paired to, or null. */
    public synchronized void addCamera(String owner, String deviceId, String productType, String hubDeviceId) {
        knowCamera(deviceId, productType);
        cameras.get(deviceId).owner = owner;
        cameras.get(deviceId).hubDeviceId = hubDeviceId;
    }

    /** Only a test calls this: the camera's cloud storage is open until expireTime (milliseconds). */
    public synchronized void openCloud(String deviceId, long expireTime) {
        cameras.get(deviceId).cloudExpireTime = expireTime;
    }

    /** The last verification code sent to the account (registration or password reset), or null. */
    public synchronized String lastVerifyCode(String userName) {
        return verifyCodes.get(userName);
    }

    /** The first known camera of the product type that nobody added, or null. */
    public synchronized String notAdded(String productType) {
        for (Camera camera : cameras.values()) {
            if (camera.owner == null && camera.productType.equals(productType)) return camera.id;
        }
        return null;
    }

    /** The owner of a camera, or null when nobody added it. */
    public synchronized String ownerOf(String deviceId) {
        Camera camera = cameras.get(deviceId);
        return camera == null ? null : camera.owner;
    }

    /**
     * A camera reports an alarm: it becomes the device's newest alarm message, with the clip it uploaded (its frames
     * of the ALARM_CLIP_MILLIS from the alarm on) as a cloud record; the camera records that clip on its SD card too.
     * Returns the message as the push carries it.
     */
    public synchronized JsonObject alarm(String deviceId, String msgType) {
        Camera camera = cameras.get(deviceId);
        if (camera == null) {
            throw new IllegalArgumentException("camera cloud: no camera " + deviceId);
        }
        JsonObject message = new JsonObject();
        message.addProperty("deviceId", deviceId);
        message.addProperty("alarmDeviceId", deviceId);
        message.addProperty("msgType", msgType);
        long start = System.currentTimeMillis();
        message.addProperty("recordStartTime", start);
        message.addProperty("recordTimeLen", ALARM_CLIP_MILLIS);
        message.addProperty("pushMsgId", UUID.randomUUID().toString());
        camera.alarms.add(0, message);
        ByteArrayOutputStream clip = new ByteArrayOutputStream();
        for (long time = start; time < start + ALARM_CLIP_MILLIS; time += DeviceCmd.FRAME_MILLIS) {
            clip.writeBytes(DeviceCmd.frame(deviceId, 1, time));
        }
        camera.clips.put(String.valueOf(start), clip.toByteArray());
        DeviceCmd.addSdRecord(deviceId, start / 1000, ALARM_CLIP_MILLIS / 1000); // and on its SD card
        return message;
    }

    /** GET /record/DEVICE/START: the clip of that alarm, or 404. */
    private void clip(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        byte[] clip = null;
        synchronized (this) {
            Camera camera = path.length == 4 ? cameras.get(path[2]) : null;
            if (camera != null) {
                clip = camera.clips.get(path[3]);
            }
        }
        if (clip == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, clip.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(clip);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            JsonObject body = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            String token = query(exchange.getRequestURI().getRawQuery(), "token");
            answer = answer(body, token != null ? token : exchange.getRequestHeaders().getFirst("token"));
        } catch (RuntimeException e) {
            answer = error(CODE_BAD_ARGUMENT, "bad request: " + e.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(JsonObject body, String token) {
        String cmd = text(body, "cmd");
        switch (cmd) {
            case "UserReg":
                return sendVerifyCode(text(body, "userName"), false);
            case "UserForgetPwd":
                return sendVerifyCode(text(body, "userName"), true);
            case "VerifyUserName":
                return checkVerifyCode(text(body, "userName"), text(body, "verifyCode"));
            case "UserRegCheck":
            case "UserForgetPwdCheck":
                return setPassword(cmd.equals("UserRegCheck"), text(body, "userName"), text(body, "password"),
                        text(body, "verifyCode"));
            case "UserLogin":
                return login(text(body, "userName"), text(body, "password"));
            case "CountryCode":
                return countryCodes();
            case "GetUserAgreement": {
                JsonObject answer = ok();
                answer.add("agreementInfo", agreementInfo());
                return answer;
            }
            default:
                break;
        }
        Account account = accounts.get(sessions.get(token == null || token.equals(NO_TOKEN) ? "" : token));
        if (account == null) {
            return error(CODE_TOKEN_INVALID, "token invalid, please log in again");
        }
        JsonObject answer = ok();
        switch (cmd) {
            case "UserLogout":
                sessions.remove(token);
                return answer;
            case "UserInfo": {
                Account asked = accounts.get(text(body, "accountName"));
                if (asked == null) {
                    return error(CODE_USER_UNKNOWN, "user does not exist");
                }
                answer.addProperty("likeName", asked.likeName);
                answer.addProperty("photoUrl", asked.photoUrl);
                return answer;
            }
            case "UserInfos": {
                JsonArray infos = new JsonArray();
                for (JsonElement name : array(body, "userNames")) {
                    Account asked = accounts.get(name.getAsString());
                    if (asked != null) {
                        JsonObject info = new JsonObject();
                        info.addProperty("userName", asked.name);
                        info.addProperty("userId", asked.userId);
                        info.addProperty("likeName", asked.likeName);
                        infos.add(info);
                    }
                }
                answer.add("userInfos", infos);
                return answer;
            }
            case "UserEdit":
                if (!account.password.equals(text(body, "oldPassword"))) {
                    return error(CODE_WRONG_PASSWORD, "wrong password");
                }
                account.password = text(body, "newPassword");
                return answer;
            case "UserSetLikeName":
                account.likeName = text(body, "likeName");
                return answer;
            case "UserSetPhoto":
                account.photoUrl = text(body, "photo");
                return answer;
            case "UserAgreementCheck":
                answer.addProperty("acceptAgreement", account.agreementAccepted);
                answer.add("agreementInfo", agreementInfo());
                return answer;
            case "AcceptUserAgreement":
                account.agreementAccepted = body.get("accept").getAsBoolean();
                return answer;
            case "GetMsgPushStatus":
                answer.addProperty("pushStatus", account.pushStatus);
                return answer;
            case "SetMsgPushStatus":
                account.pushStatus = text(body, "pushStatus");
                return answer;
            case "AutoPaySupport":
                answer.addProperty("support", false);
                return answer;
            case "DeviceAddedOnlineV4":
                return addedOnline(account, array(body, "deviceIds"));
            case "DeviceBaseInfoV4":
                return baseInfo(array(body, "deviceIds"));
            case "UserDeviceAdd":
                return addDevice(account, text(body, "deviceId"));
            case "UserDeviceList":
                return deviceList(account, null);
            case "GetSubDeviceList":
                return deviceList(account, text(body, "hubDeviceId"));
            default:
                return deviceCall(account, cmd, body, answer);
        }
    }

    /** The calls about one of the account's devices. */
    private JsonObject deviceCall(Account account, String cmd, JsonObject body, JsonObject answer) {
        switch (cmd) {
            case "DeviceGetCloudState": {
                JsonArray infos = new JsonArray();
                for (JsonElement id : array(body, "deviceIds")) {
                    if (visible(account, cameras.get(id.getAsString()))) {
                        JsonObject info = new JsonObject();
                        info.addProperty("deviceId", id.getAsString());
                        long expire = cameras.get(id.getAsString()).cloudExpireTime;
                        info.addProperty("state", expire == 0 ? 1 : System.currentTimeMillis() < expire ? 2 : 4);
                        info.addProperty("expireTime", expire);
                        infos.add(info);
                    }
                }
                answer.add("cloudInfos", infos);
                return answer;
            }
            case "GetDeviceBatteryStatus":
                answer.add("batteries", new JsonArray());
                return answer;
            case "DeviceRomCheckV4": {
                JsonArray devices = new JsonArray();
                for (JsonElement id : array(body, "deviceIds")) {
                    Camera camera = cameras.get(id.getAsString());
                    if (visible(account, camera)) {
                        camera.romVersion = DeviceCmd.romVersion(camera.id, camera.romVersion); // after an upgrade it fetched itself
                        JsonObject current = new JsonObject();
                        current.addProperty("romVersion", camera.romVersion);
                        JsonObject newest = newestFirmware.getOrDefault(camera.productType, current);
                        JsonObject device = new JsonObject();
                        device.addProperty("deviceId", camera.id);
                        device.add("currentFirmwaveInfo", current);
                        device.add("newestFirmwaveInfo", newest);
                        device.addProperty("needUpgrade", !camera.romVersion.equals(text(newest, "romVersion")));
                        devices.add(device);
                    }
                }
                answer.add("devices", devices);
                return answer;
            }
            case "GetSysMsgListV5": {
                JsonArray shares = new JsonArray();
                account.shareMessages.forEach(shares::add);
                answer.add("shareMsgs", shares);
                answer.add("payMsgs", new JsonArray());
                return answer;
            }
            default:
                break;
        }
        Camera camera = cameras.get(text(body, "deviceId"));
        if (!visible(account, camera)) {
            return error(CODE_DEVICE_UNKNOWN, "device not in this account");
        }
        switch (cmd) {
            case "RomUpdateV4":
                if (newestFirmware.containsKey(camera.productType)) {
                    camera.romVersion = text(newestFirmware.get(camera.productType), "romVersion");
                }
                return answer;
            case "UserDeviceEdit":
                if (!account.name.equals(camera.owner)) {
                    return error(CODE_NOT_OWNER, "only the owner may rename the device");
                }
                camera.alias = text(body, "alias");
                return answer;
            case "UserDeviceDel":
                if (account.name.equals(camera.owner)) {
                    camera.owner = null;
                    camera.alias = null;
                    camera.sharers.clear();
                } else {
                    camera.sharers.remove(account.name);
                }
                return answer;
            case "UserDeviceShare": {
                String target = text(body, "targetAccount");
                if (!account.name.equals(camera.owner)) {
                    return error(CODE_NOT_OWNER, "only the owner may share the device");
                }
                if (!accounts.containsKey(target)) {
                    return error(CODE_USER_UNKNOWN, "user does not exist");
                }
                if (!camera.sharers.contains(target) && !target.equals(camera.owner)) {
                    camera.sharers.add(target);
                    JsonObject message = new JsonObject();
                    message.addProperty("msgId", UUID.randomUUID().toString());
                    message.addProperty("deviceId", camera.id);
                    message.addProperty("fromAccount", account.name);
                    message.addProperty("handled", false);
                    message.addProperty("createTime", System.currentTimeMillis());
                    accounts.get(target).shareMessages.add(0, message);
                }
                return answer;
            }
            case "UserDeviceShareDel":
                camera.sharers.remove(account.name);
                return answer;
            case "GetPushMsgList": {
                long before = body.has("startTime") ? body.get("startTime").getAsLong() : 0;
                int count = body.has("count") ? body.get("count").getAsInt() : Integer.MAX_VALUE;
                JsonArray messages = new JsonArray();
                for (JsonObject alarm : camera.alarms) {
                    if (messages.size() < count
                            && (before <= 0 || alarm.get("recordStartTime").getAsLong() < before)) {
                        messages.add(alarm);
                    }
                }
                answer.add("pushMsgs", messages);
                return answer;
            }
            case "UserDeviceRecordList": {
                long from = body.get("startTime").getAsLong();
                int count = body.has("count") ? body.get("count").getAsInt() : Integer.MAX_VALUE;
                JsonArray records = new JsonArray();
                for (int i = camera.alarms.size() - 1; i >= 0 && records.size() < count; i--) {
                    JsonObject alarm = camera.alarms.get(i);
                    if (alarm.get("recordStartTime").getAsLong() >= from) {
                        JsonObject record = new JsonObject();
                        record.add("startTime", alarm.get("recordStartTime"));
                        record.add("timeLen", alarm.get("recordTimeLen"));
                        record.addProperty("recordType", "ALERT_RECORD");
                        records.add(record);
                    }
                }
                answer.add("records", records);
                return answer;
            }
            case "UserDeviceGetRecordInfo": {
                long start = body.get("startTime").getAsLong();
                for (JsonObject alarm : camera.alarms) {
                    long begin = alarm.get("recordStartTime").getAsLong();
                    if (start >= begin && start < begin + alarm.get("recordTimeLen").getAsLong()) {
                        answer.addProperty("deviceId", camera.id);
                        answer.addProperty("chNo", body.has("chNo") ? body.get("chNo").getAsInt() : 1);
                        answer.addProperty("startTime", begin);
                        answer.addProperty("timeLen", alarm.get("recordTimeLen").getAsLong());
                        answer.addProperty("recordUrl", host() + "/record/" + camera.id + "/" + begin);
                        return answer;
                    }
                }
                return error(CODE_RECORD_UNKNOWN, "no cloud record at that time");
            }
            case "IotRunCmd":
                // The cloud relays the command to the device: only a device plugged into the device stand-in answers.
                if (!DeviceCmd.isPlugged(camera.id)) {
                    return error(CODE_DEVICE_OFFLINE, "device offline, command not delivered");
                }
                switch (String.valueOf(text(body, "iotCmd"))) {
                    case "MakePair":
                        pairingMode.forEach((id, type) -> {
                            addCamera(camera.owner, id, type, camera.id);
                            System.out.println("camera cloud stand-in: hub " + camera.id + " paired sub-device " + id);
                        });
                        pairingMode.clear();
                        answer.addProperty("value", "PAIRING");
                        return answer;
                    case "ControlGuardModel":
                        camera.guardModel = text(body, "value");
                        return answer;
                    case "ObtainGuardModel":
                        answer.addProperty("value", camera.guardModel);
                        return answer;
                    case "DeleteSubDevice": {
                        Camera sub = cameras.get(text(body, "value"));
                        if (sub == null || !camera.id.equals(sub.hubDeviceId)) {
                            return error(CODE_DEVICE_UNKNOWN, "no such sub device");
                        }
                        sub.hubDeviceId = null;
                        sub.owner = null;
                        return answer;
                    }
                    default:
                        return error(CODE_UNKNOWN_CMD, "unknown iotCmd " + text(body, "iotCmd"));
                }
            default:
                return error(CODE_UNKNOWN_CMD, "unknown cmd " + cmd);
        }
    }

    /** The agreement's version and the addresses of its pages, which this stand-in serves (GET /agreement/NAME). */
    private JsonObject agreementInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("agreementVer", "1");
        info.addProperty("agreementUrl", host() + "/agreement/user");
        info.addProperty("agreementTermUrl", host() + "/agreement/terms");
        info.addProperty("agreementPrivacyUrl", host() + "/agreement/privacy");
        return info;
    }

    /** GET /agreement/NAME: a plain page of the agreement (user agreement, terms of use, privacy policy), or 404. */
    private void agreementPage(HttpExchange exchange) throws IOException {
        String title = AGREEMENT_PAGES.get(exchange.getRequestURI().getPath().substring("/agreement/".length()));
        if (title == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] page = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>Version 1 of the "
                + title + " of the Velravik camera service.</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    private JsonObject sendVerifyCode(String userName, boolean forgotten) {
        if (userName == null || userName.isEmpty()) {
            return error(CODE_BAD_ARGUMENT, "empty account");
        }
        if (forgotten != accounts.containsKey(userName)) {
            return forgotten ? error(CODE_ACCOUNT_UNKNOWN, "account not registered")
                    : error(CODE_ACCOUNT_EXISTS, "account already registered");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        verifyCodes.put(userName, code);
        // The code is only printed to standard output, where a test can read it, or returned by
        // lastVerifyCode. Nothing is sent to the account's phone or mailbox, as a real
        // registration or password-reset service does.
        System.out.println("camera cloud stand-in: verification code for " + userName + " is " + code);
        return ok();
    }

    private JsonObject checkVerifyCode(String userName, String code) {
        if (code == null || !code.equals(verifyCodes.get(userName))) {
            return error(CODE_WRONG_VERIFY_CODE, "wrong verification code");
        }
        return ok();
    }

    private JsonObject setPassword(boolean register, String userName, String password, String code) {
        JsonObject refused = checkVerifyCode(userName, code);
        if (refused.get("code").getAsInt() != 0) {
            return refused;
        }
        if (password == null || password.isEmpty()) {
            return error(CODE_BAD_ARGUMENT, "empty password");
        }
        Account account = accounts.get(userName);
        if (register) {
            if (account != null) {
                return error(CODE_ACCOUNT_EXISTS, "account already registered");
            }
            account = new Account();
            account.name = userName;
            account.userId = "u" + (accounts.size() + 1);
            accounts.put(userName, account);
        } else if (account == null) {
            return error(CODE_ACCOUNT_UNKNOWN, "account not registered");
        }
        account.password = password;
        verifyCodes.remove(userName);
        return ok();
    }

    /** A test's own account, registered without a code. Returns a session token of it. */
    public synchronized String createAccount(String userName, String password) {
        verifyCodes.put(userName, "");
        setPassword(true, userName, password, "");
        return login(userName, password).get("token").getAsString();
    }

    private JsonObject login(String userName, String password) {
        Account account = accounts.get(userName);
        if (account == null) {
            return error(CODE_ACCOUNT_UNKNOWN, "account not registered");
        }
        if (!account.password.equals(password)) {
            return error(CODE_WRONG_PASSWORD, "wrong account or password");
        }
        String token = account.userId + "." + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userName);
        JsonObject answer = ok();
        answer.addProperty("token", token);
        answer.addProperty("userId", account.userId);
        answer.addProperty("accountName", account.name);
        answer.addProperty("isPerfect", account.likeName == null ? 0 : 1);
        return answer;
    }

    private JsonObject countryCodes() {
        JsonArray list = new JsonArray();
        // The list holds only three fixed regions, with China as the default, while a real
        // platform's country-code list covers many more regions.
        String[][] countries = {{"CN", "China", "86"}, {"US", "United States", "1"}, {"GB", "United Kingdom", "44"}};
        for (String[] country : countries) {
            JsonObject code = new JsonObject();
            code.addProperty("regionCode", country[0]);
            code.addProperty("regionName", country[1]);
            code.addProperty("phoneCode", country[2]);
            code.addProperty("isDefault", country[0].equals("CN"));
            code.addProperty("flagUrl", "");   // no flag pictures
            list.add(code);
        }
        JsonObject answer = ok();
        answer.add("countryCodes", list);
        return answer;
    }

    private JsonObject addedOnline(Account account, JsonArray ids) {
        JsonArray devices = new JsonArray();
        for (JsonElement id : ids) {
            Camera camera = cameras.get(id.getAsString());
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", id.getAsString());
            device.addProperty("existedState", camera == null ? "ID_NOT_EXISTED" : "ID_EXISTED");
            device.addProperty("onlineType", camera == null ? "OFFLINE" : "ONLINE");
            if (camera != null) {
                device.addProperty("addedState", camera.owner == null ? "NOT_ADDED"
                        : camera.owner.equals(account.name) ? "SELF_ADDED" : "OTHER_ADDED");
                device.addProperty("ownerName", camera.owner == null ? "" : camera.owner);
            }
            devices.add(device);
        }
        JsonObject answer = ok();
        answer.add("devices", devices);
        return answer;
    }

    private JsonObject baseInfo(JsonArray ids) {
        JsonArray infos = new JsonArray();
        for (JsonElement id : ids) {
            Camera camera = cameras.get(id.getAsString());
            if (camera != null) {
                JsonObject info = new JsonObject();
                info.addProperty("deviceId", camera.id);
                info.addProperty("productMode", camera.productType + "-1");
                JsonArray types = new JsonArray();
                types.add(camera.productType);
                info.add("productTypes", types);
                info.addProperty("factoryName", "Velravik");
                infos.add(info);
            }
        }
        JsonObject answer = ok();
        answer.add("deviceBaseInfos", infos);
        return answer;
    }

    private JsonObject addDevice(Account account, String deviceId) {
        Camera camera = cameras.get(deviceId);
        if (camera == null) {
            return error(CODE_DEVICE_UNKNOWN, "device does not exist");
        }
        if (camera.owner != null && !camera.owner.equals(account.name)) {
            return error(CODE_ADDED_BY_OTHER, "device added by another user");
        }
        camera.owner = account.name;
        return ok();
    }

    /** The account's own and shared devices; with a hub id, only the devices paired to that hub. */
    private JsonObject deviceList(Account account, String hubDeviceId) {
        JsonArray devices = new JsonArray();
        for (Camera camera : cameras.values()) {
            if (visible(account, camera) && (hubDeviceId == null || hubDeviceId.equals(camera.hubDeviceId))) {
                JsonObject device = new JsonObject();
                device.addProperty("deviceId", camera.id);
                device.addProperty("alias", camera.alias == null ? camera.id : camera.alias);
                device.addProperty("ownerAccount", camera.owner);
                device.addProperty("ownerAlias", accounts.get(camera.owner).likeName);
                JsonArray types = new JsonArray();
                types.add(camera.productType);
                device.add("productTypes", types);
                // Every listed device is reported ONLINE here whatever its state, while a real
                // cloud reports a device that has gone offline as OFFLINE.
                device.addProperty("onlineType", "ONLINE");
                device.addProperty("hubDeviceId", camera.hubDeviceId);
                devices.add(device);
            }
        }
        JsonObject answer = ok();
        answer.add("devices", devices);
        return answer;
    }

    private static boolean visible(Account account, Camera camera) {
        return camera != null && (account.name.equals(camera.owner) || camera.sharers.contains(account.name));
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        return answer;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray array(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toString(StandardCharsets.UTF_8);
    }
}
