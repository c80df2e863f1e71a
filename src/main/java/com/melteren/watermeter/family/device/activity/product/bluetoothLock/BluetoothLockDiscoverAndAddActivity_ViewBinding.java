/*
 * Binds the discovery activity's RecyclerView and search-count label from its layout and clears
 * them on unbind; it attaches no click listeners.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockDiscoverAndAddActivity_ViewBinding implements Unbinder {
    private BluetoothLockDiscoverAndAddActivity target;

    @UiThread
    public BluetoothLockDiscoverAndAddActivity_ViewBinding(BluetoothLockDiscoverAndAddActivity target) {

        // The window decor view is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothLockDiscoverAndAddActivity target = this.target;
        // target is already null after one unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.mSearchCountView = null;
    }

    @UiThread
    public BluetoothLockDiscoverAndAddActivity_ViewBinding(BluetoothLockDiscoverAndAddActivity target, View source) {

        this.target = target;


        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
    }
}
