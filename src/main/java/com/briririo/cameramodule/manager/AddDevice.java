/*
 * Registers a device read from a QR code with a remote service, and builds QR payloads for new
 * devices. doAddRequest takes the device UUID from the QR JSON and picks the app credentials, with
 * manifest meta-data taking priority over values set through the setters. It then signs a
 * parameter map, posts it, and passes the reply to parseDeviceInfo. parseDeviceInfo decrypts the
 * returned data with a key built by getHalfKey plus the request timestamp. The two credential
 * fields are shared state, so the setters must run before doAddRequest unless the manifest
 * supplies both values. generatelQrCode stands alone and writes the "t" field that doAddRequest
 * later reads.
 */
package com.briririo.cameramodule.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.briririo.cameramodule.crypto.AesUtil;
import com.briririo.cameramodule.crypto.Signer;
import com.briririo.cameramodule.util.FileUtil;
import com.briririo.cameramodule.util.HttpConnectionUtil;
import com.briririo.cameramodule.util.RandomString;
import com.briririo.util.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDevice {

    /**
     * app ID
     */
    private String mAppId;

    /**
     * app 密钥
     */
    private String mAppScrect;

    /**
     * 通过设备Sn获取六位半key，不足六位时补0
     *
     * @param deviceSn
     * @return
     */
    private String getHalfKey(String deviceSn) {
        String str = null;
        // Always yields exactly six characters: the last six of a longer SN, or the SN padded on
        // the right with '0'. For example, "AB12345678" gives "345678" and "AB12" gives "AB1200";
        // a null SN throws NullPointerException.
        if (deviceSn.length() > 6) {
            str = deviceSn.substring(deviceSn.length() - 6, deviceSn.length());
        } else {
            if (deviceSn.length() == 6) {
                str = deviceSn;
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(deviceSn);
                for (int i = 0; i < (6 - deviceSn.length()); i++) {
                    stringBuffer.append("0");
                }
                str = stringBuffer.toString();
            }
        }
        return str;
    }

    /**
     * 解析服务器返回的设备信息，解密成功时返回设备ID
     *
     * @param deviceId 设备唯一uuid
     * @param text 服务器返回内容
     * @param timestamp 请求时的时间戳(需要和外层保持一样)
     * @param appScrect app 密钥
     * @return
     */
    private String parseDeviceInfo(String deviceId, String text, int timestamp, String appScrect) {
        try {
            JSONObject object = new JSONObject(text);
            if (object.has("data")) {
                String deviceInfo = object.getString("data");
                // code and msg are read only when "data" is present; a reply without "data" falls
                // through to null, and a missing code or msg throws JSONException, which also ends
                // in null.
                int code = object.getInt("code");
                String msg = object.getString("msg");
                if (code == 0) {//请求成功
                    // The AES key is the six-character half key followed by the decimal timestamp,
                    // so it needs the same timestamp that was sent in the request. For example, an
                    // ID ending "345678" with timestamp 42 gives the key "34567842".
                    String key = getHalfKey(deviceId);
                    // The IV is the first 16 characters of the secret once dashes are removed; a
                    // secret with fewer than 16 such characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    String iv = appScrect.replace("-", "");
                    iv = iv.substring(0, 16);

                    // 远程服务器返回加密信息后，需要调用解密算法，获得解密后的内容
                    // 内容应为以‘|’分割的至少两个字符串
                    deviceInfo = AesUtil.decrypt(deviceInfo, key + timestamp, iv, true);
                    if (TextUtils.isEmpty(deviceInfo)) {
                        ViseLog.e("Decryption failure");
                        return null;
                    }
                    String[] infos = deviceInfo.split("\\|");
                    if (infos.length < 2) {
                        ViseLog.e("Decryption failure");
                        return null;
                    }
                    // The decrypted text is checked only for having at least two fields; the value
                    // returned is the caller's deviceId, not anything taken from the reply.
                    return deviceId;
                } else {
                    ViseLog.e(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加设备请求
     *
     * @param context
     * @param qrString
     * @return
     */
    public String doAddRequest(Context context, String qrString) {
        // Null or empty QR text returns null before any JSON parsing.
        if (TextUtils.isEmpty(qrString)) {
            ViseLog.e("qr string can not be empty");
            return null;
        }
        String deviceId;
        try {
            JSONObject jsonObj = new JSONObject(qrString);
            // The QR JSON must contain "t"; generatelQrCode puts a random 16-character string
            // there, and that value becomes both thirdDeviceId and the source of the decryption
            // key.
            deviceId = jsonObj.getString("t"); //设备或网关的UUID
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // 优先使用清单 meta-data 中配置的 appId 和 appSecret
        String appId = null;
        String appSecret = null;
        try {
            // If the package lookup fails or there is no meta-data, appId and appSecret stay null,
            // so the values supplied through the setters remain in effect.
            ApplicationInfo applicationInfo = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                appId = applicationInfo.metaData.getString("com.briririo.appid");
                appSecret = applicationInfo.metaData.getString("com.briririo.appsecret");
            }
        } catch (PackageManager.NameNotFoundException e) {
            ViseLog.i(e.toString());
        }
        // Only non-empty manifest values overwrite the fields, so each credential is taken on its
        // own from whichever source has it.
        if (!TextUtils.isEmpty(appId)) {
            mAppId = appId;
        }
        if (!TextUtils.isEmpty(appSecret)) {
            mAppScrect = appSecret;
        }
        if (!TextUtils.isEmpty(mAppScrect) && !TextUtils.isEmpty(mAppId)) {
            // The flag passed to ServerConfig is true unless the secret starts with lowercase 'c'.
            String url = ServerConfig.getFrontendUrl(!mAppScrect.startsWith("c")) + "/api/partnerApp/info";

            Map<String, String> params = new HashMap<>();
            // Seconds since the epoch, cast to int; the same value goes to parseDeviceInfo because
            // it is part of the decryption key.
            int timestamp = (int) (System.currentTimeMillis() / 1000);

            params.put("thirdDeviceId", deviceId);
            params.put("timestamp", timestamp + "");
            params.put("appPackage", FileUtil.getPackageName(context));
            params.put("appId", mAppId);

            // The signature covers the four parameters put so far; "sign" is added only
            // afterwards, so it is not itself in the signed set.
            String result = Signer.signParams(params, "utf-8", mAppScrect);
            params.put("sign", result);
            ViseLog.i("Sign:" +result);
            String text = HttpConnectionUtil.getHttp().postRequset(url, null, params);
            // An empty or null reply is logged and the method returns null.
            if (TextUtils.isEmpty(text)) {
                ViseLog.i("Network Api error, can not get device info");
            } else {
                return parseDeviceInfo(deviceId, text, timestamp, mAppScrect);
            }
        } else {
            ViseLog.e("mAppId or mAppScrect is empty.");
        }
        return null;
    }

    /**
     * 生成设备二维码
     *
     * @param deviceSn  设备ID
     * @param productId 产品ID
     * @return
     */
    public String generatelQrCode(String deviceSn, String productId) {
        // A null or empty SN or product ID yields null and no QR text.
        if (deviceSn == null || deviceSn.equals("") || productId == null || productId.equals("")) {
            return null;
        }
        // The "t" value is a fresh random string, not the SN. The SN travels separately under "s"
        // and the product ID under "p".
        String t = RandomString.generateString(16);
        Map<String, String> map = new HashMap<>();
        map.put("p", productId);
        map.put("s", deviceSn);
        map.put("t", t);
        JSONObject json = new JSONObject(map);
        return json.toString();
    }

    /**
     * 获取ID
     *
     * @return
     */
    public String getmAppId() {
        return mAppId;
    }

    /**
     * 获取密钥
     *
     * @return
     */
    public String getmAppScrect() {
        return mAppScrect;
    }

    /**
     * 设置ID
     *
     * @param mAppId
     */
    public void setmAppId(String mAppId) {
        // Takes effect only when the manifest has no non-empty app ID.
        this.mAppId = mAppId;
    }

    /**
     * 设置密钥
     *
     * @param mAppScrect
     */
    public void setmAppScrect(String mAppScrect) {
        // Takes effect only when the manifest has no non-empty app secret.
        this.mAppScrect = mAppScrect;
    }
}
