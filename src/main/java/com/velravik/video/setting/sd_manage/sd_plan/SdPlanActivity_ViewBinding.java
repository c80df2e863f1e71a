/*
 * Binds SdPlanActivity's three labels and five click targets from the inflated layout, and undoes
 * those bindings on unbind. The constructor looks up each required view by id and wraps each click
 * handler in a debouncing listener that calls the matching activity method. unbind clears the
 * labels and detaches the listeners, and may run only once.
 */
package com.velravik.video.setting.sd_manage.sd_plan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SdPlanActivity_ViewBinding implements Unbinder {
    private SdPlanActivity target;

    /**
     * Clickable views are kept so that unbind can detach their listeners.
     */
    private View viewStartTime;
    private View viewEndTime;
    private View viewRepeat;
    private View viewEnsure;
    private View viewBack;

    @UiThread
    public SdPlanActivity_ViewBinding(SdPlanActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SdPlanActivity_ViewBinding(final SdPlanActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a wrong view type fails here, and the quoted
        // name is what the failure message reports.
        target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
        target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
        target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
        viewStartTime = view;
        // Debouncing suppresses rapid repeated clicks, so one tap opens a single picker dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEndTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
        viewRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRepeat();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_ensure_iv, "method 'onClickEnsure'");
        viewEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEnsure();
            }
        });
        // The back arrow shares onClickBack with the system back key.
        view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SdPlanActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields and the listeners drops the references between the views
        // and the activity.
        target.startTv = null;
        target.endTv = null;
        target.repeatTv = null;

        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewRepeat.setOnClickListener(null);
        viewRepeat = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
