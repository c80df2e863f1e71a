/*
 * Manages network cameras through one process-wide singleton. The initialize overloads fetch each
 * device's id and password from a remote API, using either signed app credentials or a bearer
 * token. They decrypt the result and cache an IPCamera, and every later call resolves the caller's
 * uid to that cached camera before passing work to its video player, audio player or command
 * channel. Two shared collections hold that state: mUidMaps maps each caller-supplied uid or pid
 * to a device id, and mCameraList holds one IPCamera per distinct device id, so a successful
 * initialize must come before any other per-device call can do more than log or report failure.
 * Device pushes registered through the register methods are decoded from fixed byte layouts and
 * re-sent as package-scoped broadcasts through one weakly held context, while talk audio and
 * event-list queries each use a single controller shared by all devices.
 */
package com.briririo.cameramodule.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.briririo.cameramodule.callback.CommonCallback;
import com.briririo.cameramodule.callback.IEventListCallBack;
import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.IPCameraCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.callback.TalkWayStausCallBack;
import com.briririo.cameramodule.callback.TimeLineCallBack;
import com.briririo.cameramodule.camera.EventListManager;
import com.briririo.cameramodule.camera.IOContolRef;
import com.briririo.cameramodule.camera.IOTControlAPI;
import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.cameramodule.camera.TalkWayController;
import com.briririo.cameramodule.crypto.AesUtil;
import com.briririo.cameramodule.crypto.Signer;
import com.briririo.cameramodule.model.DeviceModel;
import com.briririo.cameramodule.model.HumitureModel;
import com.briririo.cameramodule.model.TempModel;
import com.briririo.cameramodule.util.FileUtil;
import com.briririo.cameramodule.util.HandlerUtil;
import com.briririo.cameramodule.util.HttpConnectionUtil;
import com.briririo.util.log.ViseLog;
import com.briririo.util.log.inner.LogcatTree;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the single instance through getInstance; the private constructor keeps other code
 * from creating more.
 */
public class GDCameraManager {
    /**
     * 门铃消息 广播Action，推送消息到达时广播会收到此Action的广播
     */
    public static final String ACTION_FILTER_DOORBELL_MESSAGE = "com.briririo.action.message.doorbell";
    /**
     * 红外测温消息 广播Action，推送消息到达时广播会收到此Action的广播
     */
    public static final String ACTION_FILTER_TEMP_MESSAGE = "com.briririo.action.message.temp";
    /**
     * Intent extra key under which registerTempMessage stores the decoded TempModel in its
     * ACTION_FILTER_TEMP_MESSAGE broadcast.
     */
    public static final String VALUE_TEMP_MASSAGE = "com.briririo.action.message.temp.value";
    /**
     * 温湿度消息 广播Action，推送消息到达时广播会收到此Action的广播
     */
    public static final String ACTION_FILTER_HUMITURE_MESSAGE = "com.briririo.action.message.humiture";
    /**
     * Intent extra key under which registerHumitureMessage stores the decoded HumitureModel in its
     * ACTION_FILTER_HUMITURE_MESSAGE broadcast.
     */
    public static final String VALUE_HUMITURE_MASSAGE = "com.briririo.action.message.humiture.value";
    /**
     * get app info
     */
    private String mAppId;
    /**
     * Secret used as the signing key by both app-credential initialize overloads. parseDeviceInfo
     * also takes its first 16 non-dash characters as the decryption IV, and the two-argument
     * initialize picks its server URL by whether the secret starts with "c".
     */
    private String mAppScrect;

    /**
     * 用于发送消息广播的上下文
     */
    private WeakReference<Context> mWrContext;

    /**
     * 设备id，设备uid缓存
     */
    private Map<String, String> mUidMaps = new HashMap<>();
    /**
     * 摄像机列表
     */
    private List<IPCamera> mCameraList = Collections.synchronizedList(new ArrayList<IPCamera>());
    /**
     * 双向语音控制器
     */
    private TalkWayController mAvioControl;
    /**
     * 查询录像事件列表任务管理
     */
    private EventListManager mEventReceiveTask;


    /**
     * Private, so the only instance is the one SingletonHolder builds.
     */
    private GDCameraManager() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so constructs INSTANCE, only on the
     * first getInstance call. Class initialization is thread-safe, so no explicit locking is
     * needed.
     */
    private static class SingletonHolder {
        private static final GDCameraManager INSTANCE = new GDCameraManager();
    }

    public static GDCameraManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 申明调用的语言是美国还是其他语言 true：美国服务器。
     *
     * @param isUESServer
     */
    public void setUSA(boolean isUESServer) {
        // Writes the flag that checkDeviceAuthorInfo reads when it picks the frontend URL for
        // token-based initialization.
        ServerConfig.debugMode = isUESServer;
    }

    /**
     * @return get app id
     */
    public String getmAppId() {
        return mAppId;
    }

    /**
     * @return get app screct
     */
    public String getmAppScrect() {
        return mAppScrect;
    }

    /**
     * set app id and screct
     *
     * @param appId
     * @param appScrect
     */
    public void setAppIdSecret(String appId, String appScrect) {
        // The values stored here serve both app-credential initialize overloads. The Context
        // overload overwrites each one with the manifest meta-data value only when that value is
        // non-empty.
        mAppId = appId;
        mAppScrect = appScrect;
    }

    /**
     * 设置日志输出
     *
     * @param isShow
     */
    public void setLogEnable(boolean isShow) {
        // Turns log output on or off without borders, and plants a Logcat tree so messages reach
        // Logcat.
        ViseLog.getLogConfig()
                .configAllowLog(isShow)//是否输出日志
                .configShowBorders(false);
        ViseLog.plant(new LogcatTree());//添加打印日志信息到Logcat的树
    }

    /**
     * Set the development environment or online environment
     *
     * @param isDebug true: is debug, false: is production version
     */
    public void setDebug(boolean isDebug) {
        ServerConfig.setTestServer(isDebug);
    }

    /**
     * Custom configuration base api url, for debugging and testing.
     *
     * @param url
     */
    public void setBaseUrl(String url) {
        ServerConfig.setCustomBaseUrl(url);
    }

    /**
     * Connect the camera, reading app id and secret from the application meta-data
     *
     * @param context
     * @param uid      is the uid of device
     * @param callback
     */
    public void initialize(Context context, String uid, final CommonCallback callback) {
        // An empty uid ends the call with -80004 before any lookup or network work.
        if (TextUtils.isEmpty(uid)) {
            ViseLog.i("Device ID cannot be empty.");
            callback.onFailed(-80004);
            return;
        }

        // A uid that already resolves to a cached camera is not fetched again and gets -80001;
        // deInitalize must run first to initialize it anew.
        if (getCamera(uid) != null) {
            ViseLog.i("do not reinitialize the device : " + uid);
            if (callback != null) {
                callback.onFailed(-80001);
            }
            return;
        }
        String packageName = FileUtil.getPackageName(context);
        String appId;
        String appSecret;
        try {
            ViseLog.i("app packageid : " + packageName);
            // Reads the credentials from the application's manifest meta-data; when there is no
            // meta-data bundle, both values become null.
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = applicationInfo.metaData != null ? applicationInfo.metaData.getString("com.briririo.appid") : null;
            appSecret = applicationInfo.metaData != null ? applicationInfo.metaData.getString("com.briririo.appsecret") : null;
        } catch (PackageManager.NameNotFoundException e) {
            ViseLog.i(e.toString());
            return;
        }
        // Manifest values replace earlier setAppIdSecret values only when non-empty, so either
        // source can supply each credential.
        if (!TextUtils.isEmpty(appId)) {
            mAppId = appId;
        }
        if (!TextUtils.isEmpty(appSecret)) {
            mAppScrect = appSecret;
        }
        // Both credentials must be present after the merge; otherwise control falls through to the
        // -80007 failure at the end.
        if (!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppScrect)) {
            String baseUrl;
            if ("c".startsWith(mAppScrect)) {
                baseUrl = ServerConfig.getBaseUrl();
            } else {
                baseUrl = ServerConfig.getBaseUrl();
            }
            // Device lookup endpoint under the configured base URL; the same path is used by the
            // two-argument overload.
            String url = baseUrl + "/api/partnerApp/info";

            Map<String, String> params = new HashMap<>();
            // Seconds since the epoch, truncated to int. The same value is signed here and then
            // handed to parseDeviceInfo, where it becomes part of the decryption key, so both uses
            // must come from this one request.
            int timeStamp = (int) (System.currentTimeMillis() / 1000);
            params.put("thirdDeviceId", uid);
            params.put("timestamp", timeStamp + "");
            // This overload also sends the package name and app id, which the two-argument
            // overload leaves out of both the request and the signature.
            params.put("appPackage", FileUtil.getPackageName(context));
            params.put("appId", mAppId);

            // The signature covers all params gathered so far, keyed with the secret; sign is put
            // in afterwards, so it is not part of the signed set.
            String sign = Signer.signParams(params, "utf-8", mAppScrect);
            params.put("sign", sign);
            ViseLog.i("Sign:" + sign);

            // postRequset hands back the response body directly, so initialize blocks its calling
            // thread for the whole request. An empty body is treated as a network failure and
            // reported as -80002.
            String responsStr = HttpConnectionUtil.getHttp().postRequset(url, null, params);
            if (TextUtils.isEmpty(responsStr)) {
                ViseLog.i("Network Api error, can not get device info");
                if (callback != null) {
                    callback.onFailed(-80002);
                }
                return;
            }
            // parseDeviceInfo already reports its own failures through the callback, so
            // onSuccess(0) is sent only when it returns true.
            if (parseDeviceInfo(uid, responsStr, timeStamp, callback)) {
                if (callback != null) {
                    callback.onSuccess(0);
                }
            }
            return;
        }
        ViseLog.e("mAppId or mAppScrect is empty.");
        callback.onFailed(-80007);
    }

    /**
     * Connect the camera
     *
     * @param uid      is the uid of device
     * @param callback
     */
    public void initialize(String uid, final CommonCallback callback) {
        if (TextUtils.isEmpty(uid)) {
            ViseLog.i("Device ID cannot be empty.");
            callback.onFailed(-80004);
            return;
        }

        if (getCamera(uid) != null) {
            ViseLog.i("do not reinitialize the device : " + uid);
            if (callback != null) {
                callback.onFailed(-80001);
            }
            return;
        }
        // Only the secret is checked, because this overload neither signs nor sends the app id.
        if (TextUtils.isEmpty(mAppScrect)) {
            ViseLog.e("mAppScrect is empty.");
            if (callback != null) {
                callback.onFailed(-80007);
            }
            return;
        }
        String baseUrl;
        // The first letter of the secret selects the frontend: a secret starting with "c" passes
        // false to getFrontendUrl, and any other secret passes true.
        if (mAppScrect.startsWith("c")) {
            baseUrl = ServerConfig.getFrontendUrl(false);
        } else {
            baseUrl = ServerConfig.getFrontendUrl(true);
        }
        String url = baseUrl + "/api/partnerApp/info";

        Map<String, String> params = new HashMap<>();
        int timeStamp = (int) (System.currentTimeMillis() / 1000);
        // Only the uid and timestamp are sent and signed here; the timestamp is reused for
        // decryption exactly as in the Context overload.
        params.put("thirdDeviceId", uid);
        params.put("timestamp", timeStamp + "");

        String sign = Signer.signParams(params, "utf-8", mAppScrect);
        params.put("sign", sign);
        ViseLog.i("Sign:" + sign);

        String responsStr = HttpConnectionUtil.getHttp().postRequset(url, null, params);
        if (TextUtils.isEmpty(responsStr)) {
            ViseLog.i("Network Api error, can not get device info");
            if (callback != null) {
                callback.onFailed(-80002);
            }
            return;
        }
        // Success is reported only after the camera has been cached; every failure path inside
        // parseDeviceInfo has already called onFailed.
        if (parseDeviceInfo(uid, responsStr, timeStamp, callback)) {
            if (callback != null) {
                callback.onSuccess(0);
            }
        }
    }

    /**
     * Connect the camera with a user access token
     *
     * @param accessToken the user's access token
     * @param pid         is the uid of device
     * @param callback
     */
    public void initialize(String accessToken, String pid, CommonCallback callback) {
        // The token path validates its two inputs with -8008 and -8009, then rejects a pid that
        // already resolves to a camera with -80001.
        if (TextUtils.isEmpty(accessToken)) {
            ViseLog.i("access_token cannot be empty.");
            callback.onFailed(-8008);
            return;
        }
        if (TextUtils.isEmpty(pid)) {
            ViseLog.i("pid cannot be empty.");
            callback.onFailed(-8009);
            return;
        }
        if (getCamera(pid) != null) {
            ViseLog.i("do not reinitialize the device : " + mUidMaps.get(pid));
            if (callback != null) {
                callback.onFailed(-80001);
            }
            return;
        }
        // checkDeviceAuthorInfo sends the success or failure callback itself, so nothing more is
        // reported here.
        checkDeviceAuthorInfo(accessToken, pid, callback);
    }

    /**
     * Query the device info authorized for the user and cache the camera.
     *
     * @param accessToken
     * @param pid
     * @param callback
     * @return
     */
    private boolean checkDeviceAuthorInfo(String accessToken, String pid, CommonCallback callback) {
        // Sends the access token as a Bearer Authorization header and fetches the device record
        // for pid with a GET request.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        String responsStr = HttpConnectionUtil.getHttp()
                .getRequset(ServerConfig.getFrontendUrl(ServerConfig.debugMode) + "/api/authUser/deviceInfo/" + pid, headers);
        if (!TextUtils.isEmpty(responsStr)) {
            try {
                JSONObject jsonObject = new JSONObject(responsStr);
                // Success requires an integer code of 0 and a data object; the casts on code, data
                // and deviceId assume exactly those JSON types.
                if (((Integer) jsonObject.get("code")).intValue() == 0 && jsonObject.has("data")) {
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    String deviceId = (String) data.get("deviceId");
                    //解密
                    String devicePassword = AesUtil.decrypt((String) data.get("devicePassword"),
                            "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER", true);
                    // The DeviceModel pairs the returned device id with the decrypted password,
                    // and IPCamera is built from that model.
                    DeviceModel deviceModel = new DeviceModel();
                    deviceModel.setDeviceId(deviceId);
                    deviceModel.setDevicePassword(devicePassword);
                    // Cameras are keyed by device id, not by pid. If another pid already maps to
                    // the same device, only the new mapping is added and both pids share one
                    // IPCamera.
                    boolean isExit = false;
                    for (IPCamera cm : mCameraList) {
                        if (cm.getmDeviceModel().getDeviceId().equals(deviceModel.getDeviceId())) {
                            isExit = true;
                            break;
                        }
                    }
                    // The pid mapping is written whether or not a camera was created, so
                    // getCamera(pid) finds the shared camera either way.
                    mUidMaps.put(pid, deviceId);
                    if (!isExit) {
                        mCameraList.add(new IPCamera(deviceModel));
                    }
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                    return true;
                }
            } catch (JSONException e) {
                ViseLog.e(e.getMessage());
            }
        }
        // An empty response, a non-zero code, a missing data field or a JSON parse error all end
        // here with -80005.
        callback.onFailed(-80005);
        ViseLog.e("device author fail");
        return true;
    }

    /**
     * Parse the response message.
     *
     * @param uid
     * @param responsJson
     * @param timeStamp
     * @param callback
     * @return
     */
    private boolean parseDeviceInfo(String uid, String responsJson, int timeStamp, CommonCallback callback) {
        // The response must be a JSON object with data, code and msg. A missing data field gives
        // -80006, and a non-zero code gives -80005 with msg logged.
        try {
            JSONObject jsonObject = new JSONObject(responsJson);
            if (!jsonObject.has("data")) {
                //uid is not found
                if (callback != null) {
                    callback.onFailed(-80006);
                }
                return false;
            }
            // getString and getInt throw JSONException when code or msg is missing; the catch
            // below turns that into -80006.
            String data = jsonObject.getString("data");
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");

            if (code != 0) {
                //uid is not found
                ViseLog.e(msg);
                if (callback != null) {
                    callback.onFailed(-80005);
                }
                return false;
            }
            // The decryption key is the six-character half key followed by the decimal timestamp
            // from the request. For example, uid ABCDEFGH gives CDEFGH, followed by the timestamp
            // digits.
            String key = getHalfKey(uid);
            // IV is the secret with dashes removed, cut to 16 characters: "0123-4567-89ab-cdef-99"
            // becomes "0123456789abcdef99" and then "0123456789abcdef". The secret must hold at
            // least 16 non-dash characters, or substring throws StringIndexOutOfBoundsException,
            // which this catch does not handle.
            String appId1 = mAppScrect.replace("-", "").substring(0, 16);
            //解密
            data = AesUtil.decrypt(data, key + timeStamp, appId1, true);
            // An empty decryption result counts as a bad response and is reported as -80005.
            if (TextUtils.isEmpty(data)) {
                ViseLog.e("Decryption failure");
                if (callback != null) {
                    callback.onFailed(-80005);
                }
                return false;
            }
            // The plain text is expected as deviceId|password; split takes a regular expression,
            // so the pipe is escaped. "DEV01|pw" gives ["DEV01", "pw"], text without a pipe gives
            // one element and fails, and any parts after the second are ignored.
            String[] dataStr = data.split("\\|");
            if (dataStr.length < 2) {
                ViseLog.e("Decryption failure");
                if (callback != null) {
                    callback.onFailed(-80005);
                }
                return false;
            }
            DeviceModel deviceModel = new DeviceModel();
            deviceModel.setDeviceId(dataStr[0]);
            deviceModel.setDevicePassword(dataStr[1]);
            // Same de-duplication by device id as checkDeviceAuthorInfo: a second uid for a known
            // device only adds a mapping.
            boolean isExit = false;
            for (IPCamera cm : mCameraList) {
                if (cm.getmDeviceModel().getDeviceId().equals(deviceModel.getDeviceId())) {
                    isExit = true;
                    break;
                }
            }
            mUidMaps.put(uid, dataStr[0]);
            if (!isExit) {
                mCameraList.add(new IPCamera(deviceModel));
            }
            // Unlike checkDeviceAuthorInfo, no success callback is sent here; both initialize
            // callers send onSuccess(0) when this returns true.
            return true;
        } catch (JSONException e) {
            // Malformed JSON in the response is reported as -80006, the same code as a missing
            // data field.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(-80006);
            }
            return false;
        }
    }

    /**
     * Brings uid to exactly six characters: longer uids keep their last six, and shorter ones are
     * right-padded with '0'. For example, "ABCDEFGH" gives "CDEFGH", "ABCDEF" is returned as is,
     * and "AB12" gives "AB1200".
     */
    private String getHalfKey(String uid) {
        if (uid.length() > 6) {
            return uid.substring(uid.length() - 6, uid.length());
        } else if (uid.length() == 6) {
            return uid;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(uid);
            for (int i = 0; i < 6 - uid.length(); i++) {
                stringBuffer.append("0");
            }
            return stringBuffer.toString();
        }
    }

    /**
     * Two-step lookup: first uid to device id through mUidMaps, then the first camera in
     * mCameraList with that device id. An unmapped uid yields a null device id that equals never
     * matches, so the result is null, and an empty uid returns null at once.
     */
    private IPCamera getCamera(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            String deviceId = mUidMaps.get(uid);
            for (IPCamera cm : mCameraList) {
                if (cm.getmDeviceModel().getDeviceId().equals(deviceId)) {
                    return cm;
                }
            }
        }
        return null;
    }

    /**
     * connect the device
     *
     * @param uid      is the uid of device
     * @param callback
     */
    public void connect(String uid, IPCameraCallback callback) {
        // A missing device is only logged; the callback is not invoked in that case.
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            camera.connect(callback);
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * disconnect the device
     *
     * @param uid is the uid of device
     */
    public void disconnect(String uid) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            camera.disconnect();
            ViseLog.i("Device [" + uid + "] has been disconnect");
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * get the command manager of the device
     *
     * @param uid is the uid of device
     * @return null if the device is not found
     */
    public CmdManager getCmdManager(String uid) {
        // Each call wraps the camera's channel and command object in a new CmdManager; the result
        // is null when no camera is found.
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            return new CmdManager(camera.channel(), camera.getCommands());
        }
        ViseLog.i("Device not found ：" + uid);
        return null;
    }

    /**
     * start live show and get the device's streaming video and audio.
     *
     * @param uid      is the uid of device
     * @param callback
     */
    public void startLiveViewShow(String uid, final IPlayStatusCallBack callback) {
        // Live view is delegated to the camera's video player. A missing device reports
        // playResponse(false) synchronously on the calling thread.
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            camera.getVideoPlay().startLiveViewShow(camera, callback);
        } else {
            ViseLog.i("Device not found ：" + uid);
            if (callback != null) {
                callback.playResponse(false);
            }
        }
    }

    /**
     * stop live show play
     *
     * @param uid      is the uid of device
     * @param callback
     */
    public void stopLiveViewShow(String uid, IPlayStatusCallBack callback) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            camera.getVideoPlay().stoptLiveViewShow(camera, callback);
        } else {
            ViseLog.i("Device not found ：" + uid);
            if (callback != null) {
                callback.playResponse(false);
            }
        }
    }

    /**
     * open audio.
     *
     * @param content
     * @param uid       is the uid of device
     * @param mode      audio mode
     * @param playOrTwl
     * @param callback
     */
    private void openAudio(Context content, String uid, byte mode, boolean playOrTwl, final IPlayStatusCallBack callback) {
        // Each call replaces the shared mAvioControl with a new controller for this camera, so
        // closeAudio always acts on the most recently opened session, whatever uid it is given.
        // The open result is posted to the UI thread through HandlerUtil, while the stop status is
        // ignored on this path.
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            mAvioControl = new TalkWayController(content, camera);
            mAvioControl.startTalk(new TalkWayStausCallBack() {
                @Override
                public void onOpenStatus(final boolean isSuccess) {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.playResponse(isSuccess);
                            }
                        }
                    });
                }

                @Override
                public void onStopStatus(boolean isSuccess) {

                }
            }, mode, playOrTwl);
        } else {
            ViseLog.i("Device not found ：" + uid);
            if (callback != null) {
                callback.playResponse(false);
            }
        }
    }

    /**
     * start audio play.
     *
     * @param content
     * @param uid      is the uid of device
     * @param callback
     */
    public void startAudioPlay(Context content, String uid, IPlayStatusCallBack callback) {
        // Audio play uses mode 3 with playOrTwl true; stopAudioPlay closes it by passing the
        // matching isPlay true to closeAudio.
        openAudio(content, uid, (byte) 3, true, callback);
    }

    /**
     * stop audio play.
     *
     * @param uid      is the uid of device
     * @param callback
     */
    public void stopAudioPlay(String uid, IPlayStatusCallBack callback) {
        closeAudio(uid, true, callback);
    }


    /**
     * two way audio.
     *
     * @param content
     * @param uid      is the uid of device
     * @param callback
     */
    public void openTwoWayAudio(Context content, String uid, IPlayStatusCallBack callback) {
        // Two-way talk uses mode 1 with playOrTwl false; stopTwoWayAudio closes it with isPlay
        // false.
        openAudio(content, uid, (byte) 1, false, callback);
    }

    /**
     * single way audio.
     *
     * @param content
     * @param uid      is the uid of device
     * @param callback
     */
    public void openSingleWayAudio(Context content, String uid, IPlayStatusCallBack callback) {
        // Single-way talk uses mode 2, also with playOrTwl false.
        openAudio(content, uid, (byte) 2, false, callback);
    }

    /**
     * close audio.
     *
     * @param uid      is the uid of device
     * @param isPlay
     * @param callback
     */
    private void closeAudio(String uid, boolean isPlay, final IPlayStatusCallBack callback) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            // Closing before any openAudio reports false. mAvioControl is never set back to null,
            // so once any session has been opened this check passes.
            if (mAvioControl == null) {
                ViseLog.i("Audio not initialize.");
                if (callback != null) {
                    callback.playResponse(false);
                }
                return;
            }
            // Only the stop status matters here; it is posted to the UI thread before the caller's
            // callback runs.
            mAvioControl.stopTalk(new TalkWayStausCallBack() {
                @Override
                public void onOpenStatus(boolean isSuccess) {

                }

                @Override
                public void onStopStatus(final boolean isSuccess) {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.playResponse(isSuccess);
                            }
                        }
                    });
                }
            }, isPlay);
        } else {
            ViseLog.i("Device not found ：" + uid);
            if (callback != null) {
                callback.playResponse(false);
            }
        }
    }

    /**
     * finish two way audio.
     *
     * @param uid      is the uid of device
     * @param callback
     */
    public void stopTwoWayAudio(String uid, IPlayStatusCallBack callback) {
        closeAudio(uid, false, callback);
    }


    /**
     * dispose all data.
     */
    public void destroy() {
        // Disconnects every camera and releases it through IotcManager, then empties both the uid
        // map and the camera list, so each uid must be initialized again.
        for (IPCamera cm : mCameraList) {
            cm.disconnect();
            IotcManager.getInstance().releaseCamera(cm);
        }
        mUidMaps.clear();
        mCameraList.clear();
    }

    /**
     * when your activity resume,please call this method.
     *
     * @param uid is the uid of device
     */
    public void onVideoResumse(String uid) {
        // Only checks that the camera and its texture view exist and logs when they don't; no
        // player state is changed here.
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            if (camera.getVideoPlay().getTextureView() == null) {
                ViseLog.i("Video not initialize.");
                return;
            }
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * Release all resources of the device with this uid.
     *
     * @param uid is the uid of device
     */
    public void deInitalize(String uid) {
        // Disconnects, releases and removes the camera along with this uid's mapping. Another uid
        // mapped to the same device keeps its entry but no longer finds a camera.
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            camera.disconnect();
            IotcManager.getInstance().releaseCamera(camera);
            mCameraList.remove(camera);
            mUidMaps.remove(uid);
        }
    }

    /**
     * when your activity pause,please call this method.
     *
     * @param uid is the uid of device
     */
    public void onVideoPause(String uid) {
        // Only looks up the camera and logs when it is missing; no playback state is changed.
        IPCamera camera = getCamera(uid);
        if (camera == null) {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * When the video rotates, call this method to set the orientation of the video display.
     *
     * @param orientation
     * @param uid         is the uid of device
     */
    public void onConfigurationChanged(String uid, int orientation) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            // The orientation value is passed through unchanged to the camera's video player.
            camera.getVideoPlay().onConfigurationChanged(orientation);
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * capture device video as bitmap
     *
     * @param uid      is the uid of device
     * @param filePath
     * @return
     */
    public boolean snapshot(String uid, String filePath) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            // A snapshot needs the texture view that initVideoPlay sets up. true is returned once
            // the bitmap has been handed to saveBitMap, and false when there is no view or no
            // camera.
            if (camera.getVideoPlay().getTextureView() != null) {
                FileUtil.saveBitMap(filePath, camera.getVideoPlay().snapShotBitmap());
                return true;
            }
        } else {
            ViseLog.i("Device not found : " + uid);
        }
        return false;
    }

    /**
     * trigger the siren
     *
     * @param uid is the uid of device
     */
    public void sirene(String uid, final IPlayStatusCallBack callback) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            // The siren payload is 12 bytes with only the first two set and the rest zero, sent
            // with the voice-operation id in both id arguments.
            byte[] sireneBytes = new byte[12];
            sireneBytes[0] = 7;
            sireneBytes[1] = 1;
            camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_PLAY_VOICE_OPERATION, IOTControlAPI.BRIRIRIO_APP_PLAY_VOICE_OPERATION,
                    sireneBytes, new IOTControlCallback() {
                        @Override
                        public void iotError(String error) {
                            if (callback != null) {
                                callback.playResponse(false);
                            }
                        }

                        @Override
                        public int iotResponse(int resType, String staMsg, int staCode, byte[] rawData) {
                            // Any response counts as success; its type, status and raw bytes are
                            // not inspected.
                            if (callback != null) {
                                callback.playResponse(true);
                            }
                            return -1;
                        }
                    });
        } else {
            ViseLog.i("Device not found : " + uid);
            if (callback != null) {
                callback.playResponse(false);
            }
        }
    }

    /**
     * 启动录像回放
     *
     * @param uid      is the uid of device
     * @param time
     * @param callback
     */
    public void startPlayBackShow(final Context context, final String uid, long time, final IValueCallback callback) {
        final IPCamera camera = getCamera(uid);
        if (camera != null) {
            // Playback audio starts only after the video callback reports success, using the
            // context captured by the outer call. On failure the caller gets the video's result
            // and no audio is started.
            camera.getVideoPlay().startPlayBackShow(camera, time, new IValueCallback() {
                @Override
                public void response(boolean isSuccess, Object value) {
                    if (!isSuccess) {
                        if (callback != null) {
                            callback.response(isSuccess, value);
                        }
                        return;
                    }
                    //start play back audio
                    camera.getAudioPlay().init(context);
                    camera.getAudioPlay().startPlayBackAudio(camera.channel());
                    if (callback != null) {
                        callback.response(isSuccess, value);
                    }
                }
            });
        } else {
            ViseLog.i("Device not found ：" + uid);
            if (callback != null) {
                callback.response(false, null);
            }
        }
    }

    /**
     * 回放时暂停
     *
     * @param uid is the uid of device
     */
    public void playBackPause(String uid) {
        // onVideoPause only logs, so the actual pause here is the audio pause; the camera is
        // looked up a second time for it.
        onVideoPause(uid);
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            camera.getAudioPlay().pauseAudio();
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * 回放时恢复暂停
     *
     * @param uid is the uid of device
     */
    public void playBackResume(String uid) {
        // onVideoResumse only checks and logs, so resuming here means resuming the playback audio.
        onVideoResumse(uid);
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            camera.getAudioPlay().resumseAudio();
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * stop playback show
     *
     * @param uid is the uid of device
     */
    public void stopPlayBackShow(String uid) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            // The video stop result is only logged, and playback audio is stopped right afterwards
            // without waiting for it.
            camera.getVideoPlay().stopPlayBackShow(camera, new IPlayStatusCallBack() {
                @Override
                public void playResponse(boolean isSuccess) {
                    ViseLog.i("Play back show stopped ：" + isSuccess);
                }
            });
            camera.getAudioPlay().stopPlaybackAudio(camera.channel());
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * init player
     *
     * @param cxt           Context
     * @param deviceId      is the uid of device
     * @param viewGroup     video show view
     * @param TimeLineBack  play call back
     * @param screenWidth   screen width
     * @param screenHeight  screen height
     */
    public void initVideoPlay(Context cxt, String deviceId, FrameLayout viewGroup, TimeLineCallBack TimeLineBack, int screenWidth, int screenHeight) {
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            // Passes false and the given timeline callback to the camera's player; initVideoPlay2
            // reaches this same call with a null callback.
            camera.getVideoPlay().init(cxt, false, viewGroup, TimeLineBack, screenWidth, screenHeight);
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /**
     * initialize the video player
     *
     * @param cxt
     * @param deviceId
     * @param viewGroup
     * @param screenWidth
     * @param screenHeight
     */
    public void initVideoPlay2(Context cxt, String deviceId, FrameLayout viewGroup, int screenWidth, int screenHeight) {
        initVideoPlay(cxt, deviceId, viewGroup, null, screenWidth, screenHeight);
    }

    /**
     * deinit player.
     *
     * @param uid is the uid of device
     */
    public void deInitVideoPlay(String uid) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            // setActivityStatus is called on the player before destroy tears it down for this
            // camera.
            camera.getVideoPlay().setActivityStatus();
            camera.getVideoPlay().destroy(camera);
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * check the device is initialized or not.
     *
     * @param uid is the uid of device
     * @return
     */
    public boolean isInitialize(String uid) {
        // True exactly when getCamera resolves the uid to a cached camera.
        return getCamera(uid) == null ? false : true;
    }

    /**
     * release cache.
     */
    public void clearCache() {
        // Unlike destroy, this leaves mUidMaps in place. Because the list is emptied, getCamera
        // then returns null for every uid, and initialize can cache the device again.
        for (IPCamera cm : mCameraList) {
            cm.disconnect();
            IotcManager.getInstance().releaseCamera(cm);
        }
        mCameraList.clear();
    }

    /**
     * change resolution
     *
     * @param uid        is the uid of device
     * @param resolution
     * @param callback
     */
    public void switchResolution(String uid, byte resolution, final IPlayStatusCallBack callback) {
        final IPCamera camera = getCamera(uid);
        if (camera != null) {
            // The payload is built from the camera's channel and the requested resolution. Any
            // response is success, and a missing device is only logged, with no callback.
            camera.getCommands().sendCommand(camera.channel()
                    , IOTControlAPI.BRIRIRIO_APP_SET_STREAMQUALITY
                    , IOTControlAPI.BRIRIRIO_APP_SET_STREAMQUALITY
                    , IOContolRef.SMsgAVIoctrlSetStreamCtrlReq.parseContent(camera.channel(), resolution)
                    , new IOTControlCallback() {
                        @Override
                        public void iotError(String error) {
                            if (callback != null) {
                                callback.playResponse(false);
                            }
                        }

                        @Override
                        public int iotResponse(int resType, String staMsg, int staCode, byte[] rawData) {
                            if (callback != null) {
                                callback.playResponse(true);
                            }
                            return -1;
                        }
                    });
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
    }

    /**
     * turn left
     *
     * @param uid      is the uid of device
     * @param speed
     * @param callback call back
     */
    public void turnLeft(String uid, byte speed, IPlayStatusCallBack callback) {
        // Left and right both go through turn with their direction constant and the caller's
        // speed.
        turn(uid, IOTControlAPI.TURN_LEFT, speed, callback);
    }

    /**
     * turn right
     *
     * @param uid      is the uid of device
     * @param speed
     * @param callback call back
     */
    public void turnRight(String uid, byte speed, IPlayStatusCallBack callback) {
        turn(uid, IOTControlAPI.TURN_RIGHT, speed, callback);
    }

    /**
     * start rotating
     *
     * @param uid      is the uid of device
     * @param callback call back
     */
    public void startRotating(String uid, IPlayStatusCallBack callback) {
        // Starting and stopping the rotation send speed 0 with their own direction constants.
        turn(uid, IOTControlAPI.TURN_AROUND_START, (byte) 0, callback);
    }

    /**
     * stop rotating
     *
     * @param uid      is the uid of device
     * @param callback call back
     */
    public void stopRotating(String uid, IPlayStatusCallBack callback) {
        turn(uid, IOTControlAPI.TURN_AROUND_STOP, (byte) 0, callback);
    }

    /**
     * @param uid      is the uid of device
     * @param turn     {@link #turnLeft(String, byte, IPlayStatusCallBack)}
     *                 {@link #turnRight(String, byte, IPlayStatusCallBack)}
     * @param speed
     * @param callback
     */
    private void turn(String uid, byte turn, byte speed, final IPlayStatusCallBack callback) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            // The PTZ payload is built from the direction byte and the speed. Any response reports
            // true, and a send error reports false.
            camera.getCommands().sendCommand(camera.channel()
                    , IOTControlAPI.BRIRIRIO_APP_PTZ_CONTROL
                    , IOTControlAPI.BRIRIRIO_APP_PTZ_CONTROL
                    , IOContolRef.APP_PTZ_REQ.parseConent(turn, speed)
                    , new IOTControlCallback() {
                        @Override
                        public void iotError(String error) {
                            if (callback != null) {
                                callback.playResponse(false);
                            }
                        }

                        @Override
                        public int iotResponse(int resType, String staMsg, int staCode, byte[] rawData) {
                            if (callback != null) {
                                callback.playResponse(true);
                            }
                            return -1;
                        }
                    });
        } else {
            ViseLog.i("Device not found : " + uid);
            if (callback != null) {
                callback.playResponse(false);
            }
        }
    }

    /**
     * query event list.
     *
     * @param uid      is the uid of device
     * @param start    query event list start time
     * @param end      query event list end time
     * @param zone     need query time zone
     * @param callback return data call back
     */
    public void queryEventList(String uid, long start, long end, TimeZone zone, final IEventListCallBack callback) {
        // One EventListManager is created lazily and shared by all devices, so only one event
        // query can run at a time. A call made while a query runs returns without calling back.
        if (mEventReceiveTask == null) {
            mEventReceiveTask = new EventListManager();
        }
        if (mEventReceiveTask.isRunning()) {
            ViseLog.i("Event list is requesting.");
            return;
        }
        // The query is started before the camera lookup, which is why the not-found and send-error
        // paths call stop; otherwise isRunning would block every later query. startQuery receives
        // seconds (milliseconds / 1000), while the request payload is built from the millisecond
        // values.
        mEventReceiveTask.startQuery(start / 1000, end / 1000, zone, callback);
        final IPCamera camera = getCamera(uid);
        if (camera != null) {
            byte[] create_params = IOContolRef.SMsgAVIoctrlListEventReq.parseConent(start, end, zone);
            camera.getCommands().sendCommand(camera.channel()
                    , IOTControlAPI.IOTYPE_USER_IPCAM_LISTEVENT_REQ
                    , IOTControlAPI.IOTYPE_USER_IPCAM_LISTEVENT_REQ
                    , create_params
                    , new IOTControlCallback() {
                        @Override
                        public void iotError(String enr) {
                            ViseLog.i("Command senc failed");
                            mEventReceiveTask.stop();
                            callback.eventListResp(null, false, false);
                        }

                        @Override
                        public int iotResponse(int ikey, String msgType, int msgId, byte[] resp) {
                            if (callback != null) {
                                // A zero at resp[3] is taken as the end with no data: the callback
                                // gets null and the task stops. Otherwise resp[2] counts 12-byte
                                // records after an 8-byte header; for example, resp[2] = 5 copies
                                // 8 + 60 = 68 bytes into addPacket, so resp must be at least that
                                // long.
                                if (resp[3] == 0) {
                                    callback.eventListResp(null, false, false);
                                    mEventReceiveTask.stop();
                                } else {
                                    byte[] raw = new byte[8 + resp[2] * 12];
                                    System.arraycopy(resp, 0, raw, 0, raw.length);
                                    mEventReceiveTask.addPacket(raw);
                                }
                            }
                            return -1;
                        }
                    });
        } else {
            ViseLog.i("Device not found : " + uid);
            mEventReceiveTask.stop();
            callback.eventListResp(null, false, false);
        }
    }

    /**
     * register door bell message
     *
     * @param ctx weak reference the context
     * @param uid      is the uid of device
     * @return If the result is true, the device exists, otherwise, it does not exist
     */
    public boolean registerDoorBellMessage(Context ctx, String uid) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            // mWrContext is one field shared by all three register methods and all devices, so the
            // context from the last registration is used for every broadcast. It is held weakly so
            // the singleton does not keep that context alive.
            mWrContext = new WeakReference<Context>(ctx);
            // Clears command id 45133 on this camera's command object, then sends a 12-byte zero
            // payload under the same id with a callback that turns each response into a broadcast.
            camera.getCommands().clear(45133);
            byte[] glgaBytes = new byte[12];
            camera.getCommands()
                    .sendCommand(camera.channel()
                            , 45133
                            , 45133
                            , glgaBytes
                            , new IOTControlCallback() {
                                @Override
                                public void iotError(String msgType) {

                                }

                                @Override
                                public int iotResponse(int ikey, String msgType, int msgId, byte[] resp) {
                                    // Each response sends a broadcast without extras, limited by
                                    // setPackage to the context's own app. If the context has
                                    // already been collected, the event is only logged.
                                    if (mWrContext != null && mWrContext.get() != null) {
                                        Context cxt = mWrContext.get();
                                        Intent intent = new Intent();
                                        intent.setAction(ACTION_FILTER_DOORBELL_MESSAGE);
                                        intent.setPackage(cxt.getPackageName());
                                        cxt.sendBroadcast(intent);
                                    } else {
                                        ViseLog.e("Context is null to send doorbell message");
                                    }
                                    return -1;
                                }
                            }
                    );
            return true;
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
        return false;
    }

    /**
     * register tempureture message
     *
     * @param ctx weak reference the context
     * @param uid      is the uid of device
     * @return If the result is true, the device exists, otherwise, it does not exist
     */
    public boolean registerTempMessage(Context ctx, String uid) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            mWrContext = new WeakReference<Context>(ctx);
            // Registration follows the doorbell pattern, with the temperature push id in place of
            // 45133.
            camera.getCommands().clear(IOTControlAPI.APP_TEMPERATURE_PUSH);
            byte[] glgaBytes = new byte[12];
            camera.getCommands()
                    .sendCommand(camera.channel()
                            , IOTControlAPI.APP_TEMPERATURE_PUSH
                            , IOTControlAPI.APP_TEMPERATURE_PUSH
                            , glgaBytes
                            , new IOTControlCallback() {
                                @Override
                                public void iotError(String msgType) {

                                }

                                @Override
                                public int iotResponse(int ikey, String msgType, int msgId, byte[] resp) {
                                    // Temperature push layout: bytes 0–15 hold the device id,
                                    // 16–21 the device type, and 22–23 a big-endian unsigned value
                                    // in hundredths. For example, bytes 0x0E, 0x4E give 14 × 256 +
                                    // 78 = 3662, which is 36.62; the reachable range is 0 to
                                    // 655.35.
                                    if (mWrContext != null && mWrContext.get() != null) {
                                        byte[] devIdArr = new byte[16];// 摄像机id
                                        System.arraycopy(resp, 0, devIdArr, 0, devIdArr.length);
                                        String devId = "";
                                        try {
                                            devId = IOContolRef.getStringValue(devIdArr);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        byte[] devTypeArr = new byte[6];// 设备类型
                                        System.arraycopy(resp, 16, devTypeArr, 0, devTypeArr.length);
                                        String devType = "";
                                        try {
                                            devType = IOContolRef.getStringValue(devTypeArr);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        byte[] tempArr = new byte[2];// 体温
                                        System.arraycopy(resp, 22, tempArr, 0, tempArr.length);
                                        int temp = unsignBufferToInt(tempArr);
                                        float tmpTemp = temp / 100f;
                                        // getFloatValues rounds the quotient to at most two
                                        // decimals before it is stored in the model.
                                        float tmpTemperature = getFloatValues(tmpTemp, "##.##"); // 体温

                                        TempModel model = new TempModel();
                                        model.setDeviceid(devId);
                                        model.setDeviceType(devType);
                                        model.setTemperature(tmpTemperature);

                                        Context cxt = mWrContext.get();
                                        Intent intent = new Intent();
                                        // The decoded TempModel travels as an extra under
                                        // VALUE_TEMP_MASSAGE in a broadcast limited to the
                                        // context's package.
                                        intent.putExtra(VALUE_TEMP_MASSAGE, model);
                                        intent.setAction(ACTION_FILTER_TEMP_MESSAGE);
                                        intent.setPackage(cxt.getPackageName());
                                        cxt.sendBroadcast(intent);
                                    } else {
                                        ViseLog.e("Context is null to send temp message");
                                    }
                                    return -1;
                                }
                            }
                    );
            return true;
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
        return false;
    }


    /**
     * register temperature and humidity message
     *
     * @param ctx weak reference the context
     * @param uid      is the uid of device
     */
    public boolean registerHumitureMessage(Context ctx, String uid) {
        IPCamera camera = getCamera(uid);
        if (camera != null) {
            mWrContext = new WeakReference<Context>(ctx);
            // Registration follows the same clear-then-send pattern, with the humiture push id.
            camera.getCommands().clear(IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH);
            byte[] glgaBytes = new byte[12];
            camera.getCommands()
                    .sendCommand(camera.channel()
                            , IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH
                            , IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH
                            , glgaBytes
                            , new IOTControlCallback() {
                                @Override
                                public void iotError(String msgType) {

                                }

                                @Override
                                public int iotResponse(int ikey, String msgType, int msgId, byte[] resp) {
                                    // Humiture push layout: id and type as in the temperature
                                    // push, bytes 22–23 temperature in tenths, 24–25 humidity in
                                    // tenths, and byte 26 a raw value; resp needs at least 27
                                    // bytes. For example, 0x00, 0xFA gives 250, which is 25.0, and
                                    // 0x02, 0x58 gives 600, which is 60.0.
                                    if (mWrContext != null && mWrContext.get() != null) {
                                        byte[] devIdArr = new byte[16];// 摄像机id
                                        System.arraycopy(resp, 0, devIdArr, 0, devIdArr.length);
                                        String devId = "";
                                        try {
                                            devId = IOContolRef.getStringValue(devIdArr);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        byte[] devTypeArr = new byte[6];// 设备类型
                                        System.arraycopy(resp, 16, devTypeArr, 0, devTypeArr.length);
                                        String devType = "";
                                        try {
                                            devType = IOContolRef.getStringValue(devTypeArr);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }

                                        byte[] tempArr = new byte[2];// 温度
                                        System.arraycopy(resp, 22, tempArr, 0, tempArr.length);
                                        int temp = unsignBufferToInt(tempArr);
                                        float tmpTemp = temp / 10f;
                                        float tmpTemperature = getFloatValues(tmpTemp, "###.#"); // 室内温度

                                        byte[] humidityArr = new byte[2];// 湿度
                                        System.arraycopy(resp, 24, humidityArr, 0, humidityArr.length);
                                        int humidity = unsignBufferToInt(humidityArr);
                                        float tmpHumidity = humidity / 10.0f;
                                        float humiResultP = getFloatValues(tmpHumidity, "###.#"); // 室内湿度

                                        // Byte 26 is stored as the signed Java byte it is, with no
                                        // scaling.
                                        byte tmpVooc = resp[26];

                                        HumitureModel model = new HumitureModel();
                                        model.setDeviceid(devId);
                                        model.setDeviceType(devType);
                                        model.setTemperature(tmpTemperature);
                                        model.setHumidity(humiResultP);
                                        model.setVoc(tmpVooc);

                                        Context cxt = mWrContext.get();
                                        Intent intent = new Intent();
                                        intent.putExtra(VALUE_HUMITURE_MASSAGE, model);
                                        intent.setAction(ACTION_FILTER_HUMITURE_MESSAGE);
                                        intent.setPackage(cxt.getPackageName());
                                        cxt.sendBroadcast(intent);
                                    } else {
                                        ViseLog.e("Context is null to send temp message");
                                    }
                                    return -1;
                                }
                            }
                    );
            return true;
        } else {
            ViseLog.i("Device not found ：" + uid);
        }
        return false;
    }

    /**
     * Rounds by formatting with the pattern and parsing the text back. Locale.US fixes '.' as the
     * decimal separator so Float.parseFloat can read it, and any exception yields 0. For example,
     * 36.617 with "##.##" formats as "36.62" and returns 36.62.
     */
    private float getFloatValues(float a, String value) {
        float result = 0f;
        try {
            DecimalFormat df = new DecimalFormat(value, DecimalFormatSymbols.getInstance(Locale.US));
            String bs = df.format(a);
            result = Float.parseFloat(bs);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads the first two bytes as a big-endian unsigned 16-bit value; the & 0xFF masks undo sign
     * extension, so {0xFF, 0xFF} gives 255 × 256 + 255 = 65535 rather than a negative number.
     */
    private int unsignBufferToInt(byte[] b) {
        int shortVal = (b[0] & 0xFF) * 256 + (b[1] & 0xFF);
        return shortVal;
    }
}
