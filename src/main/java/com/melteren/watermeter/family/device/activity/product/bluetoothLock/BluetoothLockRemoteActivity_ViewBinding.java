/*
 * Binds the remote authorisation activity's three radio buttons, its radio group and its view
 * pager into the activity's fields. No listeners are registered here, so unbind() only has to null
 * out those fields, and it does this once.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CustomViewPager;

public class BluetoothLockRemoteActivity_ViewBinding implements Unbinder {
    private BluetoothLockRemoteActivity target;

    @UiThread
    public BluetoothLockRemoteActivity_ViewBinding(BluetoothLockRemoteActivity target) {
        // Uses the decor view as the root so that views inside the activity's content view can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BluetoothLockRemoteActivity_ViewBinding(BluetoothLockRemoteActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so layout
        // mismatches show up when the activity binds.
        target.rbPwd = Utils.findRequiredViewAsType(source, R.id.rbPwd, "field 'rbPwd'", RadioButton.class);
        target.rbCard = Utils.findRequiredViewAsType(source, R.id.rbCard, "field 'rbCard'", RadioButton.class);
        target.rbFingerprint = Utils.findRequiredViewAsType(source, R.id.rbFingerprint, "field 'rbFingerprint'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        // The pager is looked up as the app's CustomViewPager, so the layout has to use that class
        // under this id.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothLockRemoteActivity target = this.target;
        // Throws on a second call, which protects against releasing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbPwd = null;
        target.rbCard = null;
        target.rbFingerprint = null;
        target.rg = null;
        target.viewPager = null;
    }
}
