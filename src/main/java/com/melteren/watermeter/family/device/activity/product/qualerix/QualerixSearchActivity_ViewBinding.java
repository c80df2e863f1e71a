/*
 * Connects QualerixSearchActivity to its layout: the constructor assigns the device RecyclerView
 * and the two TextViews for the result count and the countdown, and unbind sets them back to null.
 * No click listeners are bound here.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class QualerixSearchActivity_ViewBinding implements Unbinder {
    private QualerixSearchActivity target;

    @UiThread
    public QualerixSearchActivity_ViewBinding(QualerixSearchActivity target) {
        // The decor view serves as the lookup root, so this constructor needs the layout to be
        // inflated first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QualerixSearchActivity_ViewBinding(QualerixSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has the wrong type.
        target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
        target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QualerixSearchActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycView = null;
        target.mSearchCountView = null;
        target.mTimeView = null;
    }
}
