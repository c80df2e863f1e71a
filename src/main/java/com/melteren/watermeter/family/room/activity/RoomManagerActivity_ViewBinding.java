/*
 * Connects RoomManagerActivity to its layout. The constructor finds tvRight and rvRoom in the
 * given root view, stores them on the activity, and routes tvRight clicks through a debouncing
 * listener to the activity's onClick. unbind undoes this once: it clears both fields and the click
 * listener, and it throws if called again.
 */
package com.melteren.watermeter.family.room.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RoomManagerActivity_ViewBinding implements Unbinder {
    private RoomManagerActivity target;

    /**
     * Kept so that unbind can detach the click listener from tvRight.
     */
    private View view;
    @UiThread
    public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
        // Without an explicit root view, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomManagerActivity_ViewBinding(final RoomManagerActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomManagerActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.rvRoom = null;

        view.setOnClickListener(null);
        view = null;
    }
}
