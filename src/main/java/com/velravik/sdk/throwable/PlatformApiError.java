package com.velravik.sdk.throwable;

/** A platform answer whose code is not 0: the code and the platform's description of it. */
public class PlatformApiError extends Throwable {
    private final int platformErrorCode;
    private final String errorDescription;

    public PlatformApiError(int platformErrorCode, String errorDescription) {
        super(platformErrorCode + ": " + errorDescription);
        this.platformErrorCode = platformErrorCode;
        this.errorDescription = errorDescription;
    }

    public int getPlatformErrorCode() {
        return platformErrorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
