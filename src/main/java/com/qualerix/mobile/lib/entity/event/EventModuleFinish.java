/*
 * Names a module by tag together with the Activity classes to keep open when that module is
 * closed. A receiver reads the tag and the ignore list.
 */
package com.qualerix.mobile.lib.entity.event;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventModuleFinish {
    // 待关闭的module标识
    private String moduleTag;
    // 忽略关闭的页面
    private Class<? extends android.app.Activity>[] ignoreActivities;

    public EventModuleFinish(@NonNull String moduleTag) {
        this.moduleTag = moduleTag;
    }

    /**
     * A call with only a tag resolves to the one-argument constructor and leaves ignoreActivities
     * null. An explicit null array also leaves it null.
     */
    public EventModuleFinish(@NonNull String moduleTag, Class<? extends android.app.Activity>... ignoreActivities) {
        this.moduleTag = moduleTag;
        this.ignoreActivities = ignoreActivities;
    }

    /**
     * Null gives a new empty ArrayList. Otherwise this returns a fixed-size view backed by the
     * stored array.
     */
    public List<Class<? extends android.app.Activity>> getIgnoreActivityList() {
        if (ignoreActivities == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(ignoreActivities);
    }

    public String getModuleTag() {
        return moduleTag;
    }

    public void setIgnoreActivities(Class<android.app.Activity>[] ignoreActivities) {
        this.ignoreActivities = ignoreActivities;
    }

    public void setModuleTag(String moduleTag) {
        this.moduleTag = moduleTag;
    }
}
