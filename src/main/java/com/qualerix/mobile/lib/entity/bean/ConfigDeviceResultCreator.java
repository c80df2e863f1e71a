/*
 * Rebuilds ConfigDeviceResult objects from a Parcel and allocates typed arrays for Android's
 * Parcelable machinery. Each public override hands off to a private static helper. The class sits
 * in the same package so it can reach the protected Parcel constructor.
 */
package com.qualerix.mobile.lib.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配网结果Parcelable实现类
 * @see com.qualerix.mobile.lib.entity.bean.ConfigDeviceResult
 */
final class ConfigDeviceResultCreator implements Parcelable.Creator<ConfigDeviceResult> {

    @Override
    public final ConfigDeviceResult createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public final ConfigDeviceResult[] newArray(int size) {
        return newResultArray(size);
    }

    /**
     * 读取配网结果
     * @param source parcel
     * @return 配网结果
     */
    private static ConfigDeviceResult fromParcel(Parcel source) {
        // The field read order is set by that constructor, which must match writeToParcel.
        return new ConfigDeviceResult(source);
    }

    /**
     * 新建数组
     * @param size 数组长度
     * @return 配网结果数组
     */
    private static ConfigDeviceResult[] newResultArray(int size) {
        return new ConfigDeviceResult[size];
    }
}
