/*
 * Connects TYNetworkSettingActivity to its layout. The constructor looks up the two input fields
 * and the Next button under a root view, assigns the fields and routes button clicks to
 * startsmartAdd. unbind reverses this and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYNetworkSettingActivity_ViewBinding implements Unbinder {
    private TYNetworkSettingActivity target;
    private View nextView;

    @UiThread
    public TYNetworkSettingActivity_ViewBinding(TYNetworkSettingActivity target) {
        // With no explicit root, views are searched under the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TYNetworkSettingActivity_ViewBinding(final TYNetworkSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        nextView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main loop has passed
        // once after a handled click, so a quick double tap calls startsmartAdd once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startsmartAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TYNetworkSettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
