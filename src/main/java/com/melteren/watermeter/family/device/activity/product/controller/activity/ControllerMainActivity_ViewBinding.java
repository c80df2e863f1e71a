/*
 * Binds ControllerMainActivity's views in the ButterKnife style. The constructor finds each
 * required view in the source view, fills the activity's annotated fields and attaches debouncing
 * click listeners that forward to target.onClick. unbind reverses this by nulling those fields and
 * detaching every listener. The view fields keep each clickable view so its listener can still be
 * removed after the activity's own fields are cleared. A binding is meant to be unbound once; a
 * second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * 主界面绑定
 */


public class ControllerMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as already cleared.
     */
    private ControllerMainActivity target;
    /**
     * Kept only so that unbind can remove listeners; the add-device, right, refresh and location
     * views have no field in the activity.
     */
    private View viewImgOpen;
    private View viewImgClose;
    private View viewRefresh;
    private View viewLocation;
    private View viewLeftLayout;
    private View viewRight;
    private View viewAddDevice;

    @UiThread
    public ControllerMainActivity_ViewBinding(ControllerMainActivity target) {
        // Uses the decor view, so the lookups search the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ControllerMainActivity_ViewBinding(final ControllerMainActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvDisplayContent = Utils.findRequiredViewAsType(source, R.id.tv_displayContent, "field 'tvDisplayContent'", TextView.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error. DebouncingOnClickListener suppresses rapid repeat clicks before
        // forwarding them.
        view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onClick'");
        target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
        viewImgOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The toolbar, the text views and rv are bound without click listeners.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_home, "field 'leftLayout' and method 'onClick'");
        target.leftLayout = Utils.castView(view, R.id.ll_home, "field 'leftLayout'", LinearLayout.class);
        viewLeftLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAddDevice, "method 'onClick'");
        viewAddDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * target is cleared first, so a repeat call fails the null check at once. The activity's
     * fields are then nulled, and the listeners on the saved click views are removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        ControllerMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.baseTitle = null;
        target.tvId = null;
        target.tvState = null;
        target.tvDisplayContent = null;
        target.imgOpen = null;
        target.imgClose = null;
        target.rv = null;
        target.leftLayout = null;

        viewImgOpen.setOnClickListener(null);
        viewImgOpen = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewLeftLayout.setOnClickListener(null);
        viewLeftLayout = null;

        viewAddDevice.setOnClickListener(null);
        viewAddDevice = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
    }
}
