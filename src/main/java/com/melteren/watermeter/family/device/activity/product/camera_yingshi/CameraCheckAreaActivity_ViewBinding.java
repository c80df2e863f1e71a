/*
 * Connects CameraCheckAreaActivity to its views: the grid, background and eraser views are looked
 * up in a root view and assigned to the activity's fields, and clicks on the eraser and clear
 * icons are routed to onViewClicked through debouncing listeners. unbind reverses this, nulling
 * the fields and detaching both listeners, and may run only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.WarpLinearLayout;

public class CameraCheckAreaActivity_ViewBinding implements Unbinder {
    private CameraCheckAreaActivity target;

    private View viewIvEraser;
    private View viewIvClear;

    @UiThread
    public CameraCheckAreaActivity_ViewBinding(CameraCheckAreaActivity target) {
        // Without an explicit root, views are searched in the window's decor view, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraCheckAreaActivity_ViewBinding(final CameraCheckAreaActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is absent or has the wrong type, so the layout must
        // contain all four ids.
        target.warpllayout = Utils.findRequiredViewAsType(source, R.id.warpllayout, "field 'warpllayout'", WarpLinearLayout.class);
        target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_eraser, "field 'iv_eraser' and method 'onViewClicked'");
        target.iv_eraser = Utils.castView(view, R.id.iv_eraser, "field 'iv_eraser'", ImageView.class);
        // The click targets are kept so unbind can detach their listeners.
        viewIvEraser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_clear has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraCheckAreaActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.warpllayout = null;
        target.iv_background = null;
        target.iv_eraser = null;

        viewIvEraser.setOnClickListener(null);
        viewIvEraser = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
    }
}
