/*
 * Binds the three views of ScanBluetoothActivity through ButterKnife. The constructor looks up
 * rvScan, swipeRefresh and tvSelect by id under the given view, or under the window's decor view
 * when none is given. unbind clears those fields and the stored target.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ScanBluetoothActivity_ViewBinding implements Unbinder {
    private ScanBluetoothActivity target;

    @UiThread
    public ScanBluetoothActivity_ViewBinding(ScanBluetoothActivity target) {
        // Uses the decor view, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanBluetoothActivity_ViewBinding(ScanBluetoothActivity target, View source) {
        this.target = target;

        target.rvScan = Utils.findRequiredViewAsType(source, R.id.rvScan, "field 'rvScan'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanBluetoothActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvScan = null;
        target.swipeRefresh = null;
        target.tvSelect = null;

    }
}
