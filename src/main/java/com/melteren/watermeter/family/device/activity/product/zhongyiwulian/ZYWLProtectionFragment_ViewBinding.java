/*
 * Connects the fragment's bound view fields to the views of an inflated layout, and disconnects
 * them again. The constructor looks up each of the nine ids in the source view and writes the
 * typed result straight into the fragment's fields. unbind sets the same fields to null and ends
 * this binding, so a second unbind throws.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ZYWLProtectionFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; null means the bindings were already cleared.
     */
    private ZYWLProtectionFragment target;

    @UiThread
    public ZYWLProtectionFragment_ViewBinding(ZYWLProtectionFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the error names
        // the field, so the layout and the field types must match.
        target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mSwitichStatusView = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mSwitichStatusView'", ImageView.class);
        target.mDeviceLogoView = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'mDeviceLogoView'", ImageView.class);
        target.mOtherlayout = Utils.findRequiredViewAsType(source, R.id.llotherlayout, "field 'mOtherlayout'", LinearLayout.class);
        target.mSoundlayout = Utils.findRequiredViewAsType(source, R.id.llsoundlayout, "field 'mSoundlayout'", LinearLayout.class);
        target.mAlarmlayout = Utils.findRequiredViewAsType(source, R.id.ll_alarm, "field 'mAlarmlayout'", LinearLayout.class);
        target.mRemoveAlarmlayout = Utils.findRequiredViewAsType(source, R.id.ll_remove_alarm, "field 'mRemoveAlarmlayout'", LinearLayout.class);
        target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'mSwitchLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYWLProtectionFragment target = this.target;
        // A second unbind throws instead of quietly clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, fragment code that touches these views, such as a late network callback,
        // finds null.
        target.mRecycView = null;
        target.mSwipeRefreshLayout = null;
        target.mSwitichStatusView = null;
        target.mDeviceLogoView = null;
        target.mOtherlayout = null;
        target.mSoundlayout = null;
        target.mAlarmlayout = null;
        target.mRemoveAlarmlayout = null;
        target.mSwitchLayout = null;
    }
}
