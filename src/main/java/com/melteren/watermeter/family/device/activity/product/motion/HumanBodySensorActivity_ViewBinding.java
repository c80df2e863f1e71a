/*
 * Connects HumanBodySensorActivity's imgRight field to the view with that id, routes its clicks to
 * the activity's onClick, and undoes both on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.motion;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class HumanBodySensorActivity_ViewBinding implements Unbinder {
    private HumanBodySensorActivity target;

    private View imgRightView;

    @UiThread
    public HumanBodySensorActivity_ViewBinding(HumanBodySensorActivity target) {
        // Searches the whole window's decor view, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HumanBodySensorActivity_ViewBinding(final HumanBodySensorActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no imgRight; the text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        imgRightView = view;
        // The debouncing listener filters repeated rapid clicks before doClick forwards the tapped
        // view to onClick.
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
        HumanBodySensorActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRight = null;

        // Removing the listener stops the view from holding the activity through the anonymous
        // class.
        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
