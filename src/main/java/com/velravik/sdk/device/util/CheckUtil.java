/*
 * Offers one null test that returns true only when the given object is null.
 */
package com.velravik.sdk.device.util;

public class CheckUtil {
    public static boolean checkNull(Object object) {
        return object == null;
    }
}
