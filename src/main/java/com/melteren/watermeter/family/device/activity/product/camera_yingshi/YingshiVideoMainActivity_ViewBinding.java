/*
 * Binds the activity's tab strip, view pager and divider to its fields, and unbind clears them
 * again; a second unbind throws.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;

public class YingshiVideoMainActivity_ViewBinding implements Unbinder {
    private YingshiVideoMainActivity activity;


    @UiThread
    public YingshiVideoMainActivity_ViewBinding(YingshiVideoMainActivity activity) {
        // Without an explicit source view, the window's decor view is searched, so any id in the
        // activity's layout can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public YingshiVideoMainActivity_ViewBinding(YingshiVideoMainActivity activity, View source) {
        this.activity = activity;
        activity.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        activity.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPage'", ViewPager.class);
        // The divider is kept as a plain View, so no cast is done and any view type with this id
        // is accepted.
        activity.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    }

    @Override
    @CallSuper
    public void unbind() {
        YingshiVideoMainActivity activity = this.activity;
        // A null activity means unbind already ran, and a repeat call fails here.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mTabs = null;
        activity.mViewPage = null;
        activity.diver = null;
    }
}
