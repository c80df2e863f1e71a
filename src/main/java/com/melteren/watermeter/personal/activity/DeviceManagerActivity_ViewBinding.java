/*
 * Binds DeviceManagerActivity's title-bar views, list and root layout, routes clicks on the left
 * and right title images to onClick, and reads two pixel dimensions into the activity. unbind
 * clears the view fields and detaches both listeners through the two view references the
 * constructor kept.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * @Description : 设备管理界面
 */
public class DeviceManagerActivity_ViewBinding implements Unbinder {
    private DeviceManagerActivity target;

    private View imgLeftView;
    private View imgRightView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llRoot'", LinearLayout.class);
        // imgRight is bound only for its click; the activity holds no field for it, so
        // imgRightView is the sole reference unbind can use.
        view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // popWidth and popHeight are read as whole pixels through getDimensionPixelSize; unbind
        // leaves them set since they are plain ints.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.popWidth = res.getDimensionPixelSize(R.dimen.popWidth);
        target.popHeight = res.getDimensionPixelSize(R.dimen.popHeight);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceManagerActivity target = this.target;
        // Guards against a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.baseTitle = null;
        target.myRecyclerView = null;
        target.tvRight = null;
        target.llRoot = null;

        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
