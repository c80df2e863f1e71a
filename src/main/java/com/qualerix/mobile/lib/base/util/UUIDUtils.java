/*
 * Makes a new random UUID as its 36-character text form.
 */
package com.qualerix.mobile.lib.base.util;

import java.util.UUID;

public final class UUIDUtils {

    private UUIDUtils() {
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}
