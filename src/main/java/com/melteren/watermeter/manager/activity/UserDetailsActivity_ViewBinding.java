/*
 * Connects the user details activity to its layout. The constructor finds each view by id and
 * stores it in the matching field of the activity, and for eleven of the twelve views it installs
 * a click listener that forwards to the activity's onClick. It keeps its own references to the
 * clickable views, so unbind can detach their listeners after clearing the activity's fields.
 * Construction must happen after the layout is set, and unbind may run only once.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null and uses that to detect a second call.
     */
    private UserDetailsActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners even after the activity's
     * fields are nulled.
     */
    private View rightView;

    private View areaView;
    private View userNameView;
    private View meterNumberView;
    private View userAddressView;
    private View userPhoneView;
    private View cardIdView;
    private View priceView;

    private View changeRecordView;
    private View rechargeRecordView;
    private View managerRechargeView;

    /**
     * Uses the window's decor view as the search root, so the whole content set with
     * setContentView is searched.
     */
    @UiThread
    public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each clickable view is looked up once, cast to TextView, saved, and given a
     * DebouncingOnClickListener. The description string appears in the exception if the id is
     * missing or the view has the wrong type. The debouncing listener drops a second click that
     * arrives before the first has been handled, so a fast double tap does not start two requests
     * or two screens.
     */
    @UiThread
    public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        rightView = view;
        // The listener captures the final target, which is why unbind must remove it to release
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // tvUserNumber only displays the user number and has no click handler, so it is bound with
        // findRequiredViewAsType and no view reference is stored.
        target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tvUserNumber, "field 'tvUserNumber'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tvMeterNumber, "field 'tvMeterNumber' and method 'onClick'");
        target.tvMeterNumber = Utils.castView(view, R.id.tvMeterNumber, "field 'tvMeterNumber'", TextView.class);
        meterNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvUserAddress, "field 'tvUserAddress' and method 'onClick'");
        target.tvUserAddress = Utils.castView(view, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
        userAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone' and method 'onClick'");
        target.tvUserPhone = Utils.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
        userPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvCardId, "field 'tvCardId' and method 'onClick'");
        target.tvCardId = Utils.castView(view, R.id.tvCardId, "field 'tvCardId'", TextView.class);
        cardIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
        target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvChangeRecord, "field 'tvChangeRecord' and method 'onClick'");
        target.tvChangeRecord = Utils.castView(view, R.id.tvChangeRecord, "field 'tvChangeRecord'", TextView.class);
        changeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvRechargeRecord, "field 'tvRechargeRecord' and method 'onClick'");
        target.tvRechargeRecord = Utils.castView(view, R.id.tvRechargeRecord, "field 'tvRechargeRecord'", TextView.class);
        rechargeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvManagerRecharge, "field 'tvManagerRecharge' and method 'onClick'");
        target.tvManagerRecharge = Utils.castView(view, R.id.tvManagerRecharge, "field 'tvManagerRecharge'", TextView.class);
        managerRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Clears target first, so a repeat call hits the check and throws instead of running twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so the activity no longer holds the views.
        target.tvRight = null;
        target.tvArea = null;
        target.tvUserName = null;
        target.tvUserNumber = null;
        target.tvMeterNumber = null;
        target.tvUserAddress = null;
        target.tvUserPhone = null;
        target.tvCardId = null;
        target.tvPrice = null;
        target.tvChangeRecord = null;
        target.tvRechargeRecord = null;
        target.tvManagerRecharge = null;

        // Each listener is removed before its view reference is dropped. The listeners capture the
        // activity, so leaving them on the views would keep the activity reachable through the
        // view tree.
        rightView.setOnClickListener(null);
        rightView = null;

        areaView.setOnClickListener(null);
        areaView = null;

        userNameView.setOnClickListener(null);
        userNameView = null;

        meterNumberView.setOnClickListener(null);
        meterNumberView = null;

        userAddressView.setOnClickListener(null);
        userAddressView = null;

        userPhoneView.setOnClickListener(null);
        userPhoneView = null;

        cardIdView.setOnClickListener(null);
        cardIdView = null;

        priceView.setOnClickListener(null);
        priceView = null;

        changeRecordView.setOnClickListener(null);
        changeRecordView = null;

        rechargeRecordView.setOnClickListener(null);
        rechargeRecordView = null;

        managerRechargeView.setOnClickListener(null);
        managerRechargeView = null;
    }
}
