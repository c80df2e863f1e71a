/*
 * Binds RCSearchByDeviceTypeActivity's search field, search button, result list and tips text from
 * a root view, and sends search-button clicks to onSearchClicked. unbind nulls the four view
 * fields, detaches the click listener and drops the target, after which any further unbind call
 * throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCSearchByDeviceTypeActivity_ViewBinding implements Unbinder {
    private RCSearchByDeviceTypeActivity target;

    /**
     * The same view as mSearchButton, held separately so its listener can still be removed after
     * the activity's field is nulled.
     */
    private View searchButtonView;

    @UiThread
    public RCSearchByDeviceTypeActivity_ViewBinding(RCSearchByDeviceTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCSearchByDeviceTypeActivity_ViewBinding(final RCSearchByDeviceTypeActivity target, View source) {
        this.target = target;

        View view;
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchView'", EditText.class);
        // The button is looked up once and used both for the field and for the click handler;
        // castView fails if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onSearchClicked'");
        target.mSearchButton = Utils.castView(view, R.id.btn_search, "field 'mSearchButton'", Button.class);
        searchButtonView = view;
        // ButterKnife's debouncing listener drops taps that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClicked(v) ;
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_not_found_tips, "field 'mTipsView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RCSearchByDeviceTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mSearchButton = null;
        target.mRecyclerView = null;
        target.mTipsView = null;

        View view;
        view = searchButtonView;
        view.setOnClickListener(null);
        searchButtonView = null;
    }
}
