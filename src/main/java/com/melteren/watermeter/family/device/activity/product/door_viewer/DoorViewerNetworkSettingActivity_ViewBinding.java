/*
 * ButterKnife view binding for DoorViewerNetworkSettingActivity. The constructor finds the SSID
 * field, password field and root layout by id under the given root, assigns them to the activity's
 * fields, and routes clicks on btn_next to startsmartAdd. unbind clears those fields and the
 * listener and may be called only once. The content view must already be set, since required
 * lookups throw for missing ids.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DoorViewerNetworkSettingActivity_ViewBinding implements Unbinder {
    private DoorViewerNetworkSettingActivity target;

    /**
     * Kept only so unbind can detach the click listener from the next button.
     */
    private View viewBtnNext;

    @UiThread
    public DoorViewerNetworkSettingActivity_ViewBinding(DoorViewerNetworkSettingActivity target) {
        // With only the activity given, the window's decor view is the search root, covering the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoorViewerNetworkSettingActivity_ViewBinding(final DoorViewerNetworkSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        viewBtnNext = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after a handled click, so rapid taps do not queue several connect attempts.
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
        DoorViewerNetworkSettingActivity target = this.target;
        // target is nulled just below, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;
        target.mRootView = null;

        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
