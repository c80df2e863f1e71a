/*
 * Reads a JSON configuration asset once, parses it with Gson into a DanaConfigEntity, and serves
 * endpoint addresses and identifiers from it. The class is a lazily created singleton. Every
 * getter first calls init while isParsed is false, so the first call with a Context loads the
 * asset and later calls reuse the cached entity. Unreadable, empty or malformed content surfaces
 * as DanaConfigVerifyError.
 */
package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConfigParseHelper {

    private static final String CONFIG_FILE_NAME = "conf/client_id_type.conf";
    private static ConfigParseHelper mInstance;
    private DanaConfigEntity mEntity;

    private boolean isParsed = false;

    public static ConfigParseHelper getInstance() {
        if (mInstance == null) {
            synchronized (ConfigParseHelper.class) {
                if (mInstance == null) {
                    mInstance = new ConfigParseHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * readLine strips line terminators and lines are appended with no separator. For example, the
     * lines {"a": and "b"} become {"a":"b"}. An IOException yields null, which init treats the
     * same as empty content.
     */
    private String parseDanaConfig(Context context, String assetConfigFileName) {
        AssetManager am = context.getAssets();
        StringBuilder configStringBuilder = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(assetConfigFileName)))) {
            String read;
            while ((read = br.readLine()) != null) {
                configStringBuilder.append(read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return configStringBuilder.toString();
    }

    /**
     * The parsed flag is set only after fromJson returns. A syntax error therefore leaves isParsed
     * false, and the next getter retries the whole load.
     */
    private void parseFormat(String content) throws DanaConfigVerifyError {
        Gson gson = new Gson();
        try {
            mEntity = gson.fromJson(content, DanaConfigEntity.class);
            setParsed(true);
        } catch (JsonSyntaxException jse) {
            throw new DanaConfigVerifyError("Config format error");
        }
    }

    /**
     * Returns at once when already parsed, so repeated calls do not reread the asset.
     */
    public void init(Context context) throws DanaConfigVerifyError {
        if (isParsed()) {
            return;
        }

        String danaConfigContent = parseDanaConfig(context, CONFIG_FILE_NAME);
        if (TextUtils.isEmpty(danaConfigContent)) {
            throw new DanaConfigVerifyError("VelravikConfigFile content is null");
        }
        parseFormat(danaConfigContent);
    }

    public String getAppApiAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_api();
    }

    public String getAppBlobAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_blob();
    }

    public String getFaceRecAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_face_api();
    }

    public String getAppPolicyAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_policy();
    }

    public String getMainDnsAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_http_dns();
    }

    /**
     * Only the exact string "zh" selects the simplified-Chinese IP. "zh-CN", null and every other
     * value get the default IP.
     */
    public String getMainDnsAddrIp(Context context, String lang) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        if ("zh".equals(lang)) {
            return mEntity.getApp_http_dns_ip_zh_Hans_CN();
        }
        return mEntity.getApp_http_dns_ip();
    }

    /**
     * Returns the same client_id field as getClientId.
     */
    public String getCliendId(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getClient_id();
    }

    public String getClientId(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getClient_id();
    }

    public String getCoreCode(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getCmp_code();
    }

    public boolean isParsed() {
        return isParsed;
    }

    /**
     * Setting false makes the next init or getter reread and reparse the asset.
     */
    public void setParsed(boolean parsed) {
        isParsed = parsed;
    }
}
