/*
 * Finds the required imgRight view in the activity's window, casts it into the activity's field
 * and sends its clicks to the activity's onClick. unbind clears the field and the listener.
 */
package com.melteren.watermeter.family.device.activity.product.natGas;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class NatGasSensorActivity_ViewBinding implements Unbinder {
    private NatGasSensorActivity target;

    private View sourceView;

    @UiThread
    public NatGasSensorActivity_ViewBinding(NatGasSensorActivity target) {
        // With no source view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NatGasSensorActivity_ViewBinding(final NatGasSensorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        sourceView = view;
        // DebouncingOnClickListener drops a second click that arrives straight after the first, so
        // a double tap opens settings only once.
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
        NatGasSensorActivity target = this.target;
        // A second unbind call fails here instead of clearing fields on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRight = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
