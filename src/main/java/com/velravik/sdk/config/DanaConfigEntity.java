/*
 * Carries nine string settings, the client id, cmp_code and the app_ endpoint and DNS values, each
 * exposed through a getter that repeats the field's name.
 */
package com.velravik.sdk.config;

/** The app's SDK configuration as conf/client_id_type.conf holds it. */
public class DanaConfigEntity {
    /**
     * There are no setters and no constructor, so the fields get values only when something fills
     * them directly. Until then each getter returns null.
     */
    private String client_id;
    private String cmp_code;
    private String app_api;
    private String app_blob;
    private String app_policy;
    private String app_face_api;
    private String app_http_dns;
    private String app_http_dns_ip;
    private String app_http_dns_ip_zh_Hans_CN;

    public String getClient_id() {
        return client_id;
    }

    public String getCmp_code() {
        return cmp_code;
    }

    public String getApp_api() {
        return app_api;
    }

    public String getApp_blob() {
        return app_blob;
    }

    public String getApp_policy() {
        return app_policy;
    }

    public String getApp_face_api() {
        return app_face_api;
    }

    public String getApp_http_dns() {
        return app_http_dns;
    }

    public String getApp_http_dns_ip() {
        return app_http_dns_ip;
    }

    public String getApp_http_dns_ip_zh_Hans_CN() {
        return app_http_dns_ip_zh_Hans_CN;
    }
}
