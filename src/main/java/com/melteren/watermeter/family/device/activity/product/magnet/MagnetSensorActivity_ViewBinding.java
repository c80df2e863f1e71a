/*
 * Binds the imgRight view of MagnetSensorActivity to its field and forwards its clicks to onClick,
 * then undoes both in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagnetSensorActivity_ViewBinding implements Unbinder {
    private MagnetSensorActivity target;

    private View imgRightView;

    @UiThread
    public MagnetSensorActivity_ViewBinding(MagnetSensorActivity target) {
        // With no source view given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MagnetSensorActivity_ViewBinding(final MagnetSensorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the layout has no
        // imgRight view.
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        imgRightView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so rapid taps
        // call onClick once.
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
        MagnetSensorActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRight = null;

        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
