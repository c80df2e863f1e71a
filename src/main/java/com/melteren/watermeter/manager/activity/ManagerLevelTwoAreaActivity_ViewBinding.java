/*
 * ButterKnife view binding for ManagerLevelTwoAreaActivity. Given the activity and a root view
 * (the window's decor view by default), it finds the tab layout, the custom view pager and the
 * right-hand image, and stores them in the activity's fields. It also routes taps on that image to
 * the activity's onClick through a debouncing listener. unbind() clears those fields and detaches
 * the listener, and may run only once.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CustomViewPager;

public class ManagerLevelTwoAreaActivity_ViewBinding implements Unbinder {
    private ManagerLevelTwoAreaActivity target;
    private View rightImageView;

    @UiThread
    public ManagerLevelTwoAreaActivity_ViewBinding(ManagerLevelTwoAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagerLevelTwoAreaActivity_ViewBinding(final ManagerLevelTwoAreaActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
        View view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        // The view is kept here so that unbind() can remove its click listener after the
        // activity's own imgRight field has been nulled.
        rightImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerLevelTwoAreaActivity target = this.target;
        // A null target means unbind() already ran, so a second call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.imgRight = null;

        rightImageView.setOnClickListener(null);
        rightImageView = null;
    }
}
