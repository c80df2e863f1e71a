/*
 * Wires MCameraDeviceMoreActivity's layout to its code. The constructor finds six required views
 * by id, stores the common settings TextView in the activity's field, and gives each view a
 * debouncing click listener that calls the matching activity method. The views are kept in fields
 * so unbind can detach their listeners and drop every reference; unbind may run only once, and a
 * second call throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MCameraDeviceMoreActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private MCameraDeviceMoreActivity target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View viewCloud;
    private View viewSdcard;
    private View viewSecurity;
    private View viewMessage;
    private View viewUpgrade;
    private View viewCommonSetting;

    @UiThread
    public MCameraDeviceMoreActivity_ViewBinding(MCameraDeviceMoreActivity target) {
        // Uses the window's decor view as the root searched for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MCameraDeviceMoreActivity_ViewBinding(final MCameraDeviceMoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_common_setting, "field 'mCommonSettingView' and method 'commonSetting'");
        target.mCommonSettingView = Utils.castView(view, R.id.tv_common_setting, "field 'mCommonSettingView'", TextView.class);
        viewCommonSetting = view;
        // Butterknife's debouncing listener suppresses rapid repeat clicks before calling the
        // activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commonSetting(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCloud, "method 'cloud'");
        viewCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cloud(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSdcard, "method 'sdcard'");
        viewSdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sdcard(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSecurity, "method 'security'");
        viewSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.security(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMessage, "method 'message'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.message(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUpgrade, "method 'upgrade'");
        viewUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upgrade(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target and then nulls it before clearing, so any later unbind call fails the null
        // check.
        MCameraDeviceMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonSettingView = null;

        viewCommonSetting.setOnClickListener(null);
        viewCommonSetting = null;
        viewCloud.setOnClickListener(null);
        viewCloud = null;
        viewSdcard.setOnClickListener(null);
        viewSdcard = null;
        viewSecurity.setOnClickListener(null);
        viewSecurity = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewUpgrade.setOnClickListener(null);
        viewUpgrade = null;
    }
}
