/*
 * Calls the frontend authorization API through a stateless singleton. Two methods fetch authorized
 * devices with a bearer token. The other two sign their requests with the app id and secret from
 * the manifest meta-data. Every URL comes from ServerConfig.getFrontendUrl with the current
 * debugMode, so server selection must be set before these calls.
 */
package com.briririo.cameramodule.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.briririo.cameramodule.crypto.Signer;
import com.briririo.cameramodule.util.FileUtil;
import com.briririo.cameramodule.util.HttpConnectionUtil;
import com.briririo.util.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码授权
 */
public class QrcodeAuthorization {

    private QrcodeAuthorization() {

    }

    public static QrcodeAuthorization getInstance() {

        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {

        private static final QrcodeAuthorization INSTANCE = new QrcodeAuthorization();
    }

    /**
     * 获取二维码授权设备信息
     */
    public String getAuthorizationDeviceInfo(String userAuthorization, String deviceId) {
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Authorization", "Bearer " + userAuthorization);
        String result = HttpConnectionUtil.getHttp().getRequset((ServerConfig.getFrontendUrl(ServerConfig.debugMode)
                + "/api/authUser/deviceInfo/" + deviceId), headerParam);
        return result;
    }

    /**
     * 获取二维码授权设备列表
     */
    public String getAuthorizationDeviceList(String userAuthorization) {
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Authorization", "Bearer " + userAuthorization);
        String result = HttpConnectionUtil.getHttp().getRequset((ServerConfig.getFrontendUrl(ServerConfig.debugMode)
                + "/api/authUser/deviceLst"), headerParam);
        return result;
    }

    /**
     * 第三方请求二维码授权
     */
    public String requestQrcodeAuthorization(Context context) {
        // Both values stay null if the package lookup fails or the manifest has no meta-data; the
        // request is still built and sent with them null.
        String appId = null;
        String appSecret = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                appId = appInfo.metaData.getString("com.briririo.appid");
                appSecret = appInfo.metaData.getString("com.briririo.appsecret");
            }
        } catch (PackageManager.NameNotFoundException e) {
            ViseLog.e(e.getMessage());
        }
        // Seconds since the epoch, cut to int, sent as a decimal string.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        String appPackeg = FileUtil.getPackageName(context);
        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("timestamp", timestamp + "");
        requestParam.put("appPackage", appPackeg);
        requestParam.put("appId", appId);

        Map<String, String> bodyInfo = new HashMap<>();
        bodyInfo.put("manufacturer", FileUtil.getManuFacturer());
        bodyInfo.put("mOSVersion", FileUtil.getRelease());
        bodyInfo.put("mIdentifer", FileUtil.getFringerprint(context));
        bodyInfo.put("appVersion", FileUtil.getVersionName(context));

        // The signature covers the request parameters and the device fields together, but the sign
        // value is added only to the request parameters. The device fields travel in the separate
        // body map.
        Map<String, String> mapSign = new HashMap<>();
        mapSign.putAll(requestParam);
        mapSign.putAll(bodyInfo);
        // Signer.signParams gets the parameters, the "utf-8" charset and the app secret.
        String sign = Signer.signParams(mapSign, "utf-8", appSecret);
        requestParam.put("sign", sign);
        String result = HttpConnectionUtil.getHttp()
                .postRequset((ServerConfig.getFrontendUrl(ServerConfig.debugMode) + "/api/qrcode/genQRCode/A001"), requestParam, bodyInfo);
        return result;
    }

    /**
     * 第三方扫码结果比对
     */
    public String scanQrcodeAuthorResult(Context context, String qrCodeText) {
        String appId = null;
        String appSecret = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                appId = appInfo.metaData.getString("com.briririo.appid");
                appSecret = appInfo.metaData.getString("com.briririo.appsecret");
            }
        } catch (PackageManager.NameNotFoundException e) {
            ViseLog.e(e.getMessage());
        }
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        String appPackage = FileUtil.getPackageName(context);
        Map<String, String> requsetParam = new HashMap<>();
        requsetParam.put("timestamp", timestamp + "");
        requsetParam.put("appPackage", appPackage);
        requsetParam.put("appId", appId);
        // qrCodeText is put in only so the signature covers it. Once the sign is added it is
        // removed, and it is sent in the separate body map instead.
        requsetParam.put("qrCodeText", qrCodeText);
        String sign = Signer.signParams(requsetParam, "utf-8", appSecret);
        requsetParam.put("sign", sign);
        requsetParam.remove("qrCodeText");
        Map<String, String> param = new HashMap<>();
        param.put("qrCodeText", qrCodeText);
        String result = HttpConnectionUtil.getHttp()
                .postRequset((ServerConfig.getFrontendUrl(ServerConfig.debugMode) + "/api/qrcode/scanResult"), requsetParam, param);
        return result;
    }
}
