/*
 * Binds the send-password activity's view pager, its four radio buttons and its radio group into
 * the activity's fields. Only field assignment happens here, with no listeners, and unbind() nulls
 * the same six fields once.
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

public class BluetoothLockSendPwdActivity_ViewBinding implements Unbinder {
    private BluetoothLockSendPwdActivity target;

    @UiThread
    public BluetoothLockSendPwdActivity_ViewBinding(BluetoothLockSendPwdActivity target) {
        // The decor view is the lookup root, so views in the activity's content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BluetoothLockSendPwdActivity_ViewBinding(BluetoothLockSendPwdActivity target, View source) {
        this.target = target;

        // The lookup fails with an exception if the id is missing or the view is not a
        // CustomViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.rbSingle = Utils.findRequiredViewAsType(source, R.id.rbSingle, "field 'rbSingle'", RadioButton.class);
        target.rbForever = Utils.findRequiredViewAsType(source, R.id.rbForever, "field 'rbForever'", RadioButton.class);
        target.rbTimeLimit = Utils.findRequiredViewAsType(source, R.id.rbTimeLimit, "field 'rbTimeLimit'", RadioButton.class);
        target.rbClear = Utils.findRequiredViewAsType(source, R.id.rbClear, "field 'rbClear'", RadioButton.class);
        // The radio group gets bound even when the activity later hides it for some device types.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothLockSendPwdActivity target = this.target;
        // A second unbind() throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.rbSingle = null;
        target.rbForever = null;
        target.rbTimeLimit = null;
        target.rbClear = null;
        target.rg = null;
    }
}
