/*
 * Fills all seven text-view fields of the menu screen from the window's views and nulls them again
 * on unbind. No listeners are attached, so unbind only has fields to clear.
 */
package com.melteren.watermeter.family.device.activity.product.natGas;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class NatGasSensorMoreActivity_ViewBinding implements Unbinder {
    private NatGasSensorMoreActivity target;

    @UiThread
    public NatGasSensorMoreActivity_ViewBinding(NatGasSensorMoreActivity target) {
        // Searches the window's decor view when no other source is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NatGasSensorMoreActivity_ViewBinding(NatGasSensorMoreActivity target, View source) {
        this.target = target;

        // Each lookup is required: if a layout lacks one of these ids, binding fails with an error
        // naming the field instead of leaving it null.
        target.tvChangeIcon = Utils.findRequiredViewAsType(source, R.id.tvChangeIcon, "field 'tvChangeIcon'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tvCommon, "field 'tvCommon'", TextView.class);
        target.tvReName = Utils.findRequiredViewAsType(source, R.id.tvReName, "field 'tvReName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvShortcut = Utils.findRequiredViewAsType(source, R.id.tvShortcut, "field 'tvShortcut'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NatGasSensorMoreActivity target = this.target;
        // Guards against a second unbind; target is cleared before the fields so the binding keeps
        // no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChangeIcon = null;
        target.tvHistory = null;
        target.tvCommon = null;
        target.tvReName = null;
        target.tvLocation = null;
        target.tvShortcut = null;
        target.tvFeedback = null;
    }
}
