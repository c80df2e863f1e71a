/*
 * Binds the timing-task screen's views to the activity's fields and sends clicks on four of them
 * to the activity's single onClick method. The constructor looks up each id under the source view,
 * and ButterKnife's lookup throws when an id is missing, naming the field or method from the
 * description string. Each clickable view is also kept in a field here, so unbind can detach its
 * listener even when the activity has no field for it. unbind clears the activity's fields and the
 * listeners, and it may run only once.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TimingTaskActivity_ViewBinding implements Unbinder {
    private TimingTaskActivity target;

    /**
     * These hold the views that got click listeners, including llRepeat and llStart, which have no
     * activity field, so unbind can reach them.
     */
    private View viewTvLeft;
    private View viewTvRight;
    private View viewLlRepeat;
    private View viewLlStart;

    @UiThread
    public TimingTaskActivity_ViewBinding(TimingTaskActivity target) {
        // The window's decor view is used as the lookup root, so any id in the activity's content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimingTaskActivity_ViewBinding(final TimingTaskActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        viewTvLeft = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
        target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        // llRepeat and llStart are looked up only to attach the click handler, so nothing is
        // assigned on the activity.
        view = Utils.findRequiredView(source, R.id.llRepeat, "method 'onClick'");
        viewLlRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStart, "method 'onClick'");
        viewLlStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimingTaskActivity target = this.target;
        // target is cleared first, so a second unbind call fails here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvBaseTitle = null;
        target.tvRight = null;
        target.diver = null;
        target.tvRepeat = null;
        target.tvStartTime = null;

        // The listeners capture the activity, so removing them lets the views stop referencing it
        // after unbind.
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLlRepeat.setOnClickListener(null);
        viewLlRepeat = null;
        viewLlStart.setOnClickListener(null);
        viewLlStart = null;
    }
}
