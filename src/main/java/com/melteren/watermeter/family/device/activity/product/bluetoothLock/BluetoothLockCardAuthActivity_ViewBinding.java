/*
 * Connects BluetoothLockCardAuthActivity to its layout. The constructors look up each required
 * view under a source root, assign it to the activity's bound fields, and wire the three click
 * targets to the activity's onClick. The click views are kept in this object so unbind can detach
 * their listeners. unbind works only once: it clears the target reference, nulls the activity's
 * fields and removes the listeners.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class BluetoothLockCardAuthActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private BluetoothLockCardAuthActivity target;

    private View authButton;
    private View startTimeLayout;
    private View endTimeLayout;

    @UiThread
    public BluetoothLockCardAuthActivity_ViewBinding(BluetoothLockCardAuthActivity activity) {

        // Uses the window decor view as the search root, so any view in the activity's content can
        // be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothLockCardAuthActivity target = this.target;
        // A second unbind throws here instead of touching fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etUserAccount = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.swBtnForever = null;
        target.tvBaseTitle = null;
        // Each listener is removed before its reference is dropped, so the view no longer calls
        // back into the activity.
        authButton.setOnClickListener(null);
        authButton = null;
        startTimeLayout.setOnClickListener(null);
        startTimeLayout = null;
        endTimeLayout.setOnClickListener(null);
        endTimeLayout = null;
    }

    @UiThread
    public BluetoothLockCardAuthActivity_ViewBinding(final BluetoothLockCardAuthActivity activity, View source) {

        target = activity;


        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        activity.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_userAccount, "field 'etUserAccount'", EditText.class);
        activity.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        activity.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        activity.swBtnForever = Utils.findRequiredViewAsType(source, R.id.swBtnForever, "field 'swBtnForever'", SwitchButton.class);
        activity.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_authorisation, "method 'onClick'");
        authButton = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
        // handled the first, which lowers the chance of duplicate authorisation requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        // The time rows forward to the same onClick, which tells the targets apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
        startTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
        endTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onClick(clicked);
            }
        });
    }
}
