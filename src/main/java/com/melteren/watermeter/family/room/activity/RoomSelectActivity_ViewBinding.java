/*
 * Finds rvRoomList in the activity's layout and assigns it to the activity field; unbind clears
 * that field once and throws on any repeated call.
 */
package com.melteren.watermeter.family.room.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RoomSelectActivity_ViewBinding implements Unbinder {
    private RoomSelectActivity target;

    @UiThread
    public RoomSelectActivity_ViewBinding(RoomSelectActivity target) {
        // Without an explicit root view, the window's decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomSelectActivity_ViewBinding(RoomSelectActivity target, View source) {
        this.target = target;

        target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail with IllegalStateException.
        this.target = null;

        target.rvRoomList = null;
    }
}
