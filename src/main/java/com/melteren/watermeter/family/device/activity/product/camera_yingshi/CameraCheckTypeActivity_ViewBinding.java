/*
 * Connects CameraCheckTypeActivity to its views: both marks and both rows are looked up in a root
 * view and assigned to the activity's fields, and clicks on either row go to onViewClick through
 * debouncing listeners. unbind nulls all four fields and detaches both listeners, and may run only
 * once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CameraCheckTypeActivity_ViewBinding implements Unbinder {
    private CameraCheckTypeActivity target;

    private View viewLlOne;
    private View viewLlTwo;

    @UiThread
    public CameraCheckTypeActivity_ViewBinding(CameraCheckTypeActivity target) {
        // Without an explicit root, views are searched in the window's decor view, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraCheckTypeActivity_ViewBinding(final CameraCheckTypeActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if an id is absent or has the wrong type, so the layout must
        // contain all four ids.
        target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
        target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onViewClick'");
        target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
        // Each row is kept so unbind can detach its click listener.
        viewLlOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onViewClick'");
        target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
        viewLlTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraCheckTypeActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_one = null;
        target.iv_two = null;
        target.ll_one = null;
        target.ll_two = null;

        viewLlOne.setOnClickListener(null);
        viewLlOne = null;
        viewLlTwo.setOnClickListener(null);
        viewLlTwo = null;
    }
}
