/*
 * Binds the More screen's views: seven text views become fields and forward clicks to onClick, the
 * switch becomes a field with no click wiring here, and the common-setting row only gets a click
 * forwarder. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind clears the activity's fields and then those listeners, and throws if run a
 * second time.
 */
package com.melteren.watermeter.family.device.activity.product.motion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class HumanBodySensorMoreActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private HumanBodySensorMoreActivity target;

    /**
     * These private references exist only so unbind can remove each click listener.
     */
    private View tvChangeIconView;
    private View tvHistoryView;
    private View tvCommonView;
    private View tvReNameView;
    private View tvLocationView;
    private View tvShortcutView;
    private View tvFeedbackView;
    /**
     * Has no matching field on the activity, since that row is bound for clicks alone.
     */
    private View tvCommonSettingView;

    @UiThread
    public HumanBodySensorMoreActivity_ViewBinding(HumanBodySensorMoreActivity target) {
        // Looks up views from the decor view, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HumanBodySensorMoreActivity_ViewBinding(final HumanBodySensorMoreActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes this throw, and the description names the field and method in the
        // error.
        view = Utils.findRequiredView(source, R.id.tvChangeIcon, "field 'tvChangeIcon' and method 'onClick'");
        target.tvChangeIcon = Utils.castView(view, R.id.tvChangeIcon, "field 'tvChangeIcon'", TextView.class);
        tvChangeIconView = view;
        // Each forwarder passes the tapped view itself, so onClick can tell the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onClick'");
        target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        tvHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCommon, "field 'tvCommon' and method 'onClick'");
        target.tvCommon = Utils.castView(view, R.id.tvCommon, "field 'tvCommon'", TextView.class);
        tvCommonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReName, "field 'tvReName' and method 'onClick'");
        target.tvReName = Utils.castView(view, R.id.tvReName, "field 'tvReName'", TextView.class);
        tvReNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onClick'");
        target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShortcut, "field 'tvShortcut' and method 'onClick'");
        target.tvShortcut = Utils.castView(view, R.id.tvShortcut, "field 'tvShortcut'", TextView.class);
        tvShortcutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        tvFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a click forwarder; the activity sets the switch's listener itself in
        // initView.
        target.swBtn = Utils.findRequiredViewAsType(source, R.id.swBtn, "field 'swBtn'", SwitchButton.class);
        // The description names only the method, because no field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_common_setting, "method 'onClick'");
        tvCommonSettingView = view;
        // Clicks here reach the tv_common_setting case of onClick.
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
        HumanBodySensorMoreActivity target = this.target;
        // Throws on a second call, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references first, so they stop pointing at views from the released
        // layout.
        target.tvChangeIcon = null;
        target.tvHistory = null;
        target.tvCommon = null;
        target.tvReName = null;
        target.tvLocation = null;
        target.tvShortcut = null;
        target.tvFeedback = null;
        target.swBtn = null;

        // Each listener is removed before its reference is dropped, so the views no longer keep
        // the activity reachable.
        tvChangeIconView.setOnClickListener(null);
        tvChangeIconView = null;
        tvHistoryView.setOnClickListener(null);
        tvHistoryView = null;
        tvCommonView.setOnClickListener(null);
        tvCommonView = null;
        tvReNameView.setOnClickListener(null);
        tvReNameView = null;
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        tvShortcutView.setOnClickListener(null);
        tvShortcutView = null;
        tvFeedbackView.setOnClickListener(null);
        tvFeedbackView = null;
        tvCommonSettingView.setOnClickListener(null);
        tvCommonSettingView = null;
    }
}
