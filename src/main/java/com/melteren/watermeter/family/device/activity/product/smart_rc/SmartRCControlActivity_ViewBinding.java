/*
 * Binds the RecyclerView with id rvList into SmartRCControlActivity and clears it again on unbind.
 * The one-argument constructor uses the window's decor view as the root for the lookup, and
 * unbind() may run once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRCControlActivity_ViewBinding implements Unbinder {
    private SmartRCControlActivity target;

    @UiThread
    public SmartRCControlActivity_ViewBinding(SmartRCControlActivity target) {
        // Uses the whole window's decor view as the root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartRCControlActivity_ViewBinding(SmartRCControlActivity target, View source) {
        this.target = target;

        // Throws if no view with id rvList exists under source or if it is not a RecyclerView, so
        // the layout must contain it.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartRCControlActivity target = this.target;
        // Setting target to null just after makes a second call to unbind() fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
