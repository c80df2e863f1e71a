/*
 * Stand-in for the watermeter app's main backend: the server behind UrlConfig.baseUrl that the app
 * reaches with JSON POSTs through com.melteren.watermeter.http.HttpUtil (users, homes, rooms,
 * devices and their settings, timers, linkage tasks, shares, uploads). A small HTTP server on
 * loopback; it keeps what the app sends in memory and answers queries from that, in the envelope
 * HttpUtil and the result beans read: {"retCode":"0","retMsg":...,<bean fields>}, "1" with a
 * message on a refused request, "1070" for a token it never issued (the app then logs out).
 * Reference data the real server owns (device-type and IR code catalogues, weather, charging piles,
 * operator rights ...) comes from the data file reference.json beside this class (on the class path);
 * adverts are answered empty, alarms and readings are what devices reported (report()); the app's latest release is
 * the data file's, or the one -Dwatermeter.upgrade names, whose apk it serves. It talks JSON only, so it does
 * not depend on the app's classes. It holds the app's push socket too (PushSocket) and pushes where
 * the real server does: invitations, join applies, a device that joined, upgrade progress, a
 * force-logout when the account signs in while its session is live.
 *
 *   BackendStub stub = BackendStub.start(0);   // stub.baseUrl() -> http://127.0.0.1:PORT/uis
 *   UrlConfig.replaceBaseUrl(stub.baseUrl());  // or -Dwatermeter.baseUrl=... before UrlConfig loads
 */
package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class BackendStub {

    /** One endpoint: gets the request fields (reParam merged in) and the caller, fills the answer. */
    private interface Route {
        void handle(JsonObject p, JsonObject me, JsonObject out);
    }

    /** Refuses a request with retCode "1" and the message the app shows. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String msg) {
            super(msg);
        }
    }

    /** Request fields that describe the call, not the entity. */
    private static final Set<String> CALL_FIELDS = new HashSet<>(
            java.util.Arrays.asList("token", "version", "language", "userId", "reParam", "retCode", "retMsg"));
    /** Endpoints answered without looking at the token (the app sends stale or no tokens there). */
    private static final Set<String> PUBLIC = new HashSet<>(java.util.Arrays.asList("user/regist", "user/login",
            "user/queryPhoneRegister", "user/updatePwd", "user/getCaptcha", "smsController/sendSMSCode",
            "smsController/getSMSCode", "smsController/checkSMSCode", "system/getUpgradeInfo", "common/uploadFile"));
    /** Fields every new entity of a kind starts with (devices sit in the default room 0, online). */
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("device", "roomId=0,deviceFlag=0,onlineStatus=1,shareStatus=0");
        DEFAULTS.put("task", "recommended=0,status=1");
        DEFAULTS.put("home", "status=1");
        DEFAULTS.put("timer", "status=1");
    }

    private final HttpServer server;
    private final PushSocket pushes;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> store = new HashMap<>(); // kind -> id -> entity
    private final Map<String, String> tokens = new HashMap<>();                 // token -> userId
    private final Map<String, String> smsCodes = new HashMap<>();               // phone -> last code
    private final Map<String, String> inviteCodes = new HashMap<>();            // invited phone -> last invite code
    private final List<byte[]> files = new ArrayList<>();
    private String activeUser;                                                   // the user of the app's last call
    private String callerAddress;                                                // the address of the call being answered
    private final Set<String> forcedOut = new HashSet<>();                       // users whose socket was told to log out
    private final Map<String, java.util.function.Consumer<devices.ir.OldRemote.Key>> learning = new HashMap<>();   // IR gateway -> its learning
    private final Random random = new Random();
    private long nextId = 1000;

    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + stub.baseUrl());
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port). */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        pushes = new PushSocket(0);
        defineRoutes();
        for (JsonElement u : REFERENCE.getAsJsonArray("users"))   // accounts the server held before, signed in with their tokens
            tokens.put(str(u.getAsJsonObject(), "token"), norm(u.getAsJsonObject().get("userId")));
        server.start();
        System.setProperty("watermeter.ipLookupUrl", baseUrl() + "/cityjson?ie=utf-8");   // DateUtil.fetchIpFromSohu asks it
        System.setProperty("watermeter.ipJsonLookupUrl", baseUrl() + "/getip");   // DateUtil.fetchIpFromChinaz asks it
    }

    /** The value for UrlConfig.baseUrl, e.g. http://127.0.0.1:40123/uis. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/uis";
    }

    public void stop() {
        server.stop(0);
        pushes.stop();
    }

    /** The port of the push socket (-Dwatermeter.pushPort; the app's own is 8812). */
    public int pushPort() {
        return pushes.port();
    }

    /** The last verification code sent to the phone number (also printed when sent), or null. */
    public synchronized String lastVerificationCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The last invite code made for the phone number (also printed when made), or null. */
    public synchronized String lastInviteCode(String phone) {
        return inviteCodes.get(phone);
    }

    /** Registers a user as /user/regist does; answers userId, token, homeId, loginName, nickname. */
    public synchronized JsonObject register(String loginName, String password) {
        JsonObject out = new JsonObject();
        JsonObject user = newUser(loginName, password);
        loginAnswer(user, out);
        return out;
    }

    /** Puts money (cents) in a user's wallet, as a paid top-up would; the payment stand-in never pays. */
    public synchronized void credit(long userId, long cents) {
        JsonObject u = table("user").get(String.valueOf(userId));
        u.addProperty("money", num(u, "money") + cents);
    }

    /** A device of the type joined the network (a device stand-in reports it, as the real device reports to the
     *  server): the user adding it (the app's user) gets the join result pushed and from joinNetStatusQuery;
     *  gatewayMac names the gateway it joined through (a gateway itself: its own hardware id). */
    public synchronized void deviceJoined(int deviceType, String hardwareId, String gatewayMac) {
        if (activeUser == null) return;
        JsonObject type = null;
        for (JsonObject t : deviceTypes()) if (num(t, "deviceType") == deviceType) type = t;
        JsonObject j = object("userId", num(activeUser), "deviceType", deviceType, "hardwareId", hardwareId,
                "gatewayMac", gatewayMac == null ? hardwareId : gatewayMac, "typeName", type == null ? null : type.get("typeName"),
                "typeLogoURL", type == null ? null : type.get("typeLogoURL"), "joinTime", System.currentTimeMillis());
        put("joined", "joinId", j);
        JsonObject data = j.deepCopy();
        data.remove("joinId");
        pushes.push(activeUser, "addGatewayResult", data, true);   // MyReceiver hands it on as ADD_GATEWAY_ACTION
    }

    /** A sub-device of the type joined through the gateway (device id) while the app lets it take devices
     *  (permitGatewayDisoverSubDevice or smartDeviceJoinNetRequest): stored under the gateway in its home,
     *  reported as deviceJoined. Answers the device's id. */
    public synchronized long subDeviceJoined(long gatewayId, int deviceType, String hardwareId) {
        JsonObject gw = table("device").get(String.valueOf(gatewayId));
        if (gw == null) throw new IllegalArgumentException("no gateway " + gatewayId);
        if (num(gw, "operation") != 1) throw new IllegalStateException("gateway " + gatewayId + " takes no devices now");
        JsonObject d = first("device", "hardwareId", new JsonPrimitive(hardwareId));
        if (d == null) {
            d = object("deviceType", deviceType, "hardwareId", hardwareId, "gatewayId", gatewayId, "gatewayMac", gw.get("hardwareId"),
                    "homeId", gw.get("homeId"), "userId", gw.get("userId"));
            for (JsonObject t : deviceTypes()) if (num(t, "deviceType") == deviceType) d.add("deviceName", t.get("typeName"));
            create("device", "deviceId", d, null, new String[0], new JsonObject());
        }
        deviceJoined(deviceType, hardwareId, str(gw, "hardwareId"));
        return num(d, "deviceId");
    }

    /** Copies of the stored entities of a kind: user, home, member, room, device, timer, task ... */
    public synchronized List<JsonObject> entities(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : table(kind).values()) list.add(e.deepCopy());
        return list;
    }

    /** A device reports FIELD=VALUE pairs (alarmContent, temperature, humidity, power_consumed, loadPower, status ...):
     *  they become its current state and one timed entry of its report log. The device is named by id, hardwareId or name
     *  (a name's spaces may be written as _). */
    public synchronized JsonObject report(String device, Map<String, String> fields) {
        JsonObject d = table("device").get(device);
        for (JsonObject e : table("device").values()) if (d == null && (device.equals(str(e, "hardwareId"))
                || device.equals(str(e, "deviceName")) || device.replace('_', ' ').equals(str(e, "deviceName")))) d = e;
        if (d == null) throw new IllegalArgumentException("no device '" + device + "' in the backend stand-in");
        JsonObject entry = object("deviceId", d.get("deviceId"), "alarmTime", now(), "create_time", now(), "createTime", now());
        for (Map.Entry<String, String> f : fields.entrySet()) {
            entry.add(f.getKey(), num(f.getValue()));
            if (!f.getKey().equals("alarmContent")) d.add(f.getKey(), num(f.getValue()));
        }
        put("report", "reportId", entry);
        JsonObject lock = d;
        if (fields.containsKey("lockUserId")) {   // a lock reports one of its users: lockUserId, keyType, lockUserType, lockUserName
            JsonObject u = table("lockuser").computeIfAbsent(norm(lock.get("deviceId")) + "/" + fields.get("lockUserId"),
                    k -> object("deviceId", lock.get("deviceId"), "userId", fields.get("lockUserId"), "userName", fields.get("lockUserId")));
            for (String[] k : new String[][] {{"keyType", "keyType"}, {"lockUserType", "userType"}, {"lockUserName", "userName"}})
                if (fields.containsKey(k[0])) u.add(k[1], num(fields.get(k[0])));
        }
        return d.deepCopy();
    }

    /** The reports of a device that carry the field, newest first or oldest first. */
    private JsonArray reports(JsonElement deviceId, String field, boolean newestFirst) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject e : table("report").values())
            if (same(e.get("deviceId"), deviceId) && e.has(field)) hits.add(newestFirst ? 0 : hits.size(), e);
        return arrayOf(hits);
    }

    /** As deviceJoined, for the user whose id the device was given (a gateway's Wi-Fi settings carry it); 0: the app's user. */
    public synchronized void deviceJoinedFor(long userId, int deviceType, String hardwareId, String gatewayMac) {
        if (userId > 0 && table("user").containsKey(String.valueOf(userId))) activeUser = String.valueOf(userId);
        deviceJoined(deviceType, hardwareId, gatewayMac);
    }

    /** A Tuya device joined with a pairing token (tuyaSmart/getDeviceToken's sdkToken); false for a token never issued. */
    public synchronized boolean tuyaDevicePaired(String sdkToken, String hardwareId) {
        JsonObject t = first("tuyatoken", "sdkToken", new JsonPrimitive(sdkToken));
        if (t == null) return false;
        put("joined", "joinId", object("tuyaToken", t.get("token"), "userId", t.get("userId"), "hardwareId", hardwareId,
                "joinTime", System.currentTimeMillis()));
        return true;
    }

    // ------------------------------------------------------------------ endpoint table

    private void defineRoutes() {
        // account and verification codes
        route("smsController/sendSMSCode", (p, me, out) -> sendCode(str(p, "mobile")));
        route("smsController/getSMSCode", (p, me, out) -> sendCode(str(p, "mobile")));
        route("smsController/checkSMSCode", (p, me, out) -> checkCode(str(p, "mobile"), str(p, "captcha")));
        route("user/queryPhoneRegister", (p, me, out) -> out.addProperty("registerResult", findUser(str(p, "bindId")) != null ? 0 : 1));
        route("user/regist", this::regist);
        route("user/login", this::login);
        route("user/logout", (p, me, out) -> {
            tokens.remove(str(p, "token"));
            if (me != null) pushes.signedOut(norm(me.get("userId")));
        });
        route("user/queryIfBind", (p, me, out) -> {
            String mobile = me == null ? null : str(me, "mobile");
            out.addProperty("mobile", mobile);
            out.addProperty("reResult", mobile == null ? 1 : 0);
        });
        route("user/bind", (p, me, out) -> {
            if (findUser(str(p, "bindId")) != null) throw new Refused("该手机号已注册");
            me.addProperty("mobile", str(p, "bindId"));
            me.addProperty("password", str(p, "password"));
        });
        route("user/updateMobilePhone", (p, me, out) -> {
            me.addProperty("mobile", str(p, "loginName"));
            me.addProperty("loginName", str(p, "loginName"));
        });
        update("user/updateUserInfo", "user", "userId");
        update("push/bindPushChannelId", "user", "userId");
        one("user/getBasicUserInfo", "user", "userId");
        one("user/getUserHomePageInfo", "user", "userId");
        route("user/uploadUserHeadImg", (p, me, out) -> {   // one picture serves every size the app asks for
            out.addProperty("headImgFileUrl", str(p, "uploadFileURL"));
            if (me != null) for (String k : new String[] {"headImgURL", "headBigURL", "headMiddleURL", "headSmallURL"})
                me.addProperty(k, str(p, "uploadFileURL"));
        });
        route("common/uploadFile", (p, me, out) -> out.addProperty("uploadFileURL", str(p, "uploadFileURL")));
        save("user/feedback", "feedback", "id");
        list("smartWaterManage/getFeedBacks", "feedback", "reResult");
        route("smartWaterManage/handleFeedBacks", (p, me, out) -> {   // the reply to the feedback named: treated
            JsonObject f = table("feedback").get(norm(p.get("feedBackId")));
            if (f == null) throw new Refused("反馈不存在");
            f.add("handleRemark", p.get("handleRemark"));
            f.addProperty("handleStatus", 1);
            f.add("handleUser", me == null ? null : me.get("userId"));
            f.addProperty("handleDate", now());
        });

        // homes, members, rooms
        route("smartHome/getSmartHomeList", (p, me, out) -> {   // the manage list (manageFlag 1) shows invitations as status 0
            JsonArray homes = new JsonArray();
            for (JsonObject m : table("member").values())
                if (same(m.get("userId"), me == null ? p.get("userId") : me.get("userId"))
                        && (num(m, "status") == 1 || (num(p, "manageFlag") == 1 && !m.has("applied")))) {
                    JsonObject home = table("home").get(norm(m.get("homeId")));
                    if (home != null) homes.add(view("home", home));
                    if (home != null) homes.get(homes.size() - 1).getAsJsonObject().add("status", m.get("status"));
                }
            out.add("smartHomeList", homes);
        });
        save("smartHome/createSmartHome", "home", "homeId");
        save("smartHome/updateSmartHome", "home", "homeId");
        remove("smartHome/deleteSmartHome", "home", "homeId");
        route("smartHome/restoreHome", (p, me, out) -> {
            for (String kind : new String[] {"room", "device", "task"})
                removeWhere(kind, "homeId", p.get("homeId"));
        });
        list("smartHome/getHomeMemberList", "member", "homeMemberList", "homeId");
        route("smartHome/inviteJoinHome", (p, me, out) -> {
            JsonObject invitee = findUser(str(p, "loginName"));
            JsonObject m = strip(p);
            JsonObject sent = first("member", "inviteCode", p.get("inviteCode"));
            if (sent != null && num(sent, "status") == 0) table("member").values().remove(sent);   // sent again: replaced
            m.addProperty("inviteCode", String.valueOf(100000 + random.nextInt(900000)));
            m.addProperty("userId", invitee == null ? 0 : num(invitee, "userId"));
            m.addProperty("status", 0);
            m.addProperty("createTime", now());
            put("member", "memberId", m);
            out.addProperty("inviteCode", str(m, "inviteCode"));
            inviteCodes.put(str(p, "loginName"), str(m, "inviteCode"));   // reaches the invitee out of band, as an SMS would
            System.out.println("[backend stand-in] invite code for " + str(p, "loginName") + ": " + str(m, "inviteCode"));
            JsonObject home = table("home").get(norm(p.get("homeId")));
            if (invitee != null) pushes.push(norm(invitee.get("userId")), "inviteJoinHomeMessage", object("inviteUserId", me.get("userId"),
                    "homeId", p.get("homeId"), "nickName", me.get("nickname"), "homeName", home == null ? null : home.get("homeName")), true);
        });
        route("smartHome/JoinHomeApply", (p, me, out) -> {
            JsonObject home = table("home").get(norm(p.get("homeId")));
            if (!p.has("inviteCode") && home != null) {   // an apply (scanned home QR): the owner is asked
                JsonObject m = object("homeId", home.get("homeId"), "userId", me.get("userId"), "status", 0, "applied", 1, "createTime", now());
                put("member", "memberId", m);
                pushes.push(norm(home.get("creatorId")), "joinHomeApply", object("homeId", home.get("homeId"),
                        "applyUserId", me.get("userId"), "applyUserName", me.get("nickname")), true);
                return;
            }
            JsonObject m = first("member", "inviteCode", p.get("inviteCode"));
            if (m == null) throw new Refused("邀请码无效");
            m.add("userId", me.get("userId"));
            m.addProperty("status", 1);
        });
        // the owner admits or refuses an applicant (applyUserId); an invitee (homeId only) accepts or refuses the own invitation
        route("smartHome/JoinHome", (p, me, out) -> {
            JsonObject m = pending(p, me);
            m.addProperty("status", 1);
            if (!m.has("memberRole")) m.addProperty("memberRole", 1);   // admitted as a member (0 is the owner, 2 a manager)
            joinResult(p, me, 0);
        });
        route("smartHome/refuseJoinHome", (p, me, out) -> {
            table("member").values().remove(pending(p, me));
            joinResult(p, me, 1);
        });
        remove("smartHome/deleteHomeMember", "member", "homeId", "memberUserId>userId", "inviteCode");
        update("smartHome/updateHomeMember", "member", "homeId", "memberUserId>userId");
        list("smartHome/getSmartRoomList", "room", "smartRoomList", "homeId");
        save("smartHome/createSmartRoom", "room", "roomId");
        save("smartHome/updateSmartRoom", "room", "roomId");
        remove("smartHome/deleteSmartRoom", "room", "roomId");

        // devices (a deviceList of ids names several devices; a deviceList of objects adds several)
        save("smartHome/addSmartDevice", "device", "deviceId");
        save("smartWaterMeter/addSmartWaterMeter", "device", "deviceId");
        save("smartHome/addHomeGateway", "device", "deviceId", "gateway=1", "deviceType=37", "deviceName=网关"); // added by number: type 37
        Route addGateway = routes.get("smartHome/addHomeGateway");
        route("smartHome/addHomeGateway", (p, me, out) -> {   // the gateway of that number joins and reports it
            addGateway.handle(p, me, out);
            JsonObject gw = first("device", "hardwareId", p.get("macAddress"));
            if (gw != null) deviceJoined((int) num(gw, "deviceType"), str(gw, "hardwareId"), null);
        });
        list("smartHome/getHomeDeviceList", "device", "homeDeviceList", "homeId", "deviceType");
        list("smartHome/getRoomDeviceList", "device", "roomDeviceList", "homeId", "roomId:-1,-99", "deviceFlag:0");
        Route roomDevices = routes.get("smartHome/getRoomDeviceList");
        route("smartHome/getRoomDeviceList", (p, me, out) -> {   // a device shared to the user (shareDeviceToUser) is in the user's
            roomDevices.handle(p, me, out);                           // default room, as smartHome/shareDevice puts it
            String room = norm(p.get("roomId")), flag = norm(p.get("deviceFlag"));
            for (JsonObject s : table("share").values()) {
                JsonObject d = table("device").get(norm(s.get("deviceId")));
                JsonObject sharee = findUser(str(s, "loginName"));
                if (d == null || sharee == null || me == null || !same(sharee.get("userId"), me.get("userId"))
                        || !java.util.Arrays.asList(null, "-1", "-99", "0").contains(room)
                        || !java.util.Arrays.asList(null, "0", norm(d.get("deviceFlag"))).contains(flag)) continue;
                JsonObject shared = view("device", d);
                shared.addProperty("roomId", 0);
                shared.addProperty("roomName", "");
                shared.addProperty("shareStatus", 1);
                shared.add("operationAuthority", s.get("operationAuthority"));
                out.getAsJsonArray("roomDeviceList").add(shared);
                out.addProperty("totalCount", out.getAsJsonArray("roomDeviceList").size());
            }
        });
        list("smartHome/getHomeSmartGatewayList", "device", "gatewayList", "homeId", "gateway=1");
        for (String[] sub : new String[][] {{"smartHome/getSmartGatewayDeviceList", "gatewayDeviceList"},
                {"smartHome/getSubDeviceList", "subDeviceList"}})   // a sub-device is added with its gateway's hardwareId as gatewayMac
            route(sub[0], (p, me, out) -> {
                JsonObject gw = table("device").get(norm(p.get("deviceId")));
                JsonArray subs = new JsonArray();
                for (JsonObject d : table("device").values())
                    if (same(d.get("gatewayId"), p.get("deviceId")) || (gw != null && gw.has("hardwareId") && d != gw
                            && same(d.get("gatewayMac"), gw.get("hardwareId")))) subs.add(view("device", d));
                out.add(sub[1], subs);
            });
        list("smartTask/getExecuteDeviceList", "device", "executeDeviceList", "homeId", "roomId:-1,-99");
        list("smartTask/getTriggerDeviceList", "device", "triggerDeviceList", "homeId", "roomId:-1,-99");
        remove("smartHome/deleteSmartDevice", "device", "deviceId");
        for (String path : new String[] {"smartHome/moveSmartDevice", "smartHome/setSmartDeviceFlag",
                "smartDevice/updateSmartDeviceInfo", "smartDevice/controlSmartDevice", "smartDevice/setMessageRemind",
                "smartPlug/smartPlugControl", "smartPlug/updateSmartPlugInfo", "smartSwitch/smartSwitchControl",
                "smartHome/smartCurtainControl", "smartLock/smartLockControl", "smartLock/bindSmartLockGateway",
                "smartControler/updateControler", "smartControler/remoteControlerControl",
                "smartWaterMeter/updateWaterMeterInfo", "smartCamera/cameraControl", "smartCamera/setSwitchStatus",
                "smartCamera/setDefence", "smartCamera/setNightMode",
                "smartCamera/mirrorControl", "smartCamera/soundAlarmControl"})
            update(path, "device", "deviceId");
        for (String path : new String[] {"smartDevice/querySmartDeviceInfo",
                "smartSwitch/querySwitchInfo", "smartHome/querySmartCurtainInfo",
                "smartLock/querySmartLockInfo", "smartControler/queryControlerInfo",
                "smartWaterMeter/queryWaterMeterInfo"})
            one(path, "device", "deviceId");
        route("smartPlug/querySmartPlugInfo", (p, me, out) -> {   // the plug's reports: last load power, today's and this month's use
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) return;
            for (Map.Entry<String, JsonElement> f : view("device", d).entrySet()) out.add(f.getKey(), f.getValue());
            BigDecimal day = BigDecimal.ZERO, month = BigDecimal.ZERO;
            for (JsonElement r : reports(d.get("deviceId"), "power_consumed", false)) {
                BigDecimal used = new BigDecimal(str(r.getAsJsonObject(), "power_consumed"));
                if (str(r.getAsJsonObject(), "createTime").startsWith(now().substring(0, 10))) day = day.add(used);
                if (str(r.getAsJsonObject(), "createTime").startsWith(now().substring(0, 7))) month = month.add(used);
            }
            out.addProperty("dayPowerConsumed", day.toPlainString());
            out.addProperty("monthPowerConsumed", month.toPlainString());
            out.add("power", d.get("loadPower"));
        });
        Route lockInfo = routes.get("smartLock/querySmartLockInfo");
        route("smartLock/querySmartLockInfo", (p, me, out) -> {   // the lock's owner (who added it) may authorise others
            lockInfo.handle(p, me, out);
            boolean owner = me != null && same(out.get("userId"), me.get("userId"));
            String app = owner ? "1" : "0", rights = owner ? "1234567" : "0000000";   // the owner's all rights, others' as authorised
            for (JsonObject k : table("lockkey").values())
                if (!owner && me != null && same(k.get("deviceId"), p.get("deviceId")) && same(k.get("mobilePhone"), me.get("loginName"))) {
                    if (k.has("passwordAuthPermission")) rights = str(k, "passwordAuthPermission");
                    if (k.has("appAuthPermission")) app = str(k, "appAuthPermission");
                }
            out.addProperty("appAuthPermission", app);
            out.addProperty("passwordAuthPermission", rights);
        });
        route("smartHome/devicePasswordValidate", (p, me, out) -> {   // the password the maker set on its locks (-Dbluetooth.lockPassword)
            if (!System.getProperty("bluetooth.lockPassword", "123456").equals(str(p, "password"))) throw new Refused("设备密码错误");
        });
        route("smartDevice/queryMessageRemind", (p, me, out) -> {   // what setMessageRemind stored; never set: off (0)
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) throw new Refused("设备不存在");
            for (String k : new String[] {"messageRemind", "remindInterval", "timePlan"}) out.addProperty(k, num(d, k));
        });
        route("smartCamera/setDetectHumanCar", (p, me, out) -> {   // kept under its own name: other camera settings send a type too
            for (JsonObject d : matching("device", p, "deviceId")) d.add("detectHumanCar", p.get("type"));
        });
        route("smartCamera/setAlarmSoundMode", (p, me, out) -> {   // read back as getCameraInfo's alarmSoundMode
            for (JsonObject d : matching("device", p, "deviceId")) d.add("alarmSoundMode", p.get("type"));
        });
        route("smartCamera/getDetectHumanCar", (p, me, out) -> {   // the type setDetectHumanCar stored (a new camera: 0), doubly encoded
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) throw new Refused("设备不存在");
            out.addProperty("reResult", object("valueInfo", object("type", num(d, "detectHumanCar")).toString()).toString());
        });
        route("smartCamera/setMotionDetectArea", (p, me, out) -> {   // the check area: its grid and its rows of bits (Base64) as sent
            for (JsonObject d : matching("device", p, "deviceId"))
                d.addProperty("motionDetectArea", object("width", p.get("width"), "height", p.get("height"), "data", p.get("data")).toString());
        });
        route("smartCamera/queryMotionDetectArea", (p, me, out) -> {   // the area setMotionDetectArea stored, a JSON text as the app reads it
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) throw new Refused("设备不存在");
            if (!d.has("motionDetectArea")) {   // a camera never set detects on its whole picture: every cell of its 22 x 18 grid on
                byte[] rows = new byte[18 * 4];   // each row 32 bits
                java.util.Arrays.fill(rows, (byte) 0xff);
                out.addProperty("reResult", object("width", 22, "height", 18, "data", java.util.Base64.getEncoder().encodeToString(rows)).toString());
            } else out.addProperty("reResult", str(d, "motionDetectArea"));
        });
        route("smartCamera/getNightMode", (p, me, out) -> {   // the mode setNightMode stored (a new camera: 0), doubly encoded as the app reads it
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) throw new Refused("设备不存在");
            JsonObject value = object("graphicType", num(d, "mode"), "luminance", d.get("luminance"));
            out.addProperty("reResult", object("valueInfo", value.toString()).toString());
        });
        // the EZVIZ cloud token the backend obtains for the user (one per user; the SDK stand-in takes any)
        route("smartCamera/getCameraToken", (p, me, out) -> {
            if (me != null) out.addProperty("token", "ezviz-" + norm(me.get("userId")));
        });
        // the camera's capacities, a JSON text in reResult: what its kind has (the pan-tilt 1251 turns and is wired too, the wired
        // 1253 has no Wi-Fi), or what the camera itself reported (support_... / ptz_... fields, the device step)
        route("smartCamera/deviceCapacityQuery", (p, me, out) -> {
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) throw new Refused("设备不存在");
            long type = num(d, "deviceType");
            JsonObject capacity = object("support_talk", "1", "support_wifi", type == 1253 ? "0" : "1", "support_device_wired",
                    type == 1251 || type == 1253 ? "1" : "0", "support_sensibility_adjust", "1", "support_ptz", type == 1251 ? "1" : "0",
                    "support_human_filter", "1", "support_channel_number", 1);
            for (Map.Entry<String, JsonElement> f : d.entrySet())
                if (f.getKey().startsWith("support_") || f.getKey().startsWith("ptz_")) capacity.add(f.getKey(), f.getValue());
            out.addProperty("reResult", capacity.toString());
        });
        route("smartCamera/getCameraInfo", (p, me, out) -> {
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) return;
            JsonObject info = view("device", d);
            info.addProperty("defence", num(d, "defence"));   // setDefence's; never set: off (0)
            out.add("cameraInfo", info);
        });
        // commands whose state the query answers under another name (plug command -> status,
        // switch channelN -> channelNStatus); the firmware catalogue is empty: every device is current
        route("smartPlug/smartPlugControl", (p, me, out) -> {
            for (JsonObject d : matching("device", p, "deviceId")) d.add("status", p.get("command"));
        });
        route("smartHome/smartCurtainControl", (p, me, out) -> {   // open (1) and close (0) run to the end; a level is kept as sent
            for (JsonObject d : matching("device", p, "deviceId")) {
                merge(d, p, null);
                if (p.has("command") && num(p, "command") <= 1) d.addProperty("curtainLevel", num(p, "command") * 100);
            }
        });
        route("smartSwitch/smartSwitchControl", (p, me, out) -> {
            for (JsonObject d : matching("device", p, "deviceId"))
                for (int i = 0; i < 10; i++) if (p.has("channel" + i)) d.add("channel" + i + "Status", p.get("channel" + i));
        });
        route("chinaMobile/getDeviceRegCode", (p, me, out) -> {   // the code a China Mobile gateway registers with
            out.addProperty("regCode", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            out.addProperty("dmpUrl", baseUrl());
        });
        route("tuyaSmart/getDeviceToken", (p, me, out) -> { // a pairing token; a device paired with it is listed below
            String t = UUID.randomUUID().toString().replace("-", "");
            out.addProperty("token", t.substring(0, 8));
            out.addProperty("sdkToken", t);
            out.addProperty("secret", t.substring(24));
            put("tuyatoken", "id", object("token", t.substring(0, 8), "sdkToken", t, "userId", me == null ? null : me.get("userId")));
        });
        // devices that joined with the pairing token, or through the gateway (deviceId) since joinNetTime, not yet added
        route("tuyaSmart/getTuyaDeviceList", (p, me, out) -> {
            JsonArray list = new JsonArray();
            for (JsonObject j : table("joined").values())
                if ((p.has("tuyaToken") ? same(j.get("tuyaToken"), p.get("tuyaToken")) : table("device").containsKey(norm(p.get("deviceId")))
                        && same(j.get("gatewayMac"), table("device").get(norm(p.get("deviceId"))).get("hardwareId")) && num(j, "joinTime") >= num(p, "joinNetTime"))
                        && first("device", "hardwareId", j.get("hardwareId")) == null)
                    list.add(object("device_id", j.get("hardwareId"), "gatewayMac", j.get("gatewayMac"), "shortId", j.get("shortId"),
                            "name", j.get("typeName"), "category", j.get("deviceType")));
            out.add("deviceList", list);
        });
        route("system/getUpgradeInfo", (p, me, out) -> {   // the app's latest release: -Dwatermeter.upgrade's, else the data file's
            String[] release = upgrade();
            JsonObject app = REFERENCE.getAsJsonObject("appRelease");
            out.add("newVersion", release == null ? app.get("newVersion") : new JsonPrimitive(new BigDecimal(release[0])));
            out.add("desc", release == null ? app.get("desc") : new JsonPrimitive(release[2]));
            if (release != null) out.addProperty("downloadURL", baseUrl() + "/upgrade.apk");
        });
        route("upgrade/getUpgradeInfo", (p, me, out) -> {   // a device below the firmware the data file names for its type is offered it
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            String current = d == null || str(d, "currentVersion") == null ? "1.0.0" : str(d, "currentVersion");
            JsonObject firmware = null;
            for (JsonElement f : REFERENCE.getAsJsonArray("firmware"))
                if (d != null && same(f.getAsJsonObject().get("deviceType"), d.get("deviceType"))) firmware = f.getAsJsonObject();
            boolean older = firmware != null && java.util.Arrays.compare(version(current), version(str(firmware, "version"))) < 0;
            out.addProperty("isUpgrade", older ? 1 : 0);
            out.addProperty("currentVersion", current);
            if (older) {
                out.add("newVersion", firmware.get("version"));
                out.add("desc", firmware.get("desc"));
                d.add("newVersion", firmware.get("version"));   // what startUpgrade installs
            }
        });

        // timers, countdowns, time plans, linkage tasks, remotes, shares, lock records
        list("smartDevice/getSmartDeviceTimerList", "timer", "timerList", "deviceId");
        save("smartDevice/addSmartDeviceTimer", "timer", "timerId");
        save("smartDevice/updateSmartDeviceTimer", "timer", "timerId");
        remove("smartDevice/deleteSmartDeviceTimer", "timer", "timerId");
        save("smartDevice/addSmartDeviceCountdown", "countdown", "deviceId");
        one("smartDevice/getSmartDeviceCountdown", "countdown", "deviceId");
        remove("smartDevice/deleteSmartDeviceCountdown", "countdown", "deviceId");
        list("smartDevice/queryHardwareTimePlan", "timeplan", "timePlanList", "deviceId");
        Route plans = routes.get("smartDevice/queryHardwareTimePlan");
        route("smartDevice/queryHardwareTimePlan", (p, me, out) -> {   // a plan is saved with repeat and read as repeatTimes,
            plans.handle(p, me, out);                                       // beside the device's plan switch (never set: off, 0)
            for (JsonElement t : out.getAsJsonArray("timePlanList")) t.getAsJsonObject().add("repeatTimes", t.getAsJsonObject().get("repeat"));
            out.addProperty("timePlan", num(table("device").get(norm(p.get("deviceId"))), "timePlan"));
        });
        save("smartDevice/addHardwareTimePlan", "timeplan", "timePlanId");
        remove("smartDevice/deleteHardwareTimePlan", "timeplan", "timePlanId");
        list("smartTask/getSmartTaskList", "task", "smartTaskList", "homeId", "recommended");
        save("smartTask/addSmartTask", "task", "taskId");
        one("smartTask/querySmartTask", "task", "taskId");
        update("smartTask/operateSmartTask", "task", "taskId");
        remove("smartTask/deleteSmartTask", "task", "taskId");
        list("smartRemoteControl/getRemoteDeviceList", "remote", "remoteDeviceList", "deviceId");
        save("smartRemoteControl/addRemoteDevice", "remote", "remoteId");
        remove("smartRemoteControl/deleteRemoteDevice", "remote", "remoteId");
        for (String path : new String[] {"smartRemoteControl/sendKeyValue", "tuyaSmart/sendKeyCode"})
            route(path, (p, me, out) -> {   // the key goes to the IR gateway / blaster (device stand-in), which sends it
                JsonObject d = table("device").get(norm(p.get("deviceId")));
                if (d == null) throw new Refused("设备不存在");
                device.stub.DeviceStandIn devices = device.stub.DeviceStandIn.current();
                d.addProperty("onlineStatus", devices != null && devices.irKey(str(d, "hardwareId"), strip(p)) ? 1 : 0);
                if (num(d, "onlineStatus") == 0) throw new Refused("设备离线");   // no answer: the device reads offline
                if (p.has("remoteDeviceId")) for (String k : new String[] {"power", "mode", "temp", "wind", "swing", "speed"})
                    if (p.has(k)) table("acstate").computeIfAbsent(norm(p.get("remoteDeviceId")), r -> new JsonObject()).add(k, p.get(k));   // an AC remote's state, each key its own
            });
        route("smartRemoteControl/queryRemoteAcInfo", (p, me, out) -> {   // the state the AC remote last sent, else the remote's start (off, 16 degrees)
            JsonObject kept = table("acstate").get(norm(p.get("remoteDeviceId")));
            for (Map.Entry<String, JsonElement> f : object("power", 0, "mode", 0, "temp", 16, "wind", 0, "swing", 0, "speed", 0).entrySet())
                out.add(f.getKey(), kept != null && kept.has(f.getKey()) ? kept.get(f.getKey()) : f.getValue());
        });
        list("smartHome/getDeviceShareUserList", "share", "userList", "deviceId");
        save("smartHome/shareDeviceToUser", "share", "shareId");
        Route share = routes.get("smartHome/shareDeviceToUser");
        route("smartHome/shareDeviceToUser", (p, me, out) -> {   // only to an account that exists
            if (findUser(str(p, "loginName")) == null) throw new Refused("用户不存在");
            share.handle(p, me, out);
        });
        remove("smartHome/deleteDeviceShare", "share", "deviceId", "loginName");
        route("smartLock/unlockRecordReport", (p, me, out) -> {   // one record per item of the lock's unlockRecord list
            if (p.get("unlockRecord") instanceof JsonArray) for (JsonElement r : (JsonArray) p.get("unlockRecord")) {
                JsonObject e = r.getAsJsonObject().deepCopy();
                e.add("deviceId", p.get("deviceId"));
                put("unlock", "recordId", e);
            }
        });
        list("smartLock/getSmartLockUnlockRecord", "unlock", "unlockRecord", "deviceId");
        save("smartLock/lockAlarmReport", "lockalarm", "alarmId");
        list("smartLock/getSmartLockAlarmInfoList", "lockalarm", "alarmList", "deviceId");
        route("smartLock/unlockUserAuthorize", (p, me, out) -> {   // a key of the authorised kind (unlockType)
            JsonObject k = strip(p);
            k.add("authorizationType", p.get("unlockType"));
            k.addProperty("createTime", now());
            put("lockkey", "keyId", k);
        });
        list("smartLock/getSmartLockKeyList", "lockkey", "keyList", "deviceId", "authorizationType");
        remove("smartLock/deleteSmartLockKey", "lockkey", "deviceId", "keyId");
        // the lock's own users (ids the lock gives them) as last named in the app, per lock
        route("smartLock/updateSmartLockUserInfo", (p, me, out) -> table("lockuser").put(
                norm(p.get("deviceId")) + "/" + norm(p.get("lockUserId")),
                object("deviceId", p.get("deviceId"), "userId", p.get("lockUserId"), "userName", p.get("lockUserName"),
                        "userType", p.get("lockUserType"), "keyType", p.get("keyType"))));
        list("smartLock/getSmartLockUserList", "lockuser", "userList", "deviceId", "keyType:-1");

        // water/gas meters: areas and price schemes are set up on the utility's own console (one of
        // each here); operators add meter users to areas, householders bind them by meter number
        // and buy credit from their wallet (cents, only a test's own credit() fills it)
        table("area").put("1", object("areaId", 1, "areaName", "Area 1", "address", "", "userName", "Area 1 office", "isChild", 0));
        table("price").put("1", object("P_Id", 1, "P_Name", "Residential", "P_Price1", 1, "P_PriceRate", 1, "AK_Name", "Water",
                "P_Ton3", "101", "meteringUnit", "m³", "timeUnit", "month"));
        route("smartWaterMeter/queryWaterMeterInfo", (p, me, out) -> {   // a bound meter reads as its type
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) throw new Refused("设备不存在");
            for (Map.Entry<String, JsonElement> f : view("device", d).entrySet()) out.add(f.getKey(), f.getValue());
            if (!out.has("meterType")) out.add("meterType", d.get("deviceType"));
            JsonObject u = meterUser(str(d, "meterNo"));   // the price scheme of the meter's user (reResult)
            JsonObject price = u == null ? null : table("price").get(norm(u.get("priceId")));
            if (price != null) out.add("reResult", price.deepCopy());
            boolean read = String.valueOf(str(d, "queryDate")).startsWith(now().substring(0, 7))   // read this month, else due
                    || (u != null && String.valueOf(str(u, "readDate")).startsWith(now().substring(0, 7)));
            out.addProperty("isReadMeter", read ? 1 : 0);
            if (!read) out.addProperty("readMeterMessage", "表号" + str(d, "meterNo") + "本月尚未抄表，是否现在抄表？");
        });
        route("smartWaterManage/getOperatorArea", this::areas);
        route("smartWaterManage/getOperatorAreaTree", this::areas);
        route("smartWaterManage/getOperatorPrices", (p, me, out) -> out.add("reResult", arrayOf(table("price").values())));
        save("smartWaterManage/addUserMeter", "meteruser", "meterId");
        update("smartWaterManage/updateMeterUserInfo", "meteruser", "meterId");
        route("smartWaterManage/getAreaUsers", (p, me, out) -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject u : table("meteruser").values()) {
                boolean found = str(p, "meterNo") == null && str(p, "mobile") == null && str(p, "userName") == null;
                for (String k : new String[] {"meterNo", "mobile", "userName"}) // one search key in all three
                    found |= str(p, k) != null && str(u, k) != null && str(u, k).contains(str(p, k));
                if (same(u.get("qyId"), p.get("areaId")) && found) hits.add(u);
            }
            out.add("reResult", arrayOf(hits));
        });
        route("smartWaterManage/getMeterUserInfo", (p, me, out) -> {   // the operator's view of one meter user
            JsonObject u = table("meteruser").get(norm(p.get("meterId")));
            if (u == null) throw new Refused("用户不存在");
            JsonObject r = u.deepCopy();
            JsonObject area = table("area").get(norm(u.get("qyId")));
            JsonObject price = table("price").get(norm(u.get("priceId")));
            r.add("areaId", u.get("qyId"));
            r.add("areaName", area == null ? null : area.get("areaName"));
            r.add("deviceType", u.get("meterType"));
            r.add("idCard", u.get("card"));
            r.add("price", price == null ? null : price.get("P_Name"));
            r.add("userNum", u.get("meterId"));   // the user's number is the record's
            out.add("reResult", r);
        });
        route("smartWaterManage/queryMeterInfo", (p, me, out) -> {
            JsonObject u = first("meteruser", "meterNo", p.get("meterNo"));
            if (u == null) return;
            JsonObject r = u.deepCopy();
            r.add("idCard", u.get("card"));
            r.add("idCardName", u.get("userName"));
            out.add("reResult", r);
        });
        // the operator's meter users of an area with what their meters last told (read by hand or over Bluetooth)
        route("smartWaterManage/getOperatorUsers", (p, me, out) -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : table("meteruser").values()) {
                if (p.has("areaId") && !same(u.get("qyId"), p.get("areaId"))) continue;
                JsonObject meter = null;   // the meter a householder bound, read over Bluetooth
                for (JsonObject d : table("device").values())
                    if (str(d, "meterNo") != null && MeterFrames.digits(str(d, "meterNo")).equals(MeterFrames.digits(str(u, "meterNo")))) meter = d;
                JsonObject r = object("userNo", u.get("meterNo"), "userName", u.get("userName"), "address", u.get("address"),
                        "meterType", u.get("meterType"), "hasReadMeter", String.valueOf(str(u, "readDate")).startsWith(now().substring(0, 7)) ? 1 : 0);
                for (String k : new String[] {"eCode", "remainAmount", "valveStatus"})
                    r.add(k, u.has(k) ? u.get(k) : meter == null ? null : meter.get(k));
                users.add(r);
            }
            out.add("reResult", arrayOf(users));
        });
        route("smartWaterManage/queryNewUsers", (p, me, out) -> {   // meter users added in the last latestDays, newest first, latestCount at most
            String since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - num(p, "latestDays") * 86400000L));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : table("meteruser").values()) {
                JsonObject area = table("area").get(norm(u.get("qyId")));
                if ((!p.has("latestDays") || str(u, "createTime").compareTo(since) >= 0) && (!p.has("latestCount") || users.size() < num(p, "latestCount")))
                    users.add(0, object("userName", u.get("userName"), "area", area == null ? null : area.get("areaName"), "registDate", u.get("createTime")));
            }
            out.add("reResult", arrayOf(users));
        });
        route("smartWaterManage/queryUserRegionAreas", (p, me, out) -> {   // the areas of the meters the user bound
            Set<String> ids = new java.util.LinkedHashSet<>();
            for (JsonObject d : table("device").values())
                if (me != null && same(d.get("userId"), me.get("userId")) && meterUser(str(d, "meterNo")) != null) ids.add(norm(meterUser(str(d, "meterNo")).get("qyId")));
            JsonArray areas = new JsonArray();
            for (String id : ids) if (table("area").containsKey(id)) areas.add(object("areaId", num(id), "areaName", table("area").get(id).get("areaName")));
            out.add("reResult", areas);
        });
        route("money/getUserMoneyInfo", (p, me, out) -> out.addProperty("reResult", num(me, "money")));
        // wallet top-up through Ping++: a charge is kept unpaid until the app reports the channel's success
        route("PingPPPay/charge", (p, me, out) -> {
            String chargeId = "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            JsonObject c = object("chargeId", chargeId, "order_no", String.valueOf(System.currentTimeMillis()),
                    "user_id", me.get("userId"), "amount", num(p, "totalFee"), "channel", str(p, "chargeChannel"),
                    "paid", 0, "refunded", 0, "amount_refunded", 0, "charge_time", System.currentTimeMillis());
            put("charge", "id", c);
            out.addProperty("packages", c.toString());
            out.addProperty("prepayid", chargeId);
        });
        route("PingPPPay/chargeBackForWealth", (p, me, out) -> {
            JsonObject c = first("charge", "chargeId", p.get("reParam"));
            if (c == null || num(c, "paid") == 1) throw new Refused("订单不存在");
            c.addProperty("paid", 1);
            c.addProperty("time_paid", now());
            me.addProperty("money", num(me, "money") + num(c, "amount"));
        });
        route("PingPPPay/queryChargeRec", (p, me, out) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : table("charge").values())
                if (same(c.get("user_id"), me.get("userId")) && num(c, "paid") == 1) mine.add(0, c);
            out.add("reResult", object("pageList", arrayOf(mine), "totalCount", mine.size(), "pageCount", 1, "pageNo", 1));
        });
        // issues the charge: the wallet pays it; a meter written over Bluetooth gets the purchase command
        // (bluetoothInfo, MeterFrames.purchase) and the charge counts once the app reports the meter took
        // it (queryWaterPaySuccess); until then the same command is answered again as a delayed charge
        route("smartWaterMeter/queryWaterPayInfo", (p, me, out) -> {
            JsonObject d = p.has("hardwareId") ? first("device", "meterNo", p.get("hardwareId")) : table("device").get(norm(p.get("deviceId")));
            String meterNo = d == null ? str(p, "hardwareId") : str(d, "meterNo");
            for (JsonObject pending : table("pay").values())
                if (num(pending, "status") == 0 && same(pending.get("meterNo"), new JsonPrimitive(String.valueOf(meterNo)))) {
                    out.add("reResult", object("isDelayCharge", 1, "setCmd", "", "lastCmd", pending.get("bluetoothInfo"),
                            "bluetoothInfo", pending.get("bluetoothInfo")));
                    return;
                }
            if (num(me, "money") < num(p, "payAmount")) throw new Refused("余额不足");
            me.addProperty("money", num(me, "money") - num(p, "payAmount"));
            boolean bluetooth = writtenOverBluetooth(d, meterNo);
            JsonObject pay = object("deviceId", d == null ? p.get("deviceId") : d.get("deviceId"), "status", bluetooth ? 0 : 1,
                    "meterNo", meterNo,
                    "money", new BigDecimal(num(p, "payAmount")).movePointLeft(2).toPlainString(),
                    "amount", new BigDecimal(num(p, "payAmount")).movePointLeft(2).toPlainString(), "month", now().substring(0, 7));
            if (bluetooth) pay.addProperty("bluetoothInfo", MeterFrames.purchase(meterNo, purchases(meterNo) + 1, num(p, "payAmount")));
            paidBy(put("pay", "payId", pay), me, num(p, "payAmount"), d == null ? meterNo : str(d, "deviceName"));
            out.add("reResult", object("isDelayCharge", 0, "setCmd", "", "lastCmd", "",
                    "bluetoothInfo", bluetooth ? str(pay, "bluetoothInfo") : ""));
        });
        route("smartWaterMeter/queryWaterMeterPayStatInfo", (p, me, out) -> {
            List<JsonObject> pays = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject pay : table("pay").values())
                if (same(pay.get("deviceId"), p.get("deviceId")) && num(pay, "status") == 1) {
                    pays.add(0, pay);  // newest first
                    total = total.add(new BigDecimal(str(pay, "amount")));
                }
            Set<String> months = new HashSet<>();
            for (JsonObject pay : pays) months.add(str(pay, "month"));
            out.add("payList", arrayOf(pays));
            out.addProperty("eCode", total.toPlainString());
            out.addProperty("monthAverage", months.isEmpty() ? "0"
                    : total.divide(new BigDecimal(months.size()), 2, java.math.RoundingMode.HALF_UP).toPlainString());
            out.addProperty("totalCount", pays.size());
            out.addProperty("pageCount", 1);
            out.addProperty("refreshTime", now());
        });
        route("smartWaterManage/readWaterMeterInfo", (p, me, out) -> {   // a hand reading bills what was used since the last
            JsonObject u = first("meteruser", "meterNo", p.get("meterNo"));
            if (u == null) throw new Refused("表号不存在");
            if (num(p, "isReadMeter") != 1) {
                BigDecimal reading = new BigDecimal(str(p, "tired_measurement"));
                BigDecimal last = new BigDecimal(u.has("reading") ? str(u, "reading") : "0");
                JsonObject price = table("price").get(norm(u.get("priceId")));
                BigDecimal unit = new BigDecimal(price == null ? "1" : str(price, "P_Price1"));
                u.addProperty("chargeMoney", reading.subtract(last).multiply(unit).toPlainString());
                u.addProperty("reading", reading.toPlainString());
                u.addProperty("eCode", reading.toPlainString());
                u.addProperty("readDate", now());
            }
            out.add("reResult", bill(u, me));
        });
        route("smartWaterManage/getMeterPayMoney", (p, me, out) -> {
            JsonObject u = first("meteruser", "meterNo", p.get("meterNo"));
            if (u == null) throw new Refused("表号不存在");
            out.add("reResult", bill(u, me));
        });
        route("smartWaterMeter/queryWaterPaySuccess", (p, me, out) -> {
            JsonObject d = p.has("hardwareId") ? first("device", "meterNo", p.get("hardwareId")) : table("device").get(norm(p.get("deviceId")));
            if (p.has("remainAmount")) {   // a prepaid meter took the charge: what it reported
                if (d != null) merge(d, p, "deviceId");
                for (JsonObject pay : table("pay").values())
                    if (num(pay, "status") == 0 && (same(pay.get("meterNo"), p.get("hardwareId"))
                            || (d != null && same(pay.get("meterNo"), d.get("meterNo"))))) pay.addProperty("status", 1);
                return;
            }
            if (num(me, "money") < num(p, "payAmount")) throw new Refused("余额不足");  // a billed reading paid from the wallet
            me.addProperty("money", num(me, "money") - num(p, "payAmount"));
            JsonObject u = first("meteruser", "meterNo", p.get("hardwareId"));
            if (u != null) u.addProperty("chargeMoney", "0");
            String yuan = new BigDecimal(num(p, "payAmount")).movePointLeft(2).toPlainString();
            paidBy(put("pay", "payId", object("deviceId", d == null ? null : d.get("deviceId"), "meterNo", p.get("hardwareId"),
                    "status", 1, "money", yuan, "amount", yuan, "month", now().substring(0, 7), "createTime", now())),
                    me, num(p, "payAmount"), d == null ? str(p, "hardwareId") : str(d, "deviceName"));
        });
        route("smartWaterMeter/updateWaterMeterInfo", (p, me, out) -> {   // a reading taken over Bluetooth: what the meter holds
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            JsonObject u = meterUser(p.has("hardwareId") ? str(p, "hardwareId")   // the operator's reading names the meter user's meter,
                    : str(p.get("reParam") instanceof JsonObject ? p.getAsJsonObject("reParam") : null, "number"));   // else the read data do
            if (u != null && p.get("reParam") instanceof JsonObject) {
                JsonObject r = p.getAsJsonObject("reParam");
                u.add("eCode", r.get("tired_measurement"));
                u.add("remainAmount", r.get("residual_quantity"));
                u.add("valveStatus", r.get("valveStatus"));
                u.addProperty("readDate", now());
            }
            if (d == null) return;
            merge(d, p, "deviceId");
            if (!(p.get("reParam") instanceof JsonObject) || !p.getAsJsonObject("reParam").has("number")) return;   // a LoRa refresh reads nothing
            JsonObject r = p.getAsJsonObject("reParam");
            d.add("remainAmount", r.get("residual_quantity"));
            d.add("eCode", r.get("tired_measurement"));
            for (String k : new String[] {"valveStatus", "batteryStatus", "magneticStatus"}) d.add(k, r.get(k));
            d.addProperty("queryDate", now());
        });
        route("smartWaterManage/queryRechargeRecord", (p, me, out) -> {   // a meter's payments, newest first
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject pay : table("pay").values())
                if (same(pay.get("meterNo"), p.get("meterNo")) && num(pay, "status") == 1)
                    records.add(0, object("D_ChargeMoney", pay.get("money"), "D_ChargeAmount", pay.get("amount"),
                            "D_HappenDate", pay.get("createTime"), "D_IsApp", 1, "typeState", 1));
            out.add("reResult", arrayOf(records));
        });
        route("smartWaterManage/pushMessage", (p, me, out) -> put("message", "messageId",
                object("content", str(p, "pushMessage"), "time", now(), "type", str(p, "pushType"))));
        route("smartWaterMeter/queryMessage", (p, me, out) -> {
            List<JsonObject> msgs = new ArrayList<>(table("message").values());
            java.util.Collections.reverse(msgs);
            out.add("reResult", object("pageList", arrayOf(msgs), "totalCount", msgs.size(), "pageCount", 1, "pageNo", 1));
        });

        // state the real server gets from devices or owns as reference data: empty lists
        empty("alarmList", "smartHome/getWleakAlarmInfoList", "smartHome/getMotionAlarmInfoList",
                "smartHome/getMagnetAlarmInfoList", "smartHome/getNatgasAlarmInfoList", "smartHome/getSmokeAlarmInfoList",
                "smartHome/getCurtainAlarmInfoList", "smartSwitch/getSwitchLogInfoList");
        empty("alarmInfoList", "smartDevice/queryDeviceAlarmInfoList");
        empty("statusLogList", "smartDevice/getSmartDeviceStatusLogList", "smartPlug/getSmartPlugLogInfo");
        empty("advertList", "advert/getPositionAdvert");
        empty("weatherInfoList", "smartHome/getWeatherInfoList");
        empty("reResult", "smartWaterManage/queryAdvertRecord");
        route("smartHome/getWeatherInfoList", (p, me, out) -> { // a sensor's readings, each with all it last told; the last on its record
            JsonArray readings = new JsonArray();
            JsonObject told = object("temperature", 0, "humidity", 0, "pressure", 0);
            for (JsonObject e : table("report").values()) {
                if (!same(e.get("deviceId"), p.get("deviceId")) || !(e.has("temperature") || e.has("humidity") || e.has("pressure"))) continue;
                JsonObject r = e.deepCopy();
                for (String k : new String[] {"temperature", "humidity", "pressure"}) {
                    if (r.has(k)) told.add(k, r.get(k));
                    r.add(k, told.get(k));
                }
                readings.add(r);
            }
            out.add("weatherInfoList", readings);
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            for (String k : new String[] {"temperature", "humidity", "pressure"})
                if (d != null && d.has(k)) out.add(k, d.get(k));
        });
        referenceRoutes();
        // what devices reported (report()): alarm lists newest first, status logs oldest first
        for (String[] r : new String[][] {{"alarmList", "smartHome/getWleakAlarmInfoList"}, {"alarmList", "smartHome/getMotionAlarmInfoList"},
                {"alarmList", "smartHome/getMagnetAlarmInfoList"}, {"alarmList", "smartHome/getNatgasAlarmInfoList"},
                {"alarmList", "smartHome/getSmokeAlarmInfoList"}, {"alarmList", "smartHome/getCurtainAlarmInfoList"},
                {"alarmList", "smartSwitch/getSwitchLogInfoList"}, {"alarmInfoList", "smartDevice/queryDeviceAlarmInfoList"}})
            route(r[1], (p, me, out) -> {
                out.add(r[0], reports(p.get("deviceId"), "alarmContent", true));
                out.addProperty("totalCount", out.getAsJsonArray(r[0]).size());
                out.addProperty("pageCount", 1);
                out.addProperty("pageNo", 1);
            });
        for (String path : new String[] {"smartDevice/getSmartDeviceStatusLogList", "smartPlug/getSmartPlugLogInfo"})
            route(path, (p, me, out) -> out.add("statusLogList", reports(p.get("deviceId"), "power_consumed", false)));
        joinRoutes();
        referenceRoutes();
        // every other endpoint (commands without stored state) answers plain success
    }

    /** Devices joining (a device shared by QR, sub-devices through their gateway, Wi-Fi devices) and firmware upgrades. */
    private void joinRoutes() {
        route("smartHome/shareDevice", (p, me, out) -> {   // the scanned device is added to the home as a shared one
            for (String id : values(p, "deviceId")) {
                JsonObject d = table("device").get(id);
                if (d == null) throw new Refused("设备不存在");
                for (JsonObject e : table("device").values())
                    if (same(e.get("homeId"), p.get("homeId")) && (e == d || same(e.get("shareDeviceId"), d.get("deviceId"))))
                        throw new Refused("设备已添加");
                JsonObject copy = d.deepCopy();
                for (String k : new String[] {"deviceId", "roomId", "createTime"}) copy.remove(k);
                copy.add("shareDeviceId", d.get("deviceId"));
                copy.add("homeId", p.get("homeId"));
                copy.add("userId", me.get("userId"));
                copy.addProperty("shareStatus", 1);
                create("device", "deviceId", copy, me, new String[0], p);
            }
        });
        // a join window on a gateway (operation 1 permits, 0 stops); the device stand-ins report a device that joined
        // (deviceJoined, subDeviceJoined)
        route("smartHome/smartDeviceJoinNetRequest", (p, me, out) -> {   // the gateway (device stand-in) takes a device in pairing mode
            for (JsonObject gw : matching("device", p, "gatewayDeviceId>deviceId")) gw.addProperty("operation", 1);
            out.addProperty("joinNetTime", System.currentTimeMillis());
            JsonObject gw = table("device").get(norm(p.get("gatewayDeviceId")));
            device.stub.DeviceStandIn devices = device.stub.DeviceStandIn.current();
            if (gw != null && devices != null) devices.joinThroughGateway(str(gw, "hardwareId"));
        });
        update("smartHome/permitGatewayDisoverSubDevice", "device", "deviceId");
        Route permit = routes.get("smartHome/permitGatewayDisoverSubDevice");
        route("smartHome/permitGatewayDisoverSubDevice", (p, me, out) -> {   // while permitted, a device in pairing mode joins it
            permit.handle(p, me, out);
            device.stub.DeviceStandIn devices = device.stub.DeviceStandIn.current();
            if (num(p, "operation") == 1 && devices != null) devices.permitJoining(num(p, "deviceId"));
        });
        route("smartDevice/joinNetStatusQuery", (p, me, out) -> {   // the user's device of the type that joined, once
            out.addProperty("joinNetStatus", 0);
            for (JsonObject j : table("joined").values())
                if (same(j.get("userId"), me.get("userId")) && same(j.get("deviceType"), p.get("deviceType"))) {
                    for (Map.Entry<String, JsonElement> f : j.entrySet()) out.add(f.getKey(), f.getValue());
                    out.addProperty("joinNetStatus", 1);
                    table("joined").values().remove(j);
                    return;
                }
        });
        // adding a device that already joined through its gateway keeps that device (its id, its gateway)
        Route add = routes.get("smartHome/addSmartDevice");
        route("smartHome/addSmartDevice", (p, me, out) -> {
            if (p.get("deviceList") instanceof JsonArray) for (JsonElement item : (JsonArray) p.get("deviceList")) {
                JsonObject joined = item.isJsonObject() ? first("device", "hardwareId", item.getAsJsonObject().get("hardwareId")) : null;
                if (joined != null) item.getAsJsonObject().add("deviceId", joined.get("deviceId"));   // the app sends deviceId 0 for a new one
                if (joined != null) for (Map.Entry<String, JsonElement> f : joined.entrySet())
                    if (!item.getAsJsonObject().has(f.getKey()) && !p.has(f.getKey())) item.getAsJsonObject().add(f.getKey(), f.getValue());
            }
            add.handle(p, me, out);
        });
        route("upgrade/startUpgrade", (p, me, out) -> {   // the device fetches the firmware, its progress is pushed to the user
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null) throw new Refused("设备不存在");
            for (int rate = 25; rate <= 100; rate += 25)
                pushes.push(norm(me.get("userId")), "upgradeProgress", object("deviceId", d.get("deviceId"), "downRate", String.valueOf(rate),
                        "upgradeRate", String.valueOf(rate), "desc", rate == 100 ? "升级成功" : "升级中", "time", now()), false);
            if (d.has("newVersion")) d.add("currentVersion", d.get("newVersion"));
        });
    }

    // ------------------------------------------------------------------ reference data (reference.json)

    /** The reference data file, read once from the class path. */
    private static final JsonObject REFERENCE = loadReference();

    private static JsonObject loadReference() {
        try (InputStream in = BackendStub.class.getResourceAsStream("reference.json")) {
            if (in == null) throw new IllegalStateException("backend/stub/reference.json is not on the class path");
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A copy of one key of the reference data file (device-type catalogue, IR codes, weather ...), or null. */
    public static JsonElement reference(String key) {
        JsonElement e = REFERENCE.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** The device types of the catalogue, each with the typeCategory of its category. */
    private static List<JsonObject> deviceTypes() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement c : REFERENCE.getAsJsonArray("deviceTypeCategories"))
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("deviceTypeList")) {
                JsonObject row = t.getAsJsonObject().deepCopy();
                row.addProperty("typeCategory", num(c.getAsJsonObject(), "categoryId"));
                all.add(row);
            }
        return all;
    }

    /** The type of the remote's device the request names (deviceId, else its serial: the hardwareId it was added with), or null. */
    private String remoteType(JsonObject p) {
        JsonObject d = table("device").get(norm(p.get("deviceId")));
        if (d == null && !"".equals(str(p, "serialNum"))) d = first("device", "hardwareId", p.get("serialNum"));
        return d == null ? null : norm(d.get("deviceType"));
    }

    /** The code libraries of the remote's type in reference.json's ir: the Bluetooth remote's (50), the Beam's (52), else the IR gateway's. */
    private static String libraries(String remoteType) {
        return "50".equals(remoteType) ? "bluetoothLibraries" : "52".equals(remoteType) ? "beamLibraries" : "libraries";
    }

    private void referenceRoutes() {
        route("smartDevice/queryDeviceTypeListByCategory", (p, me, out) -> {
            JsonArray categories = new JsonArray();
            for (JsonElement c : REFERENCE.getAsJsonArray("deviceTypeCategories")) {
                JsonObject category = c.getAsJsonObject().deepCopy();
                JsonArray types = new JsonArray();
                for (JsonObject t : deviceTypes()) if (same(t.get("typeCategory"), category.get("categoryId"))) types.add(t);
                category.add("deviceTypeList", types);
                categories.add(category);
            }
            out.add("typeCategoryList", categories);
        });
        // the remote screens ask with their remote's deviceId for the appliance kinds it can learn; else the catalogue
        route("smartDevice/queryDeviceTypeList", (p, me, out) -> {
            JsonArray types = new JsonArray();
            JsonObject appliances = REFERENCE.getAsJsonObject("ir").getAsJsonObject("applianceTypes");
            String kind = p.has("appType") ? str(p, "appType") : remoteType(p);   // the remote family, else its device's type
            if (p.has("deviceId")) types = appliances.getAsJsonArray(appliances.has(kind) ? kind : "default").deepCopy();
            else for (JsonObject t : deviceTypes())
                if (!p.has("typeCategory") || same(t.get("typeCategory"), p.get("typeCategory"))) types.add(t);
            out.add("deviceTypeList", types);
        });

        // IR remotes: brands of an appliance kind, their code libraries, a library's keys
        JsonObject ir = REFERENCE.getAsJsonObject("ir");
        route("smartHome/getBrandList", (p, me, out) -> {
            JsonArray brands = new JsonArray();
            for (JsonElement b : ir.getAsJsonArray("brands"))
                if (!p.has("deviceType") || same(b.getAsJsonObject().get("categoryId"), p.get("deviceType"))) brands.add(b.deepCopy());
            out.add("brandList", brands);
            out.addProperty("totalCount", brands.size());
            out.addProperty("pageCount", 1);
            out.addProperty("pageNo", 1);
            out.addProperty("refreshTime", now());
        });
        for (String path : new String[] {"smartRemoteControl/getKeySearchCodeList", "tuyaSmart/getKeySearchCodeList"})
            route(path, (p, me, out) -> {
                JsonArray libraries = new JsonArray();
                String type = remoteType(p);   // the Bluetooth remote (50) and the Beam remote (52) have codes of their own
                if (p.has("deviceId") && type == null) throw new Refused("设备不存在");   // a remote it knows by neither id nor serial
                for (JsonElement l : ir.getAsJsonArray(libraries(type))) {
                    JsonObject library = l.getAsJsonObject();
                    if ((!p.has("brandId") || same(library.get("brandId"), p.get("brandId")))
                            && (!p.has("categoryId") || same(library.get("categoryId"), p.get("categoryId")))) libraries.add(library.deepCopy());
                }
                out.add("libraryList", libraries);
            });
        route("smartRemoteControl/queryKeyValueList", (p, me, out) -> {
            JsonArray keys = new JsonArray();
            for (String kind : new String[] {"libraries", "bluetoothLibraries", "beamLibraries"}) for (JsonElement l : ir.getAsJsonArray(kind))
                if (same(l.getAsJsonObject().get("libraryId"), p.get("libraryId"))) keys = l.getAsJsonObject().getAsJsonArray("keyValueList").deepCopy();
            out.add("keyValueList", keys);
        });

        // the codes a remote learned (buttonList's dataCode) matched against the libraries of its kind and the category:
        // the library that holds them all, with its keys; none: no libraryId (the app's "not found")
        route("smartRemoteControl/smartMatchToGetKeyValueList", (p, me, out) -> {
            Set<String> learned = new HashSet<>();
            if (p.get("buttonList") instanceof JsonArray) for (JsonElement b : p.getAsJsonArray("buttonList"))
                if (str(b.getAsJsonObject(), "dataCode") != null) learned.add(str(b.getAsJsonObject(), "dataCode").toUpperCase());
            out.add("keyValueList", new JsonArray());
            for (JsonElement l : ir.getAsJsonArray(libraries(remoteType(p)))) {
                Set<String> held = new HashSet<>();
                for (JsonElement k : l.getAsJsonObject().getAsJsonArray("keyValueList")) held.add(str(k.getAsJsonObject(), "keyValue").toUpperCase());
                if (!learned.isEmpty() && same(l.getAsJsonObject().get("categoryId"), p.get("categoryId")) && held.containsAll(learned)) {
                    out.add("libraryId", l.getAsJsonObject().get("libraryId"));
                    out.add("keyValueList", l.getAsJsonObject().getAsJsonArray("keyValueList").deepCopy());
                    return;
                }
            }
        });
        // the models of the brand and category whose number holds the text (the libraries' modelNumbers), each with its library
        for (String path : new String[] {"smartRemoteControl/queryModelNumberList", "smartRemoteControl/fuzzyQueryModelNumberList"})
            route(path, (p, me, out) -> {
                JsonArray models = new JsonArray();
                String text = str(p, "modelNum") == null ? "" : str(p, "modelNum").trim().toUpperCase();
                for (JsonElement l : ir.getAsJsonArray(libraries(remoteType(p)))) {
                    JsonObject library = l.getAsJsonObject();
                    if (same(library.get("brandId"), p.get("brandId")) && same(library.get("categoryId"), p.get("categoryId")) && library.has("modelNumbers"))
                        for (JsonElement m : library.getAsJsonArray("modelNumbers"))
                            if (m.getAsString().toUpperCase().contains(text)) models.add(object("modelNumber", m, "libraryId", library.get("libraryId"),
                                    "vendorCode", library.get("brandId"), "productCategory", library.get("categoryId")));
                }
                out.add("modelNumberList", models);
            });
        // the IR gateway learns a key: it hears the user's old remote, and the code it learned is pushed (remoteKeyStudy)
        route("smartRemoteControl/studyRemoteKey", (p, me, out) -> {
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (d == null || me == null) throw new Refused("设备不存在");
            String buttonId = p.has("buttonId") ? str(p, "buttonId") : String.valueOf(nextId++), user = norm(me.get("userId"));
            if (learning.containsKey(norm(d.get("deviceId")))) devices.ir.OldRemote.stopListening(learning.get(norm(d.get("deviceId"))));
            java.util.function.Consumer<devices.ir.OldRemote.Key> heard = new java.util.function.Consumer<devices.ir.OldRemote.Key>() {
                @Override
                public void accept(devices.ir.OldRemote.Key key) {
                    if (key.code("libraries") == null) return;   // a signal of no library it knows: it keeps listening
                    devices.ir.OldRemote.stopListening(this);
                    pushes.push(user, "remoteKeyStudy", object("buttonId", buttonId, "keyValue", key.code("libraries"),
                            "deviceId", d.get("deviceId")), true);
                }
            };
            learning.put(norm(d.get("deviceId")), heard);
            devices.ir.OldRemote.listen(heard);
            out.addProperty("buttonId", buttonId);
            // the device acknowledges the command once it has it, after this answer (the screen then waits for the key)
            java.util.concurrent.CompletableFuture.delayedExecutor(500, java.util.concurrent.TimeUnit.MILLISECONDS).execute(() -> pushes.push(user,
                    "deviceControlSuccess", object("deviceId", d.get("deviceId"), "deviceType", d.get("deviceType"), "hardwareId", d.get("hardwareId"), "status", 0), true));
        });

        // scenes: what the device's type offers as a condition (smartType 0) or an action; paramObject 1: the weather
        route("smartTask/queryParamList", (p, me, out) -> {
            JsonObject scene = REFERENCE.getAsJsonObject("sceneParams");
            JsonArray params = new JsonArray();
            JsonObject d = table("device").get(norm(p.get("deviceId")));
            if (num(p, "paramObject") == 1) params = scene.getAsJsonArray("weather").deepCopy();
            else if (d != null && scene.getAsJsonObject("devices").has(norm(d.get("deviceType"))))
                params = scene.getAsJsonObject("devices").getAsJsonObject(norm(d.get("deviceType")))
                        .getAsJsonArray(num(p, "smartType") == 0 ? "conditions" : "actions").deepCopy();
            out.add("paramList", params);
        });

        // charging piles within the radius of the sent point, nearest first, distance in metres
        route("chargingPile/queryNearChargingPileList", (p, me, out) -> {
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : REFERENCE.getAsJsonArray("chargingPiles")) {
                JsonObject pile = e.getAsJsonObject().deepCopy();
                long metres = Math.round(distance(Double.parseDouble(str(p, "latitude")), Double.parseDouble(str(p, "longitude")),
                        Double.parseDouble(str(pile, "latitude")), Double.parseDouble(str(pile, "longitude"))));
                pile.addProperty("distance", metres);
                if (metres <= num(REFERENCE, "chargingPileRadiusMeters")) near.add(pile);
            }
            near.sort(java.util.Comparator.comparingLong(pile -> num(pile, "distance")));
            page(near, p, out, "pileList");
        });

        // the operator console: rights, operators, meter numbers and the commands for the meters
        route("smartWaterManage/queryOperatorAuths", (p, me, out) -> {   // a manager has all; an operator those granted
            JsonArray auths = new JsonArray();
            JsonObject granted = me != null && me.get("funAuthority") instanceof JsonObject ? me.getAsJsonObject("funAuthority") : new JsonObject();
            for (JsonElement a : REFERENCE.getAsJsonArray("operatorAuths")) {
                long type = num(a.getAsJsonObject(), "type");
                if (num(me, "userRole") == 3 || (type == 1001 && "true".equals(str(granted, "modifyMeterNum")))
                        || (type == 1002 && "true".equals(str(granted, "forceOpenValve")))) auths.add(a.deepCopy());
            }
            out.add("reResult", auths);
        });
        route("smartWaterManage/createOperator", (p, me, out) -> {   // an operator account of the manager's
            if (num(me, "userRole") != 3) throw new Refused("没有权限");
            String login = str(p, "mobile") != null && !str(p, "mobile").isEmpty() ? str(p, "mobile") : str(p, "userName");
            if (findUser(login) != null) throw new Refused("该手机号已注册");
            JsonObject operator = newUser(login, str(p, "password"));
            for (String k : new String[] {"userName", "headImgURL", "validateMethod", "opAuthority", "funAuthority", "areaAuthority"})
                if (p.has(k)) operator.add(k, p.get(k));
            operator.addProperty("nickname", str(p, "userName"));
            operator.addProperty("userRole", 2);
            operator.add("managerId", me.get("userId"));
            out.add("reResult", object("userId", operator.get("userId")));
        });
        route("smartWaterManage/getOperatorInfo", (p, me, out) -> {   // reParam names the operator (its userId)
            JsonObject operator = table("user").get(norm(p.get("userId")));
            if (operator == null) throw new Refused("用户不存在");
            out.add("reResult", object("userId", norm(operator.get("userId")), "userName", operator.has("userName")
                    ? operator.get("userName") : operator.get("nickname"), "mobile", operator.get("mobile"), "headImgURL", operator.get("headImgURL")));
        });
        route("smartWaterManage/checkMeterNoList", (p, me, out) -> {   // of the meters in range, those the utility manages
            JsonArray managed = new JsonArray();
            if (p.get("reParam") instanceof JsonArray) for (JsonElement n : p.getAsJsonArray("reParam"))
                if (meterUser(n.getAsString()) != null) managed.add(n.getAsString());
            out.add("reResult", object("meterNoList", managed, "state", managed.size() > 0 ? 1 : 0));
        });
        route("smartWaterManage/getMeterOptionCmd", (p, me, out) -> {
            if (meterUser(str(p, "meterNo")) == null) throw new Refused("表号不存在");
            if ("1001".equals(str(p, "optType")) && meterUser(str(p, "newMeterNo")) != null) throw new Refused("新表号已存在");
            String command = MeterFrames.option(str(p, "meterNo"), (int) num(p, "optType"), str(p, "newMeterNo"), java.util.Calendar.getInstance());
            if (command == null) throw new Refused("不支持的操作");
            out.add("reResult", object("optionCmd", command));
        });
        // a meter exchange: the new meter takes over the old one's user with the amount left on it (payAmount, 0.01 yuan)
        route("smartWaterManage/queryChangeMeterInfo", (p, me, out) -> {
            if (meterUser(str(p, "oldMeterNo")) == null) throw new Refused("旧表号不存在");
            if (meterUser(str(p, "newMeterNo")) != null) throw new Refused("新表号已存在");
            out.add("reResult", object("bluetoothInfo", MeterFrames.purchase(str(p, "newMeterNo"), 1, num(p, "payAmount")), "otherRe", ""));
        });
        route("smartWaterManage/queryChangeMeterSuccess", (p, me, out) -> {
            JsonObject u = meterUser(str(p, "oldMeterNo"));
            if (u == null) throw new Refused("旧表号不存在");
            for (JsonObject d : table("device").values())
                if (same(d.get("meterNo"), u.get("meterNo"))) d.addProperty("meterNo", str(p, "newMeterNo"));
            u.addProperty("meterNo", str(p, "newMeterNo"));
            u.addProperty("changeTime", now());
        });
        // property fees: the meter user's arrears for the years, paid from the wallet
        route("smartWaterMeter/addPropertyDetailed", (p, me, out) -> {
            JsonObject u = meterUser(str(p, "meterNo"));
            if (u == null) throw new Refused("表号不存在");
            long cents = new BigDecimal(u.has("arrearsAmount") ? str(u, "arrearsAmount") : "0").movePointRight(2).longValue();
            if (num(me, "money") < cents) throw new Refused("余额不足");
            me.addProperty("money", num(me, "money") - cents);
            u.addProperty("arrearsAmount", "0");
            paidBy(put("property", "propertyId", object("meterNo", u.get("meterNo"), "years", str(p, "years"), "status", 1)),
                    me, cents, "Property fee " + str(p, "years"));
        });
        // the user's payments from the wallet, newest first (money and balance in 0.01 yuan)
        route("smartWaterMeter/queryConsumeRecord", (p, me, out) -> {
            List<JsonObject> records = new ArrayList<>();
            for (String kind : new String[] {"pay", "property"})
                for (JsonObject pay : table(kind).values())
                    if (me != null && same(pay.get("payerId"), me.get("userId")) && num(pay, "status") == 1)
                        records.add(object("money", String.valueOf(num(pay, "cents")), "consumeTime", pay.get("consumeTime"),
                                "balance", num(pay, "balance"), "object", pay.get("object")));
            records.sort((a, b) -> str(b, "consumeTime").compareTo(str(a, "consumeTime")));
            page(records, p, out, "consumeList");
        });

        // weather: the place of the caller's address (see cityJson) and its weather rows
        route("commonResource/queryWeatherByIp", (p, me, out) -> out.add("weather", object("result", place(str(p, "ip")).get("result"))));
    }

    /** The logins named in -Dwatermeter.managers=PHONE,... : they sign in as managers (userRole 3). */
    private static List<String> managers() {
        List<String> names = new ArrayList<>();
        for (String n : System.getProperty("watermeter.managers", "").split(",")) if (!n.trim().isEmpty()) names.add(n.trim());
        return names;
    }

    /** The meter user of a meter number in any of its written forms ("JX0000002024", "2024"). */
    private JsonObject meterUser(String meterNo) {
        if (meterNo == null) return null;
        for (JsonObject u : table("meteruser").values())
            if (MeterFrames.digits(str(u, "meterNo")).equals(MeterFrames.digits(meterNo))) return u;
        return null;
    }

    /** Meters the purchase is written to over Bluetooth: the Bluetooth and IC-card meter types. */
    private boolean writtenOverBluetooth(JsonObject device, String meterNo) {
        JsonObject u = meterUser(meterNo);
        long type = device != null ? num(device, "deviceType") : u != null ? num(u, "meterType") : 0;
        return java.util.Arrays.asList(6L, 8L, 19L, 17L, 18L).contains(type);
    }

    /** The payments a meter took. */
    private int purchases(String meterNo) {
        int n = 0;
        for (JsonObject pay : table("pay").values()) if (num(pay, "status") == 1 && same(pay.get("meterNo"), new JsonPrimitive(meterNo))) n++;
        return n;
    }

    /** Marks a payment as paid from the user's wallet: payer, cents, the balance left, what for. */
    private static void paidBy(JsonObject pay, JsonObject me, long cents, String what) {
        if (me != null) pay.add("payerId", me.get("userId"));
        pay.addProperty("cents", cents);
        pay.addProperty("balance", num(me, "money"));
        pay.addProperty("object", what);
        pay.addProperty("consumeTime", now());
        if (!pay.has("createTime")) pay.addProperty("createTime", now());
    }

    /** One page (pageNo, pageSize of the request) of a list, with the counts the load-more screens read. */
    private static void page(List<JsonObject> all, JsonObject p, JsonObject out, String key) {
        int size = num(p, "pageSize") > 0 ? (int) num(p, "pageSize") : Math.max(1, all.size());
        int no = Math.max(1, (int) num(p, "pageNo"));
        out.add(key, arrayOf(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size))));
        out.addProperty("totalCount", all.size());
        out.addProperty("pageCount", Math.max(1, (all.size() + size - 1) / size));
        out.addProperty("pageNo", no);
        out.addProperty("refreshTime", now());
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The place of an address in the data file: the first whose ipPrefix the address starts with. */
    private static JsonObject place(String ip) {
        for (JsonElement e : REFERENCE.getAsJsonObject("weather").getAsJsonArray("places"))
            if (ip != null && ip.startsWith(str(e.getAsJsonObject(), "ipPrefix"))) return e.getAsJsonObject().deepCopy();
        return new JsonObject();
    }

    /** The IP lookup's answer (DateUtil.fetchIpFromSohu, -Dwatermeter.ipLookupUrl) with the caller's address. */
    private static String cityJson(String ip) {
        JsonObject place = place(ip);
        return "var returnCitySN = " + object("cip", ip, "cid", place.get("cid"), "cname", place.get("cname")) + ";";
    }

    private void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Creates an entity (or one per object in its xxxList), or merges into the one(s) named by id. */
    private void save(String path, String kind, String idKey, String... fixed) {
        route(path, (p, me, out) -> {
            String listKey = idKey.substring(0, idKey.length() - 2) + "List";
            JsonArray saved = new JsonArray();
            if (p.get(listKey) instanceof JsonArray && ((JsonArray) p.get(listKey)).size() > 0
                    && ((JsonArray) p.get(listKey)).get(0).isJsonObject()) {
                for (JsonElement item : (JsonArray) p.get(listKey)) {
                    JsonObject e = strip(p);
                    e.remove(listKey);
                    for (Map.Entry<String, JsonElement> f : item.getAsJsonObject().entrySet())
                        if (!f.getValue().isJsonNull()) e.add(f.getKey(), f.getValue());
                    saved.add(view(kind, create(kind, idKey, e, me, fixed, p)));
                }
            } else {
                List<String> ids = values(p, idKey);
                if (ids.isEmpty() || ids.equals(java.util.Collections.singletonList("0"))) {
                    saved.add(view(kind, create(kind, idKey, strip(p), me, fixed, p)));
                } else {
                    for (String id : ids) {
                        JsonObject e = table(kind).get(id);
                        if (e == null) {
                            e = strip(p);
                            e.add(idKey, num(id));
                            e = create(kind, idKey, e, me, fixed, p);
                        } else {
                            merge(e, p, idKey);
                            afterSave(kind, e, p, me, false);
                        }
                        saved.add(view(kind, e));
                    }
                }
            }
            out.add(listKey, saved);
            if (saved.size() == 1) out.add(idKey, saved.get(0).getAsJsonObject().get(idKey));
        });
    }

    /** Merges the request into every stored entity matching it on the keys (req>entity renames). */
    private void update(String path, String kind, String... keys) {
        route(path, (p, me, out) -> {
            for (JsonObject e : matching(kind, p, keys)) merge(e, p, null);
        });
    }

    private void remove(String path, String kind, String... keys) {
        route(path, (p, me, out) -> {
            for (JsonObject e : matching(kind, p, keys)) {
                table(kind).values().remove(e);
                afterRemove(kind, e);
            }
        });
    }

    /** Lists the entities whose fields equal the request's on the filters: "key", "req>entity",
     *  "key:wildcard,..." (those request values mean any), "key=value" (a fixed value). */
    private void list(String path, String kind, String answerKey, String... filters) {
        route(path, (p, me, out) -> {
            JsonArray arr = new JsonArray();
            for (JsonObject e : table(kind).values()) {
                boolean ok = true;
                for (String f : filters) {
                    String[] kv = f.split("=", 2);
                    if (kv.length == 2) {
                        ok &= kv[1].equals(norm(e.get(kv[0])));
                        continue;
                    }
                    String[] wild = f.split(":", 2);
                    String[] ren = wild[0].split(">", 2);
                    String want = norm(p.get(ren[0]));
                    if (want == null || (wild.length == 2 && java.util.Arrays.asList(wild[1].split(",")).contains(want)))
                        continue;
                    ok &= want.equals(norm(e.get(ren[ren.length - 1])));
                }
                if (ok) arr.add(view(kind, e));
            }
            out.add(answerKey, arr);
            out.addProperty("totalCount", arr.size());
            out.addProperty("pageCount", 1);
            out.addProperty("pageNo", 1);
        });
    }

    /** Answers the fields of the entity named by the request's id at the top level. */
    private void one(String path, String kind, String idKey) {
        route(path, (p, me, out) -> {
            JsonObject e = table(kind).get(norm(p.get(idKey)));
            if (e != null) for (Map.Entry<String, JsonElement> f : view(kind, e).entrySet()) out.add(f.getKey(), f.getValue());
        });
    }

    private void empty(String answerKey, String... paths) {
        for (String path : paths) route(path, (p, me, out) -> out.add(answerKey, new JsonArray()));
    }

    // ------------------------------------------------------------------ store

    private Map<String, JsonObject> table(String kind) {
        return store.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    private JsonObject put(String kind, String idKey, JsonObject e) {
        if (norm(e.get(idKey)) == null || "0".equals(norm(e.get(idKey)))) e.addProperty(idKey, nextId++);
        table(kind).put(norm(e.get(idKey)), e);
        return e;
    }

    private JsonObject create(String kind, String idKey, JsonObject e, JsonObject me, String[] fixed, JsonObject p) {
        List<String> init = new ArrayList<>(java.util.Arrays.asList(fixed));
        if (DEFAULTS.containsKey(kind)) init.addAll(java.util.Arrays.asList(DEFAULTS.get(kind).split(",")));
        for (String kv : init) {
            String[] f = kv.split("=", 2);
            if (!e.has(f[0]) || e.get(f[0]).isJsonNull()) e.add(f[0], num(f[1]));
        }
        if (me != null && !e.has("userId")) e.add("userId", me.get("userId"));
        e.addProperty("createTime", now());
        put(kind, idKey, e);
        afterSave(kind, e, p, me, true);
        return e;
    }

    private void afterSave(String kind, JsonObject e, JsonObject p, JsonObject me, boolean created) {
        if (kind.equals("device") && created && !e.has("hardwareId") && e.has("macAddress")) {
            e.add("hardwareId", e.get("macAddress"));   // a gateway added by its number is known by that number
            e.add("gatewayMac", e.get("macAddress"));
        }
        if (kind.equals("home") && created && me != null) {
            e.add("creatorId", me.get("userId"));
            JsonObject owner = new JsonObject();
            owner.add("homeId", e.get("homeId"));
            owner.add("userId", me.get("userId"));
            owner.addProperty("memberRole", 0);
            owner.addProperty("status", 1);
            owner.addProperty("createTime", now());
            put("member", "memberId", owner);
        } else if (kind.equals("room") && p.get("deviceList") instanceof JsonArray) {
            for (JsonElement id : (JsonArray) p.get("deviceList")) {
                JsonObject d = table("device").get(norm(id));
                if (d != null) d.add("roomId", e.get("roomId"));
            }
        } else if (kind.equals("countdown")) {
            e.addProperty("createdAt", System.currentTimeMillis());
        } else if (kind.equals("device") && created && same(e.get("gatewayMac"), e.get("hardwareId"))) {
            e.addProperty("gateway", 1);   // a gateway is added with its own hardware id as the gateway mac
        } else if (kind.equals("device") && created && num(e, "deviceType") == 10 && !e.has("longitude")) {
            JsonObject place = place(callerAddress);   // a controller added without its place is where the adding phone is
            e.add("longitude", place.get("longitude"));
            e.add("latitude", place.get("latitude"));
        }
    }

    private void afterRemove(String kind, JsonObject e) {
        if (kind.equals("home")) {
            for (String k : new String[] {"member", "room", "device", "task"}) removeWhere(k, "homeId", e.get("homeId"));
        } else if (kind.equals("room")) {
            for (JsonObject d : table("device").values())
                if (same(d.get("roomId"), e.get("roomId"))) d.addProperty("roomId", 0);
        }
    }

    private void removeWhere(String kind, String key, JsonElement value) {
        table(kind).values().removeIf(e -> same(e.get(key), value));
    }

    /** The entities matching the request on the keys it carries; none when it carries none. */
    private List<JsonObject> matching(String kind, JsonObject p, String... keys) {
        List<JsonObject> hits = new ArrayList<>();
        boolean any = false;
        for (String k : keys) any |= !values(p, k.split(">")[0]).isEmpty();
        if (!any) return hits;
        for (JsonObject e : table(kind).values()) {
            boolean ok = true;
            for (String k : keys) {
                String[] ren = k.split(">", 2);
                List<String> want = values(p, ren[0]);
                if (!want.isEmpty()) ok &= want.contains(norm(e.get(ren[ren.length - 1])));
            }
            if (ok) hits.add(e);
        }
        return hits;
    }

    /** The pending (status 0) membership of the home for the applicant named, else for the caller. */
    /** The applicant (applyUserId) is told the owner's answer: status 0 agreed, 1 refused. */
    private void joinResult(JsonObject p, JsonObject me, int status) {
        if (p.has("applyUserId")) pushes.push(norm(p.get("applyUserId")), "joinHomeResultMessage",
                object("approveUserId", me.get("userId"), "approveUserName", me.get("nickname"), "status", status), true);
    }

    private JsonObject pending(JsonObject p, JsonObject me) {
        JsonElement user = p.has("applyUserId") ? p.get("applyUserId") : me.get("userId");
        for (JsonObject m : table("member").values())
            if (same(m.get("homeId"), p.get("homeId")) && same(m.get("userId"), user) && num(m, "status") == 0) return m;
        throw new Refused("邀请不存在");
    }

    /** The release -Dwatermeter.upgrade=VERSION,APK_FILE,TEXT names (VERSION: a versionCode), or null. */
    private static String[] upgrade() {
        String[] release = System.getProperty("watermeter.upgrade", "").split(",", 3);
        return release.length == 3 ? release : null;
    }

    /** The apk of the release -Dwatermeter.upgrade names, or null. */
    private static byte[] upgradeApk() {
        try {
            return upgrade() == null ? null : java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(upgrade()[1]));
        } catch (IOException e) {
            return null;
        }
    }

    /** A version text as numbers, "2.1.0" -> {2, 1, 0}. */
    private static int[] version(String text) {
        return java.util.Arrays.stream(text.split("\\.")).mapToInt(Integer::parseInt).toArray();
    }

    private JsonObject first(String kind, String key, JsonElement value) {
        for (JsonObject e : table(kind).values()) if (same(e.get(key), value)) return e;
        return null;
    }

    /** What the app reads of an entity: the stored fields plus the counts and names derived from others. */
    private JsonObject view(String kind, JsonObject e) {
        JsonObject v = e.deepCopy();
        if (!kind.equals("device")) v.remove("password");   // a device's own password (a lock's) is read back by the app
        if (kind.equals("home")) {
            v.addProperty("roomCount", count("room", "homeId", e.get("homeId")));
            v.addProperty("deviceCount", count("device", "homeId", e.get("homeId")));
        } else if (kind.equals("room")) {
            v.addProperty("deviceCount", count("device", "roomId", e.get("roomId")));
        } else if (kind.equals("device")) {
            JsonObject room = table("room").get(norm(e.get("roomId")));
            v.addProperty("roomName", room == null ? "" : str(room, "roomName"));
            v.addProperty("deviceStatus", num(e, "onlineStatus") == 0 ? "设备离线" : "设备在线");   // the status text the rows show
        } else if (kind.equals("member") || kind.equals("share")) {
            JsonObject u = kind.equals("member") ? table("user").get(norm(e.get("userId"))) : findUser(str(e, "loginName"));
            if (u != null) {
                for (String k : new String[] {"loginName", "nickname"}) if (!v.has(k)) v.add(k, u.get(k));
                v.add("nickName", u.get("nickname"));
                v.add("logoUrl", u.get("headImgURL"));
            }
        } else if (kind.equals("feedback")) {   // the console reads who wrote it, the contact left and when
            JsonObject u = table("user").get(norm(e.get("userId")));
            v.add("userName", u == null ? null : u.get("nickname"));
            v.add("mobile", e.get("contact"));
            v.add("createDate", e.get("createTime"));
        } else if (kind.equals("remote")) {   // a remote is added with categoryId and listed with productCategory
            if (!v.has("productCategory")) v.add("productCategory", e.get("categoryId"));
        } else if (kind.equals("task")) {    // the list shows the icons of a task's trigger and execute devices
            for (String[] k : new String[][] {{"conditionList", "triggerDeviceList"}, {"executeList", "executeDeviceList"}}) {
                JsonArray icons = new JsonArray();
                if (e.get(k[0]) instanceof JsonArray) for (JsonElement c : (JsonArray) e.get(k[0])) {
                    JsonObject icon = new JsonObject();
                    icon.addProperty("deviceTypeLogoURL", str(c.getAsJsonObject(), "deviceLogoUrl"));
                    icons.add(icon);
                }
                v.add(k[1], icons);
            }
        } else if (kind.equals("countdown")) {
            long left = num(e, "totalTime") * 60 - (System.currentTimeMillis() - num(e, "createdAt")) / 1000;
            v.addProperty("remainTime", Math.max(0, left));
        }
        return v;
    }

    private int count(String kind, String key, JsonElement value) {
        int n = 0;
        for (JsonObject e : table(kind).values()) if (same(e.get(key), value)) n++;
        return n;
    }

    // ------------------------------------------------------------------ users and codes

    /** The user of the id; an account the server held before this run (reference.json) is stored when first met. */
    private JsonObject user(String id) {
        for (JsonElement u : REFERENCE.getAsJsonArray("users"))
            if (id != null && !table("user").containsKey(id) && id.equals(norm(u.getAsJsonObject().get("userId")))) {
                JsonObject account = u.getAsJsonObject().deepCopy();
                account.remove("token");
                put("user", "userId", account);
            }
        return table("user").get(id);
    }

    private JsonObject findUser(String name) {
        if (name == null) return null;
        for (JsonObject u : table("user").values())
            if (name.equals(str(u, "loginName")) || name.equals(str(u, "mobile"))) return u;
        return null;
    }

    private JsonObject newUser(String loginName, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("loginName", loginName);
        u.addProperty("mobile", loginName);
        u.addProperty("password", password);
        u.addProperty("nickname", loginName);
        u.addProperty("headImgURL", "");
        u.addProperty("userRole", managers().contains(loginName) ? 3 : 1);
        u.addProperty("createTime", now());
        put("user", "userId", u);
        for (JsonObject m : table("member").values())   // invitations made before the phone registered
            if (loginName != null && loginName.equals(str(m, "loginName")) && num(m, "userId") == 0) m.add("userId", u.get("userId"));
        JsonObject home = new JsonObject();
        home.addProperty("homeName", "我的家");
        create("home", "homeId", home, u, new String[0], new JsonObject());
        return u;
    }

    private void sendCode(String phone) {
        if (phone == null) throw new Refused("手机号不能为空");
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[backend stand-in] verification code for " + phone + ": " + code);
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new Refused("验证码错误");
    }

    private void regist(JsonObject p, JsonObject me, JsonObject out) {
        String name = str(p, "loginName");
        checkCode(name, str(p, "captcha"));
        JsonObject user = findUser(name);
        if (num(p, "operateType") == 2) {   // forgotten password: same endpoint, new password
            if (user == null) throw new Refused("该手机号未注册");
            user.addProperty("password", str(p, "password"));
        } else {
            if (user != null) throw new Refused("该手机号已注册");
            user = newUser(name, str(p, "password"));
        }
        loginAnswer(user, out);
    }

    private void login(JsonObject p, JsonObject me, JsonObject out) {
        String name = str(p, "loginName");
        JsonObject user = findUser(name);
        if (num(p, "userSource") != 1) {     // third-party sign-in: the platform vouches for the user
            if (user == null) {
                user = newUser(name, null);
                user.remove("mobile");
                if (str(p, "nickname") != null) user.addProperty("nickname", str(p, "nickname"));
            }
        } else if (user == null) {
            throw new Refused("用户不存在");
        } else if (str(user, "password") == null || !str(user, "password").equals(str(p, "password"))) {
            throw new Refused("密码错误");
        } else if (pushes.online(norm(user.get("userId"))) && !forcedOut.remove(norm(user.get("userId")))) {
            tokens.values().removeIf(norm(user.get("userId"))::equals);   // signed in elsewhere: the live session ends
            pushes.push(norm(user.get("userId")), "forceLogout", new JsonObject(), false);
            forcedOut.add(norm(user.get("userId")));   // its next sign-in is the phone told so, not another
        }
        loginAnswer(user, out);
    }

    /** The session answer of login and register; the home id goes in reResult (login) and homeId. */
    private void loginAnswer(JsonObject user, JsonObject out) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, norm(user.get("userId")));
        long homeId = -1;
        for (JsonObject m : table("member").values())
            if (same(m.get("userId"), user.get("userId")) && num(m, "status") == 1) {
                homeId = num(m, "homeId");
                break;
            }
        for (String k : new String[] {"userId", "loginName", "nickname", "headImgURL", "userRole"}) out.add(k, user.get(k));
        out.addProperty("token", token);
        out.addProperty("homeId", homeId);
        out.addProperty("reResult", homeId);
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        byte[] reply;
        int status = 200;
        if ("GET".equals(ex.getRequestMethod()) && path.endsWith("/cityjson")) {
            reply = cityJson(ex.getRemoteAddress().getAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(ex.getRequestMethod()) && path.endsWith("/getip")) {   // the other IP lookup: {"ip":...}
            reply = object("ip", ex.getRemoteAddress().getAddress().getHostAddress()).toString().getBytes(StandardCharsets.UTF_8);
        } else if ("GET".equals(ex.getRequestMethod()) && (path.contains("/files/") || path.endsWith("/upgrade.apk"))) {
            reply = path.endsWith("/upgrade.apk") ? upgradeApk() : file(path.substring(path.lastIndexOf('/') + 1));
            if (reply == null) {
                status = 404;
                reply = new byte[0];
            }
        } else {
            reply = answer(path, ex.getRequestHeaders().getFirst("Content-Type"), body, ex.getRemoteAddress().getAddress().getHostAddress()).toString()
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    private synchronized byte[] file(String n) {
        try {
            return files.get(Integer.parseInt(n));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private synchronized JsonObject answer(String path, String type, byte[] body, String caller) {
        callerAddress = caller;
        String[] seg = path.split("/");
        String key = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
        JsonObject out = new JsonObject();
        try {
            JsonObject p = params(type == null ? "" : type, body);
            JsonObject me = null;
            String token = str(p, "token");
            if (token != null && !token.isEmpty()) me = user(tokens.get(token));
            else if (p.has("userId")) me = table("user").get(norm(p.get("userId")));
            if (me != null) activeUser = norm(me.get("userId"));
            if (!PUBLIC.contains(key) && token != null && !token.isEmpty() && me == null) {
                out.addProperty("retCode", "1070");
                out.addProperty("retMsg", "登录已过期，请重新登录");
                return out;
            }
            Route r = routes.get(key);
            if (r != null) r.handle(p, me, out);
            JsonObject reply = new JsonObject();
            reply.addProperty("retCode", "0");
            reply.addProperty("retMsg", "success");
            for (Map.Entry<String, JsonElement> f : out.entrySet()) reply.add(f.getKey(), f.getValue());
            return reply;
        } catch (Refused e) {
            out = new JsonObject();
            out.addProperty("retCode", "1");
            out.addProperty("retMsg", e.getMessage());
            return out;
        } catch (RuntimeException e) {
            System.err.println("[backend stand-in] " + key + ": " + e);
            out = new JsonObject();
            out.addProperty("retCode", "1");
            out.addProperty("retMsg", "bad request: " + e);
            return out;
        }
    }

    /** The request's fields: a JSON object (its reParam merged in) or the parts of a multipart upload. */
    private JsonObject params(String type, byte[] body) {
        JsonObject p = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (head.contains("filename=")) {
                    files.add(value.getBytes(StandardCharsets.ISO_8859_1));
                    p.addProperty("uploadFileURL", baseUrl() + "/files/" + (files.size() - 1));
                } else if (name.find()) {
                    p.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (!text.trim().isEmpty()) {
            p = JsonParser.parseString(text).getAsJsonObject();
        }
        if (p.get("reParam") instanceof JsonObject)
            for (Map.Entry<String, JsonElement> f : p.getAsJsonObject("reParam").entrySet()) p.add(f.getKey(), f.getValue());
        return p;
    }

    // ------------------------------------------------------------------ small helpers

    /** A JSON object of key, value pairs (numbers, text, JSON). */
    private static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonArray arrayOf(java.util.Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject e : items) a.add(e.deepCopy());
        return a;
    }

    /** What a meter user owes for the last reading, as the bill and the receipt show it. */
    private static JsonObject bill(JsonObject u, JsonObject me) {
        return object("meterNo", u.get("meterNo"), "userName", u.get("userName"), "deviceName", u.get("address"),
                "chargeMoney", u.has("chargeMoney") ? str(u, "chargeMoney") : "0", "remainAmount", u.get("reading"),
                "operatorName", me == null ? null : me.get("nickname"), "printTime", now());
    }

    /** The operator's top areas (or the sub-areas of the areaId asked for) with the number of meter users in each. */
    private void areas(JsonObject p, JsonObject me, JsonObject out) {
        JsonArray list = new JsonArray();
        for (JsonObject a : table("area").values()) {
            if (!String.valueOf(norm(a.get("parentId"))).equals(String.valueOf(norm(p.get("areaId"))))) continue;
            JsonObject v = a.deepCopy();
            v.addProperty("areaUsersNum", count("meteruser", "qyId", a.get("areaId")));
            list.add(v);
        }
        out.add("reResult", list);
    }

    /** The request without its call fields and nulls: what is stored of it. */
    private static JsonObject strip(JsonObject p) {
        JsonObject e = new JsonObject();
        for (Map.Entry<String, JsonElement> f : p.entrySet())
            if (!CALL_FIELDS.contains(f.getKey()) && !f.getValue().isJsonNull()) e.add(f.getKey(), f.getValue());
        return e;
    }

    private static void merge(JsonObject e, JsonObject p, String idKey) {
        for (Map.Entry<String, JsonElement> f : strip(p).entrySet())
            if (!f.getKey().equals(idKey) && !(f.getValue() instanceof JsonArray && f.getKey().equals("deviceList")))
                e.add(f.getKey(), f.getValue());
    }

    /** The request's values for a key: the key itself (one value or an array) or its xxxList of ids. */
    private static List<String> values(JsonObject p, String key) {
        List<String> out = new ArrayList<>();
        JsonElement v = p.get(key);
        if (v == null && key.endsWith("Id")) {
            JsonElement list = p.get(key.substring(0, key.length() - 2) + "List");
            if (list instanceof JsonArray && (((JsonArray) list).size() == 0 || ((JsonArray) list).get(0).isJsonPrimitive())) v = list;
        }
        if (v instanceof JsonArray) for (JsonElement x : (JsonArray) v) out.add(norm(x));
        else if (norm(v) != null) out.add(norm(v));
        return out;
    }

    /** A value as text, numbers in one form (7, 7.0 and "7" match). */
    private static String norm(JsonElement v) {
        if (v == null || v.isJsonNull()) return null;
        if (!v.isJsonPrimitive()) return v.toString();
        String s = v.getAsString();
        try {
            return new BigDecimal(s.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    private static boolean same(JsonElement a, JsonElement b) {
        return norm(a) != null && norm(a).equals(norm(b));
    }

    private static JsonPrimitive num(String s) {
        try {
            return new JsonPrimitive(Long.parseLong(s));
        } catch (NumberFormatException e) {
            return new JsonPrimitive(s);
        }
    }

    private static long num(JsonObject o, String key) {
        try {
            return new BigDecimal(norm(o.get(key))).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
