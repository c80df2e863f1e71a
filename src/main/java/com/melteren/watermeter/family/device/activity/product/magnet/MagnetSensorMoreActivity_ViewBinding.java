/*
 * Attaches click handling for the icon row and the FAQ view of MagnetSensorMoreActivity, both
 * forwarding to its single onClick, and removes the listeners again in unbind. No field of the
 * activity is set, since only methods are bound.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagnetSensorMoreActivity_ViewBinding implements Unbinder {
    private MagnetSensorMoreActivity target;

    /**
     * Each clicked view is kept so unbind can clear its listener.
     */
    private View changeIconView;
    private View faqView;

    @UiThread
    public MagnetSensorMoreActivity_ViewBinding(MagnetSensorMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MagnetSensorMoreActivity_ViewBinding(final MagnetSensorMoreActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the view; the description names the method it was meant for.
        view = Utils.findRequiredView(source, R.id.rlChangeIcon, "method 'onClick'");
        changeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFAQ, "method 'onClick'");
        faqView = view;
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
        MagnetSensorMoreActivity target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners stops later clicks from reaching the released activity.
        changeIconView.setOnClickListener(null);
        changeIconView = null;
        faqView.setOnClickListener(null);
        faqView = null;
    }
}
