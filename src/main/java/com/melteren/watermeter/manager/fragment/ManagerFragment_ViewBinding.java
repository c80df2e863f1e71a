/*
 * Connects ManagerFragment's annotated fields and click handler to views in a given root view, and
 * undoes that wiring. The constructor looks up each required view by id and casts it to the
 * field's type. It also routes the clicks of the six buttons to ManagerFragment.onClick through
 * debouncing listeners. unbind must be called at most once: it nulls the fields, detaches the
 * listeners and refuses a second call.
 */
package com.melteren.watermeter.manager.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * 管理ViewBinding
 */

public class ManagerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, and the second-call check relies on that.
     */
    private ManagerFragment target;

    /**
     * Each click view is kept so unbind can remove its listener even after the fragment's own
     * fields are nulled.
     */
    private View operatorView;

    private View readMeterAutoView;

    private View readMeterManualView;

    private View userView;

    private View feedbackView;

    private View addUserView;

    @UiThread
    public ManagerFragment_ViewBinding(final ManagerFragment managerFragment, View source) {
        target = managerFragment;

        // Throws if a required view is missing from the layout, with the quoted description naming
        // the field in the message.
        managerFragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The local variable here holds the tvOperator view; it is both cast into the field and
        // used for the click listener.
        View toolbar = Utils.findRequiredView(source, R.id.tvOperator, "field 'tvOperator' and method 'onClick'");
        managerFragment.tvOperator = Utils.castView(toolbar, R.id.tvOperator, "field 'tvOperator'", TextView.class);
        operatorView = toolbar;
        // DebouncingOnClickListener drops clicks that come too quickly after an accepted one, so a
        // double tap does not start the same screen twice.
        toolbar.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                managerFragment.onClick(v);
            }
        });

        // The remaining five buttons repeat the same pattern: find, cast into the field, remember
        // the view, then forward clicks to the single onClick switch.
        View readMeterAuto = Utils.findRequiredView(source, R.id.tvReadMeterAuto, "field 'tvReadMeterAuto' and method 'onClick'");
        managerFragment.tvReadMeterAuto = Utils.castView(readMeterAuto, R.id.tvReadMeterAuto, "field 'tvReadMeterAuto'", TextView.class);
        readMeterAutoView = readMeterAuto;
        readMeterAuto.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                managerFragment.onClick(v);
            }
        });

        View readMeterManual = Utils.findRequiredView(source, R.id.tvReadMeterManual, "field 'tvReadMeterManual' and method 'onClick'");
        managerFragment.tvReadMeterManual = Utils.castView(readMeterManual, R.id.tvReadMeterManual, "field 'tvReadMeterManual'", TextView.class);
        readMeterManualView = readMeterManual;
        readMeterManual.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                managerFragment.onClick(v);
            }
        });

        View user = Utils.findRequiredView(source, R.id.tvUser, "field 'tvUser' and method 'onClick'");
        managerFragment.tvUser = Utils.castView(user, R.id.tvUser, "field 'tvUser'", TextView.class);
        userView = user;
        user.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                managerFragment.onClick(v);
            }
        });

        View feedback = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
        managerFragment.tvFeedback = Utils.castView(feedback, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        feedbackView = feedback;
        feedback.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                managerFragment.onClick(v);
            }
        });

        View addUser = Utils.findRequiredView(source, R.id.tvAddUser, "field 'tvAddUser' and method 'onClick'");
        managerFragment.tvAddUser = Utils.castView(addUser, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
        addUserView = addUser;
        addUser.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                managerFragment.onClick(v);
            }
        });

        // The list and refresh layout take no clicks, so they are only looked up and cast, and are
        // not kept for unbinding.
        managerFragment.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
        managerFragment.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and this.target is cleared before the fields are reset,
        // so a second call sees null and throws "Bindings already cleared."
        ManagerFragment managerFragment = target;
        if (managerFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree.
        managerFragment.toolbar = null;
        managerFragment.tvOperator = null;
        managerFragment.tvReadMeterAuto = null;
        managerFragment.tvReadMeterManual = null;
        managerFragment.tvUser = null;
        managerFragment.tvFeedback = null;
        managerFragment.tvAddUser = null;
        managerFragment.rvUser = null;
        managerFragment.swipeRefresh = null;

        // Removing each listener breaks the link from the views back to the fragment through the
        // anonymous listeners.
        operatorView.setOnClickListener(null);
        operatorView = null;
        readMeterAutoView.setOnClickListener(null);
        readMeterAutoView = null;
        readMeterManualView.setOnClickListener(null);
        readMeterManualView = null;
        userView.setOnClickListener(null);
        userView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        addUserView.setOnClickListener(null);
        addUserView = null;
    }
}
