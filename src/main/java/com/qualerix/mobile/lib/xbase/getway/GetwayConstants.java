/*
 * Keeps the gateway base URL and the full endpoint URLs built from it. Each Api constant is the
 * base URL plus a path, fixed when the class loads, so changing GETWAY_URL moves every endpoint
 * and the host that GetwayRequestAdapter claims.
 */
package com.qualerix.mobile.lib.xbase.getway;

/**
 * The gateway service and its APIs.
 */
public final class GetwayConstants {

    public static final String GETWAY_URL = "https://gateway.vendor.example";

    private GetwayConstants() {
    }

    public static final class Api {
        public static final String GET_DEFAULT_SKILL_BY_DOMAINID = GETWAY_URL + "/skill/getDefaultSkillByDomainId";
        public static final String SET_DEFAULT_SKILL = GETWAY_URL + "/skill/setDefaultSkill";
        public static final String GET_SUPPORT_DEVICETYPE = GETWAY_URL + "/skill/getSupportDeviceType";
        public static final String MEDIA_PLAYINFO = GETWAY_URL + "/media/playInfo";

        private Api() {
        }
    }
}
