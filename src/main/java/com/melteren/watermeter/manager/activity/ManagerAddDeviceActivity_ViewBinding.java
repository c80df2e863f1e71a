/*
 * Connects ManagerAddDeviceActivity's annotated fields to the views in its layout and routes
 * clicks to its onClick. The two-argument constructor finds each view by id under the given root,
 * casts it to the field's type and, for the eleven clickable ids, keeps the view and attaches a
 * click listener; the one-argument constructor uses the window's decor view as that root. unbind
 * reverses all of this once: it clears the activity's view fields, removes the listeners and drops
 * the kept views, so it must follow construction and may run only a single time.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class ManagerAddDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ManagerAddDeviceActivity target;

    /**
     * These views are kept only so that unbind can remove the click listeners it attached.
     */
    private View viewTvCancel;
    private View viewTvConfirm;
    private View viewCiv;
    private View viewTvDeviceType;
    private View viewEtMeterNum;
    private View viewBtnScan;
    private View viewEtAddress;
    private View viewEtMobile;
    private View viewTvPrice;
    private View viewEtIdCard;
    private View viewEtUserName;

    @UiThread
    public ManagerAddDeviceActivity_ViewBinding(ManagerAddDeviceActivity target) {
        // The decor view contains the content view, so binding has to happen after setContentView,
        // as the activity's onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagerAddDeviceActivity_ViewBinding(final ManagerAddDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is absent from the
        // layout, and castView checks that the view has the field's type.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // DebouncingOnClickListener drops a click that arrives right after another, which limits
        // repeated calls into onClick from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click handler are bound by type directly, and no reference to them is
        // kept here.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
        target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
        viewCiv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeviceType, "field 'tvDeviceType' and method 'onClick'");
        target.tvDeviceType = Utils.castView(view, R.id.tvDeviceType, "field 'tvDeviceType'", TextView.class);
        viewTvDeviceType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.etMeterNum, "field 'etMeterNum' and method 'onClick'");
        target.etMeterNum = Utils.castView(view, R.id.etMeterNum, "field 'etMeterNum'", EditText.class);
        viewEtMeterNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
        target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", Button.class);
        viewBtnScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.etAddress, "field 'etAddress' and method 'onClick'");
        target.etAddress = Utils.castView(view, R.id.etAddress, "field 'etAddress'", EditText.class);
        viewEtAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.etMobile, "field 'etMobile' and method 'onClick'");
        target.etMobile = Utils.castView(view, R.id.etMobile, "field 'etMobile'", EditText.class);
        viewEtMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.etIdCard, "field 'etIdCard' and method 'onClick'");
        target.etIdCard = Utils.castView(view, R.id.etIdCard, "field 'etIdCard'", EditText.class);
        viewEtIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUserName, "field 'etUserName' and method 'onClick'");
        target.etUserName = Utils.castView(view, R.id.etUserName, "field 'etUserName'", EditText.class);
        viewEtUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
        target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        viewTvPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerAddDeviceActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read as null, so activity code that runs after
        // unbinding must not touch them.
        target.tvCancel = null;
        target.baseTitle = null;
        target.tvConfirm = null;
        target.myToolbar = null;
        target.img = null;
        target.civ = null;
        target.tvDeviceType = null;
        target.tvDeviceName = null;
        target.etMeterNum = null;
        target.btnScan = null;
        target.etAddress = null;
        target.etMobile = null;
        target.etIdCard = null;
        target.etUserName = null;
        target.tvPrice = null;
        target.llRoot = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewCiv.setOnClickListener(null);
        viewCiv = null;
        viewTvDeviceType.setOnClickListener(null);
        viewTvDeviceType = null;
        viewEtMeterNum.setOnClickListener(null);
        viewEtMeterNum = null;
        viewBtnScan.setOnClickListener(null);
        viewBtnScan = null;
        viewEtAddress.setOnClickListener(null);
        viewEtAddress = null;
        viewEtMobile.setOnClickListener(null);
        viewEtMobile = null;
        viewEtIdCard.setOnClickListener(null);
        viewEtIdCard = null;
        viewEtUserName.setOnClickListener(null);
        viewEtUserName = null;
        viewTvPrice.setOnClickListener(null);
        viewTvPrice = null;
    }
}
