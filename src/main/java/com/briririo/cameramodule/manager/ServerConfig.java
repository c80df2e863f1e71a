/*
 * Picks the server base and frontend addresses from static flags. An override taken from the
 * briririo.baseUrl system property at class load, or from setCustomBaseUrl, replaces the whole
 * built-in address, path included.
 */
package com.briririo.cameramodule.manager;

import android.text.TextUtils;

public class ServerConfig {

    private static String customBaseUrl = System.getProperty("briririo.baseUrl");//自定义域名 (a run or test may point it at a stand-in)
    private static boolean testServer;//测试服务器
    /**
     * Callers such as QrcodeAuthorization pass this to getFrontendUrl to choose the alternate
     * default.
     */
    public static boolean debugMode = false;//选择备用前端地址

    public static String getBaseUrl() {
        // Test mode and normal mode each have their own default, and a non-empty override wins
        // over either one.
        if (testServer) {
            return !TextUtils.isEmpty(customBaseUrl) ? customBaseUrl :
                    "https://203.0.113.10/smart-router";
        } else {
            return !TextUtils.isEmpty(customBaseUrl) ? customBaseUrl :
                    "https://www.smart-cloud.example/smart-router";
        }
    }

    public static void setCustomBaseUrl(String customBaseUrl) {
        ServerConfig.customBaseUrl = customBaseUrl;
    }

    public static void setTestServer(boolean testServer) {
        ServerConfig.testServer = testServer;
    }

    public static String getFrontendUrl(boolean debug) {
        // In test mode the override is ignored, and the fixed test address is always returned.
        if (testServer) {
            return "https://203.0.113.10/smart-frontend";
        } else {
            if (debug) {
                return TextUtils.isEmpty(customBaseUrl) ?
                        "https://home.living-cloud.example/smart-frontend" : customBaseUrl;
            } else {
                return TextUtils.isEmpty(customBaseUrl) ?
                        "https://www.smart-cloud.example/smart-frontend" : customBaseUrl;
            }
        }
    }
}
