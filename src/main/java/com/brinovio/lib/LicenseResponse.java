/*
 * Holds the license server's reply, which CalibrationManager's permission check builds with
 * JsonParser from the response text; a status of 0 starts calibration, and a nonzero status
 * reports a failed start instead. The other fields are plain stored values with getters and
 * setters that nothing shown reads.
 */
package com.brinovio.lib;

/**
 * Represents the response returned by the license service.
 * <p>
 * A status of 0 grants the queried permission.
 */
class LicenseResponse {

    /**
     * Boxed Integer rather than int, so it can hold null; CalibrationManager compares it with 0,
     * and that comparison alone decides whether calibration may begin.
     */
    private Integer status;

    private Integer calibrateType;

    private String license;

    private String token;

    private String message;

    private Integer permission;

    // ===========================================================
    // Getters & Setters
    // ===========================================================

    public Integer getStatus() {
        return status;
    }

    public void setCalibrateType(Integer calibrateType) {
        this.calibrateType = calibrateType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public Integer getCalibrateType() {
        return calibrateType;
    }

    public Integer getPermission() {
        return permission;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicense() {
        return license;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }
}
