/*
 * Wires the open-door history screen's views to its activity: the start-time and end-time text
 * views are assigned into the activity's fields, and the query button and the two time rows are
 * bound to click handling. Every one of the three clickable views sends its clicks to the
 * activity's single onClick, which has to tell them apart by view id. The constructor fills the
 * bindings and unbind() clears them, so unbind() must come after construction and can run only
 * once.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockOpenDoorHistoryActivity_ViewBinding implements Unbinder {
    private BluetoothLockOpenDoorHistoryActivity target;

    /**
     * Kept only so unbind() can detach the click listeners; the activity itself never holds these
     * three views.
     */
    private View btnQuery;
    private View rlStartTime;
    private View rlEndTime;

    @UiThread
    public BluetoothLockOpenDoorHistoryActivity_ViewBinding(BluetoothLockOpenDoorHistoryActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BluetoothLockOpenDoorHistoryActivity_ViewBinding(final BluetoothLockOpenDoorHistoryActivity target, View source) {
        this.target = target;

        // The lookup throws instead of returning null when the id is missing or the view is not a
        // TextView, so a layout that lacks these ids fails right at bind time.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
        btnQuery = view;
        // A debouncing listener ignores a second tap that comes before its reset runs, so a quick
        // double tap on query causes one onClick, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
        rlStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
        rlEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothLockOpenDoorHistoryActivity target = this.target;
        // A second unbind() throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartTime = null;
        target.tvEndTime = null;

        // Removing the listeners breaks the link from each view to the activity through the
        // anonymous classes, which capture target.
        btnQuery.setOnClickListener(null);
        btnQuery = null;
        rlStartTime.setOnClickListener(null);
        rlStartTime = null;
        rlEndTime.setOnClickListener(null);
        rlEndTime = null;
    }
}
