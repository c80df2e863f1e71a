/*
 * Wraps an array of Activity classes and exposes it either as the raw array or as a List. The
 * constructor and setter keep the caller's array by reference.
 */
package com.qualerix.mobile.lib.entity.event;

import android.app.Activity;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventActivityFinish extends BaseBean {
    private Class<? extends android.app.Activity>[] finishActivities;

    public EventActivityFinish(Class<? extends Activity>[] finishActivities) {
        this.finishActivities = finishActivities;
    }

    public Class<? extends Activity>[] getFinishActivities() {
        return finishActivities;
    }

    /**
     * When no array is set, this returns a new empty ArrayList. Otherwise it returns an
     * Arrays.asList view backed by the stored array, so add or remove throws and set writes
     * through to the array.
     */
    public List<Class<? extends Activity>> getFinishActivityList() {
        if (finishActivities == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(finishActivities);
    }

    public void setFinishActivities(Class<? extends Activity>[] finishActivities) {
        this.finishActivities = finishActivities;
    }
}
