/*
 * Binds three views of the room device layout into RoomDeviceFragment fields and clears them on
 * unbind. Each lookup throws if its id is missing or the view is of the wrong class.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.EmptyRecyclerView;

public class RoomDeviceFragment_ViewBinding implements Unbinder {
    private RoomDeviceFragment fragment;

    @UiThread
    public RoomDeviceFragment_ViewBinding(RoomDeviceFragment target, View source) {
        fragment = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'mRecyclerView'", EmptyRecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        // Bound as a plain View, so any view type can serve as the empty view.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomDeviceFragment target = this.fragment;
        // A second unbind finds the fragment already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.mRecyclerView = null;
        target.llRoot = null;
        target.emptyView = null;
    }
}
