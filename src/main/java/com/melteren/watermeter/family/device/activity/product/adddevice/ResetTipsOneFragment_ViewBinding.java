/*
 * Connects ResetTipsOneFragment to its layout. The constructor finds each required view under
 * source, casts it to the field's type, stores it on the target, and routes clicks on five views
 * to target.onViewClicked through debouncing listeners. It keeps its own references to those five
 * clickable views so unbind can detach them later. unbind clears the target's view fields and the
 * listeners, and it can run only once: a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ResetTipsOneFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a repeat unbind detects this null and throws.
     */
    private ResetTipsOneFragment target;

    /**
     * Held only so unbind can remove click listeners. tv_cancel, tv_changemodel and
     * btn_next_maoyan have no field on the target, so these are the only references to them.
     */
    private View btnPreView;
    private View btnNextView;
    private View cancelView;
    private View changeModelView;
    private View maoyanNextView;

    @UiThread
    public ResetTipsOneFragment_ViewBinding(final ResetTipsOneFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'onViewClicked'");
        target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", TextView.class);
        btnPreView = view;
        // Each listener captures target and forwards the clicked view, so onViewClicked tells the
        // buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that take no clicks are looked up and cast in one call, and no reference to them
        // is kept here.
        target.tv_stepone = Utils.findRequiredViewAsType(source, R.id.tv_stepone, "field 'tv_stepone'", TextView.class);
        target.tv_steptwo = Utils.findRequiredViewAsType(source, R.id.tv_steptwo, "field 'tv_steptwo'", TextView.class);
        target.tv_stepthree = Utils.findRequiredViewAsType(source, R.id.tv_stepthree, "field 'tv_stepthree'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.checkbox_camera = Utils.findRequiredViewAsType(source, R.id.checkbox_camera, "field 'checkbox_camera'", CheckBox.class);
        target.iv_hand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'iv_hand'", ImageView.class);
        target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
        target.ll_camera_tips = Utils.findRequiredViewAsType(source, R.id.ll_camera_tips, "field 'll_camera_tips'", LinearLayout.class);
        target.ll_tips_maoyan = Utils.findRequiredViewAsType(source, R.id.ll_tips_maoyan, "field 'll_tips_maoyan'", LinearLayout.class);
        target.ll_tips_other = Utils.findRequiredViewAsType(source, R.id.ll_tips_other, "field 'll_tips_other'", LinearLayout.class);

        // These three clickable views have no target field; only the listener and this object's
        // own reference are set.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_changemodel, "method 'onViewClicked'");
        changeModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_maoyan, "method 'onViewClicked'");
        maoyanNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before the field is cleared, so the field clearing below
        // still reaches the target.
        ResetTipsOneFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_pre = null;
        target.btn_next = null;
        target.tv_stepone = null;
        target.tv_steptwo = null;
        target.tv_stepthree = null;
        target.tv_tips = null;
        target.iv_icon = null;
        target.checkbox = null;
        target.checkbox_camera = null;
        target.iv_hand = null;
        target.ll_point = null;

        target.ll_camera_tips = null;
        target.ll_tips_maoyan = null;
        target.ll_tips_other = null;

        // Removing each listener drops the view's reference to the anonymous class that captured
        // target, and each view reference is then cleared.
        btnPreView.setOnClickListener(null);
        btnPreView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        changeModelView.setOnClickListener(null);
        changeModelView = null;
        maoyanNextView.setOnClickListener(null);
        maoyanNextView = null;
    }
}
