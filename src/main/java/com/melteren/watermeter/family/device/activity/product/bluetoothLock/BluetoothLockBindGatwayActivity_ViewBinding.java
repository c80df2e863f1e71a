/*
 * Connects the gateway-id field to its layout view and routes bind-button clicks through a
 * debouncing listener to onViewClick. unbind clears the target and the field, detaches the
 * listener, and throws if called twice.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockBindGatwayActivity_ViewBinding implements Unbinder {
    private BluetoothLockBindGatwayActivity target;

    /**
     * The button is kept only here, not on the activity, so that unbind can remove its listener.
     */
    private View viewBtnBind;

    @UiThread
    public BluetoothLockBindGatwayActivity_ViewBinding(BluetoothLockBindGatwayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BluetoothLockBindGatwayActivity_ViewBinding(final BluetoothLockBindGatwayActivity target, View source) {
        this.target = target;

        target.mIdView = Utils.findRequiredViewAsType(source, R.id.edt_gatwayid, "field 'mIdView'", EditText.class);
        // Bound only for its click method, so no activity field receives the view.
        viewBtnBind = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClick'");
        viewBtnBind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothLockBindGatwayActivity target = this.target;
        // Unbinding twice is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdView = null;


        viewBtnBind.setOnClickListener(null);
        viewBtnBind = null;

    }
}
