/*
 * Binds DeviceScanActivity's scan image and root layout by id and clears both fields in unbind.
 * There are no click handlers, so the only stored state is the activity reference, which unbind
 * nulls so that a second call fails.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * @Description : 扫描设备
 */
public class DeviceScanActivity_ViewBinding implements Unbinder {
    private DeviceScanActivity target;

    /**
     * Uses the decor view as the search root, so the layout must be set first.
     */
    @UiThread
    public DeviceScanActivity_ViewBinding(DeviceScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceScanActivity_ViewBinding(DeviceScanActivity target, View source) {
        this.target = target;

        target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgScan = null;
        target.rlRoot = null;
    }
}
