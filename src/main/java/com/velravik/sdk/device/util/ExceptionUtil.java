package com.velravik.sdk.device.util;

import androidx.annotation.f0;
import androidx.annotation.g0;

public class ExceptionUtil {
    public static DeviceSdkNullPointerException getNullException(@f0 Class clazz, @g0 String method) {
        return new DeviceSdkNullPointerException("null pointer in " + clazz.getName() + " in calling method " + method);
    }
}
