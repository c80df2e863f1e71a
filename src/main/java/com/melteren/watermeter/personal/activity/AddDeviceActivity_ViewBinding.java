/*
 * A ButterKnife view binding for AddDeviceActivity: the constructor looks up each required view
 * under the given root, casts it into the activity's field and, for nine clickable views, installs
 * a debouncing listener that calls the activity's onClick. Each clickable view is also kept in a
 * private field so that unbind can detach its listener after clearing the activity's references.
 * unbind may run only once; a second call throws.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class AddDeviceActivity_ViewBinding implements Unbinder {
    private AddDeviceActivity target;

    private View viewCancel;
    private View viewConfirm;
    private View viewCiv;
    private View viewMeterName;
    private View viewMeterAddress;
    private View viewMeterNum;
    private View viewIdCard;
    private View viewUserName;
    private View viewDeviceType;

    @UiThread
    public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
        // Uses the window's decor view as the search root, so it only works after setContentView
        // has inflated the layout, as onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout; the quoted text names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so a double tap on confirm does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title and the root layout get no click listener, so they are fetched and cast in one
        // step and not kept in a private field.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
        target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
        viewCiv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeterName, "field 'tvWaterMeterName' and method 'onClick'");
        target.tvWaterMeterName = Utils.castView(view, R.id.tvMeterName, "field 'tvWaterMeterName'", TextView.class);
        viewMeterName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeterAddress, "field 'tvWaterMeterAddress' and method 'onClick'");
        target.tvWaterMeterAddress = Utils.castView(view, R.id.tvMeterAddress, "field 'tvWaterMeterAddress'", TextView.class);
        viewMeterAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llRoot is the anchor the activity passes to its photo-selection popup.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvMeterNum, "field 'tvWaterMeterNum' and method 'onClick'");
        target.tvWaterMeterNum = Utils.castView(view, R.id.tvMeterNum, "field 'tvWaterMeterNum'", TextView.class);
        viewMeterNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_waterMeterIdCard, "field 'tvWaterMeterIdCard' and method 'onClick'");
        target.tvWaterMeterIdCard = Utils.castView(view, R.id.tv_waterMeterIdCard, "field 'tvWaterMeterIdCard'", TextView.class);
        viewIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_waterMeterUserName, "field 'tvWaterMeterUserName' and method 'onClick'");
        target.tvWaterMeterUserName = Utils.castView(view, R.id.tv_waterMeterUserName, "field 'tvWaterMeterUserName'", TextView.class);
        viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deviceType, "field 'tvDeviceType' and method 'onClick'");
        target.tvDeviceType = Utils.castView(view, R.id.tv_deviceType, "field 'tvDeviceType'", TextView.class);
        viewDeviceType = view;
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
        AddDeviceActivity target = this.target;
        // Clearing target first makes any later unbind call fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields keeps it from holding views after the bindings are
        // released.
        target.tvCancel = null;
        target.baseTitle = null;
        target.tvConfirm = null;
        target.civ = null;
        target.tvWaterMeterName = null;
        target.tvWaterMeterAddress = null;
        target.llRoot = null;
        target.tvWaterMeterNum = null;
        target.tvWaterMeterIdCard = null;
        target.tvWaterMeterUserName = null;
        target.tvDeviceType = null;

        // Each listener is an anonymous class holding the activity, so removing it from the view
        // drops that reference.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCiv.setOnClickListener(null);
        viewCiv = null;
        viewMeterName.setOnClickListener(null);
        viewMeterName = null;
        viewMeterAddress.setOnClickListener(null);
        viewMeterAddress = null;
        viewMeterNum.setOnClickListener(null);
        viewMeterNum = null;
        viewIdCard.setOnClickListener(null);
        viewIdCard = null;
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewDeviceType.setOnClickListener(null);
        viewDeviceType = null;
    }
}
