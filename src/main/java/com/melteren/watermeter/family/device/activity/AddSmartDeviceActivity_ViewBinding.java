/*
 * Butter Knife binding for AddSmartDeviceActivity. It looks up each annotated view under a root
 * view, casts it and stores it in the activity's field. The four clickable views get debounced
 * listeners that forward to the activity's onClick. unbind reverses all of this once, clearing the
 * fields and the listeners.
 */
package com.melteren.watermeter.family.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddSmartDeviceActivity_ViewBinding implements Unbinder {
    private AddSmartDeviceActivity target;

    /**
     * The clickable views are kept here so that unbind can still remove their listeners after the
     * activity's own fields are nulled.
     */
    private View tvLeftView;
    private View imgDevicePicView;
    private View tvRightView;
    private View tvDeviceNameView;

    @UiThread
    public AddSmartDeviceActivity_ViewBinding(AddSmartDeviceActivity target) {
        // Binding from an Activity uses its window decor view as the search root, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSmartDeviceActivity_ViewBinding(final AddSmartDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and this description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        tvLeftView = view;
        // DebouncingOnClickListener suppresses a click that arrives right after one it has just
        // handled, which damps double taps on these views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeviceName, "field 'tvDeviceName' and method 'onClick'");
        target.tvDeviceName = Utils.castView(view, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        tvDeviceNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgDevicePic, "field 'imgDevicePic' and method 'onClick'");
        target.imgDevicePic = Utils.castView(view, R.id.imgDevicePic, "field 'imgDevicePic'", ImageView.class);
        imgDevicePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
        target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
        target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSmartDeviceActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLeft = null;
        target.baseTitle = null;
        target.imgRight = null;
        target.tvRight = null;
        target.tvDeviceName = null;
        target.tv = null;
        target.imgDevicePic = null;
        target.tvSelectNum = null;
        target.tvFamilyName = null;
        target.rvRoomList = null;

        // Listeners are removed through the saved view references, which remain set after the
        // target's fields are nulled above.
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvDeviceNameView.setOnClickListener(null);
        tvDeviceNameView = null;
        imgDevicePicView.setOnClickListener(null);
        imgDevicePicView = null;
    }
}
