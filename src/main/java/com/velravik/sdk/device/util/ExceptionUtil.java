/*
 * Builds the SDK's null-pointer exception with a message naming the class and the calling method,
 * which may be null.
 */
package com.velravik.sdk.device.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExceptionUtil {
    public static DeviceSdkNullPointerException getNullException(@NonNull Class clazz, @Nullable String method) {
        return new DeviceSdkNullPointerException("null pointer in " + clazz.getName() + " in calling method " + method);
    }
}
