package com.brinovio.lib;

/**
 * Defines backend API endpoint paths used by the SDK.
 * <p>
 * This class keeps URL paths and request “tags” in one place.
 * Tags indicate the operation type when processing server callbacks.
 */
class ApiEndpoints {

    // ============================================================
    // BASE URL OF THE REMOTE API SERVER
    // ============================================================

    /**
     * Base server URL; the endpoint paths below are appended to it.
     */
    static final String BASE_URL = "https://license.acme.example:7080";

    // ============================================================
    // SDK REQUEST TAGS
    // ============================================================

    static final String AUTH_PERMISSION_TAG = "AuthiPermission";

    /**
     * Template and adaptor paths and their request tags, plus the
     * calibration-related request tags.
     */
    static final String QUERY_TEMPLATE_PATH = "/AccessCenter/sdk/queryTemplate/";
    static final String ADAPTOR_PATH = "/AccessCenter/sdk/adaptor/";
    static final String AUTH_ADAPTION_TAG = "AuthAdaption";
    static final String AUTH_TEMPLATE_TAG = "AuthTemplate";
    static final String AUTH_AUTO_CALIBRATE_TAG = "AuthAutoCalibrate";
    static final String AUTO_CALIBRATE_UPLOAD_TYPE_TAG = "AutoCalibrateUploadType";


    // ============================================================
    // REST API ENDPOINT PATHS (appended to BASE_URL)
    // ============================================================

    static final String LICENSE_VERIFY_PATH = "/AccessCenter/sdk/licenseVerify";

    /**
     * Endpoint for sending calibration actions to the backend.
     */
    static final String ACTION_PATH = "/AccessCenter/sdk/action";
    static final String ACTION_URI_PATH = "/AccessCenter/sdk/action";

    /**
     * Endpoint for checking calibration permissions.
     */
    static final String QUERY_PERMISSION_PATH = "/AccessCenter/sdk/queryPermission";

}
