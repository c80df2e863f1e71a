package com.velravik.video.setting.time.devicezone.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import rx.Observable;

/** The time zones the phone knows, as "GMT+08:00 Asia/Shanghai", ordered by offset. */
public class DeviceTimeZoneModelImpl implements DeviceTimeZoneModel {

    @Override
    public Observable<List<String>> getTimeZones(Context context) {
        return Observable.fromCallable(() -> {
            TreeMap<String, String> zones = new TreeMap<>();
            for (String id : TimeZone.getAvailableIDs()) {
                if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/")) {
                    continue;
                }
                int offset = TimeZone.getTimeZone(id).getRawOffset() / 60000;
                String gmt = String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                        Math.abs(offset) / 60, Math.abs(offset) % 60);
                // Keys sort by offset first (shifted to be positive), then by id.
                zones.put(String.format(Locale.US, "%05d %s", offset + 24 * 60, id), gmt + " " + id);
            }
            return new ArrayList<>(zones.values());
        });
    }
}
