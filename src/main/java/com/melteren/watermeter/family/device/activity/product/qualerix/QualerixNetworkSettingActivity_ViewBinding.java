/*
 * Connects QualerixNetworkSettingActivity to its layout, ButterKnife style. The constructor
 * assigns the SSID and password EditTexts and routes clicks on the Next button to startsmartAdd.
 * unbind clears the fields and the listener again.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class QualerixNetworkSettingActivity_ViewBinding implements Unbinder {
    private QualerixNetworkSettingActivity target;
    private View viewNext;

    @UiThread
    public QualerixNetworkSettingActivity_ViewBinding(QualerixNetworkSettingActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QualerixNetworkSettingActivity_ViewBinding(final QualerixNetworkSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        viewNext = view;
        // The debouncing listener ignores further clicks posted before the first one has been
        // handled, which keeps a double tap from sending bind data twice.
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
        QualerixNetworkSettingActivity target = this.target;
        // A second unbind throws, because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;

        // Clearing the listener releases the click listener's reference to the activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
