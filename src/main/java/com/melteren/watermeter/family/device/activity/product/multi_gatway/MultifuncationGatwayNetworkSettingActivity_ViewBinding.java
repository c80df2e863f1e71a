/*
 * Connects the activity's three views and its next-button click when constructed, and releases
 * them in unbind. The one-argument constructor binds against the window's decor view; the other
 * looks up each view by id and routes clicks on btn_next to startsmartAdd. unbind must run at most
 * once, after which target is null.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MultifuncationGatwayNetworkSettingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private MultifuncationGatwayNetworkSettingActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View nextButtonView;

    @UiThread
    public MultifuncationGatwayNetworkSettingActivity_ViewBinding(MultifuncationGatwayNetworkSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultifuncationGatwayNetworkSettingActivity_ViewBinding(final MultifuncationGatwayNetworkSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when the id is missing or the
        // view has another type.
        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        nextButtonView = view;
        // The debouncing listener filters rapid repeat taps, so a double tap does not start two
        // connection attempts.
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
        MultifuncationGatwayNetworkSettingActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;
        target.mRootView = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
