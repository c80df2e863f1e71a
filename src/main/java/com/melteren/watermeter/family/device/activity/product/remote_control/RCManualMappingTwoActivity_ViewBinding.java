/*
 * Binds RCManualMappingTwoActivity's views: it looks up the tips text view and the finish button
 * from a root view, sends button clicks to the activity's onClicked, and undoes both in unbind.
 * The one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCManualMappingTwoActivity_ViewBinding implements Unbinder {
    private RCManualMappingTwoActivity target;

    /**
     * Kept so unbind can remove the click listener, since the activity has no field for this
     * button.
     */
    private View finishedButtonView;

    @UiThread
    public RCManualMappingTwoActivity_ViewBinding(RCManualMappingTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCManualMappingTwoActivity_ViewBinding(final RCManualMappingTwoActivity target, View source) {
        this.target = target;

        View view;
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_finished, "method 'onClicked'");
        finishedButtonView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v) ;
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RCManualMappingTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsView = null;

        View view;
        view = finishedButtonView;
        view.setOnClickListener(null);
        finishedButtonView = null;
    }
}
