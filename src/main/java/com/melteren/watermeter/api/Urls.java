package com.melteren.watermeter.api;

/**
 * Server addresses of the purchase screen under the names it uses; the values are UrlConfig's,
 * read when this class is first used (so after any UrlConfig.replaceBaseUrl made before then).
 */
public class Urls {

    private Urls() {
    }

    public static String getUserMoneyInfoUrl = UrlConfig.getUserMoneyInfoUrl;
    public static String queryWaterPayInfoUrl = UrlConfig.queryWaterPayInfoUrl;
    public static String queryWaterPaySuccessUrl = UrlConfig.queryWaterPaySuccessUrl;
}
