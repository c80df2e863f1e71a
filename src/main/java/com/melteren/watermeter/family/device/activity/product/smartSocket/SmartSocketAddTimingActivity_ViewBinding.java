/*
 * A ButterKnife binding for SmartSocketAddTimingActivity that assigns three TextViews and three
 * LinearLayouts to its fields. It also attaches debouncing click listeners to the repeat, start
 * and end rows and to the tvRight confirm view. Each listener forwards the clicked view to the
 * activity's onClick, which switches on the view id. The four clickable views are stored in fields
 * so unbind can detach their listeners after it clears the activity's fields.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartSocketAddTimingActivity_ViewBinding implements Unbinder {
    private SmartSocketAddTimingActivity target;

    private View repeatClickView;
    private View startClickView;
    private View endClickView;
    private View confirmClickView;

    @UiThread
    public SmartSocketAddTimingActivity_ViewBinding(SmartSocketAddTimingActivity target) {
        // The decor view is searched, so the activity must have set its content view before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartSocketAddTimingActivity_ViewBinding(final SmartSocketAddTimingActivity target, View source) {
        this.target = target;

        target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        // Each clickable id is fetched once as a plain View, which is then cast into the field,
        // stored for unbind, and given the click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.llRepeat, "field 'llRepeat' and method 'onClick'");
        target.llRepeat = Utils.castView(view, R.id.llRepeat, "field 'llRepeat'", LinearLayout.class);
        repeatClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
        // pickers or send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStart, "field 'llStart' and method 'onClick'");
        target.llStart = Utils.castView(view, R.id.llStart, "field 'llStart'", LinearLayout.class);
        startClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llEnd, "field 'llEnd' and method 'onClick'");
        target.llEnd = Utils.castView(view, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
        endClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tvRight has only a click handler and no field in the activity, so only this binding
        // keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartSocketAddTimingActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRepeat = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.llRepeat = null;
        target.llStart = null;
        target.llEnd = null;

        // Removing the listeners stops the views from holding callbacks that reference the
        // activity after unbind.
        repeatClickView.setOnClickListener(null);
        repeatClickView = null;
        startClickView.setOnClickListener(null);
        startClickView = null;
        endClickView.setOnClickListener(null);
        endClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
