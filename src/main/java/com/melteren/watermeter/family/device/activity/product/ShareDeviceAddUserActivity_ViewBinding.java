/*
 * Connects ShareDeviceAddUserActivity's bound fields and its click handler to views in the layout,
 * in the form ButterKnife uses for its bindings. The constructor finds each required view by id,
 * assigns it to the activity's fields, and sends clicks on the time-section row, the authority row
 * and the right title button to the activity's single onClick. unbind reverses this by clearing
 * the fields and listeners, and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product;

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

public class ShareDeviceAddUserActivity_ViewBinding implements Unbinder {
    private ShareDeviceAddUserActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove them.
     */
    private View timeSectionView;
    private View authorityView;
    private View rightView;

    @UiThread
    public ShareDeviceAddUserActivity_ViewBinding(ShareDeviceAddUserActivity target) {
        // Searches the whole window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDeviceAddUserActivity_ViewBinding(final ShareDeviceAddUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // in the error.
        target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        target.tv_share_authority = Utils.findRequiredViewAsType(source, R.id.tv_share_authority, "field 'tv_share_authority'", TextView.class);
        target.tv_share_time = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tv_share_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time_section, "field 'll_time_section' and method 'onClick'");
        target.ll_time_section = Utils.castView(view, R.id.ll_time_section, "field 'll_time_section'", LinearLayout.class);
        timeSectionView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // delivered, which limits double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_authority, "field 'll_authority' and method 'onClick'");
        target.ll_authority = Utils.castView(view, R.id.ll_authority, "field 'll_authority'", LinearLayout.class);
        authorityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvRight gets a click handler but no field here; the activity's tvRight comes from its
        // base class.
        view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDeviceAddUserActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later unbind call is rejected.
        this.target = null;

        target.diver = null;
        target.edtUsername = null;
        target.tv_share_authority = null;
        target.tv_share_time = null;
        target.ll_time_section = null;
        target.ll_authority = null;

        // Removing the listeners keeps the views from holding a reference to the activity through
        // target.
        timeSectionView.setOnClickListener(null);
        timeSectionView = null;
        authorityView.setOnClickListener(null);
        authorityView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
