/*
 * A ButterKnife binding that casts imgRight into AllLogsActivity and forwards its clicks, through
 * a debouncing listener, to onClick. unbind clears that field and detaches the listener, and
 * throws if it runs a second time.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AllLogsActivity_ViewBinding implements Unbinder {
    private AllLogsActivity target;

    private View viewImgRight;

    /**
     * The one-argument form searches the window's decor view, so it needs the layout to be set
     * first.
     */
    @UiThread
    public AllLogsActivity_ViewBinding(AllLogsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllLogsActivity_ViewBinding(final AllLogsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        viewImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllLogsActivity target = this.target;
        // Clearing target first makes a second unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRight = null;

        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
    }
}
