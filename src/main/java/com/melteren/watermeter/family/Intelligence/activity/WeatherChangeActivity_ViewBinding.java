/*
 * Looks up the weather screen's four RelativeLayout rows and its RecyclerView under a root view
 * and assigns them to the activity's fields, then sets those fields back to null in unbind.
 * Nothing here attaches click handlers, so unbind only has to clear fields. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class WeatherChangeActivity_ViewBinding implements Unbinder {
    private WeatherChangeActivity target;

    @UiThread
    public WeatherChangeActivity_ViewBinding(WeatherChangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherChangeActivity_ViewBinding(final WeatherChangeActivity target, View source) {
        this.target = target;
        target.rlSunrise = Utils.findRequiredViewAsType(source, R.id.rlSunrise, "field 'rlSunrise'", RelativeLayout.class);
        target.rlOutTemp = Utils.findRequiredViewAsType(source, R.id.rlOutTemp, "field 'rlOutTemp'", RelativeLayout.class);
        target.rlOutHumidity = Utils.findRequiredViewAsType(source, R.id.rlOutHumidity, "field 'rlOutHumidity'", RelativeLayout.class);
        target.rlPM = Utils.findRequiredViewAsType(source, R.id.rlPM, "field 'rlPM'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherChangeActivity target = this.target;
        // target is nulled first, so calling unbind a second time throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSunrise = null;
        target.rlOutTemp = null;
        target.rlOutHumidity = null;
        target.rlPM = null;
        target.recyclerView = null;
    }
}
