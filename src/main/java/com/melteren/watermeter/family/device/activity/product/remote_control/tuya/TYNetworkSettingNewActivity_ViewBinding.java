/*
 * Connects TYNetworkSettingNewActivity to its layout. The constructor looks up the SSID and
 * password fields, the connecting layout, the dot text, the tip text and the Next button under a
 * root view. It assigns them to the activity's fields and routes debounced clicks to
 * startsmartAdd. unbind clears all five fields and the click listener, and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYNetworkSettingNewActivity_ViewBinding implements Unbinder {
    private TYNetworkSettingNewActivity target;
    private View nextView;

    @UiThread
    public TYNetworkSettingNewActivity_ViewBinding(TYNetworkSettingNewActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TYNetworkSettingNewActivity_ViewBinding(final TYNetworkSettingNewActivity target, View source) {
        this.target = target;

        View view;
        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        target.mConnectLayout = Utils.findRequiredViewAsType(source, R.id.ll_connecting, "field 'mConnectLayout'", LinearLayout.class);
        target.dotView = Utils.findRequiredViewAsType(source, R.id.tv_dotView, "field 'dotView'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        nextView = view;
        // Debounced so that a quick double tap calls startsmartAdd once, instead of resetting the
        // countdown and starting config twice.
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
        TYNetworkSettingNewActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;
        // After unbind these are null; the activity null-checks mConnectLayout in stopConnecting
        // and dotView in the animator listener.
        target.mConnectLayout = null;
        target.dotView = null;
        target.tv_tips = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
