/*
 * Connects the SSID, password and root views of the network setting screen to the activity's
 * fields, and routes the next button's click to startsmartAdd. unbind undoes all of this. Each
 * findRequired call throws if the layout lacks the id. The button is kept in a field so its
 * listener can be detached later.
 */
package com.melteren.watermeter.family.device.activity.product.zlsd.gattway;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ZlsdGatwayNetworkSettingActivity_ViewBinding implements Unbinder {
    private ZlsdGatwayNetworkSettingActivity target;

    private View buttonView;

    @UiThread
    public ZlsdGatwayNetworkSettingActivity_ViewBinding(ZlsdGatwayNetworkSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZlsdGatwayNetworkSettingActivity_ViewBinding(final ZlsdGatwayNetworkSettingActivity target, View source) {
        this.target = target;

        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", FrameLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        buttonView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not launch
        // the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startsmartAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZlsdGatwayNetworkSettingActivity target = this.target;
        // Unbinding is allowed only once; the nulled target marks that it has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;
        target.mRootView = null;

        // Detaching the listener stops a leftover view from calling startsmartAdd on a destroyed
        // activity.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
