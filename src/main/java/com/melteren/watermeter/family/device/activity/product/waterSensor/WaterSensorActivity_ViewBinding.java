/*
 * Connects WaterSensorActivity's title-bar views to its fields by looking them up under a root
 * view, and sends taps on imgRight to the activity's onClick. unbind reverses this once: it nulls
 * the fields, detaches the listener and drops the target.
 */
package com.melteren.watermeter.family.device.activity.product.waterSensor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class WaterSensorActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    private WaterSensorActivity target;

    /**
     * Kept only so that unbind can detach the click listener it added.
     */
    private View viewImgRight;

    @UiThread
    public WaterSensorActivity_ViewBinding(WaterSensorActivity target)
    {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaterSensorActivity_ViewBinding(final WaterSensorActivity target, View source)
    {
        this.target = target;

        View view;
        // Each findRequired call fails with an exception if the id is missing or the view has
        // another type, so a layout change shows up at bind time.
        target.imgLeft = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        target.tvLeft = (TextView) Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.baseTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = (ImageView) Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        viewImgRight = view;
        // The debouncing listener ignores repeat taps that arrive in quick succession, so one
        // burst of taps opens settings once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.tvRight = (TextView) Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WaterSensorActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvLeft = null;
        target.baseTitle = null;
        target.imgRight = null;
        target.tvRight = null;

        // Removes the anonymous listener, which holds a reference to target, so the view no longer
        // keeps the activity reachable.
        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
    }
}
