/*
 * Connects ZYWLDeviceMainActivity's tab strip, view pager and divider to its fields under a root
 * view, and sends taps on imgRight to its onClick. No field is set for imgRight; it is looked up
 * only to attach the handler. unbind clears the fields and the listener once.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;

public class ZYWLDeviceMainActivity_ViewBinding implements Unbinder {
    private ZYWLDeviceMainActivity target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View viewImgRight;

    @UiThread
    public ZYWLDeviceMainActivity_ViewBinding(ZYWLDeviceMainActivity target)
    {
        // Uses the window's decor view, so the ids are searched across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYWLDeviceMainActivity_ViewBinding(final ZYWLDeviceMainActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mTabs = (TabLayout) Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mViewPage = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPage'", ViewPager.class);
        target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
        view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
        viewImgRight = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap opens settings
        // once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ZYWLDeviceMainActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabs = null;
        target.mViewPage = null;
        target.diver = null;

        // Detaching the listener drops the view's reference to target through the anonymous class.
        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
    }
}
