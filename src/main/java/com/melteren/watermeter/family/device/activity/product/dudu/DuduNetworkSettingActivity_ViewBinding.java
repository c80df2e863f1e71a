/*
 * Connects DuduNetworkSettingActivity's annotated fields and next button to its layout views. The
 * constructor looks up five required views, stores them in the target's fields, and sends btn_next
 * clicks to startsmartAdd. unbind clears those fields and the listener and can succeed only once.
 */
package com.melteren.watermeter.family.device.activity.product.dudu;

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

public class DuduNetworkSettingActivity_ViewBinding implements Unbinder {
    private DuduNetworkSettingActivity target;

    private View btnNextView;

    @UiThread
    public DuduNetworkSettingActivity_ViewBinding(DuduNetworkSettingActivity target) {
        // Searches the activity's whole decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DuduNetworkSettingActivity_ViewBinding(final DuduNetworkSettingActivity target, View source) {
        this.target = target;

        View view;
        // If a view is missing or has a different type, the lookup fails with an error that names
        // the quoted field.
        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        target.mConnectLayout = Utils.findRequiredViewAsType(source, R.id.ll_connecting, "field 'mConnectLayout'", LinearLayout.class);
        target.dotView = Utils.findRequiredViewAsType(source, R.id.tv_dotView, "field 'dotView'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        btnNextView = view;
        // Repeated taps in quick succession are dropped, so one burst of taps starts one
        // startsmartAdd call.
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
        DuduNetworkSettingActivity target = this.target;
        // A second unbind throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;
        target.mConnectLayout = null;
        target.dotView = null;
        target.tv_tips = null;

        // Removing the listener ensures the view no longer calls back into the activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;

    }
}
