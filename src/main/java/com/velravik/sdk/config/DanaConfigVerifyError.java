/*
 * Checked error (it extends Throwable directly) that ConfigParseHelper throws when its config
 * asset is empty, unreadable or malformed.
 */
package com.velravik.sdk.config;

public class DanaConfigVerifyError extends Throwable {
    public DanaConfigVerifyError(String message) {
        super(message);
        String msg = "VelravikConfigVerifyError:" + message;
    }
}
