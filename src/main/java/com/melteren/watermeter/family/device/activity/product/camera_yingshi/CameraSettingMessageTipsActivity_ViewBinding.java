/*
 * Connects the activity's annotated fields and its click handler to views in the layout, and
 * removes those links again. The constructor looks up each required view and stores it in the
 * target's field. It also routes clicks on the four rows to onViewClick. unbind clears the fields
 * and listeners and may be called only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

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

public class CameraSettingMessageTipsActivity_ViewBinding implements Unbinder {
    private CameraSettingMessageTipsActivity target;
    private View viewTipsPlan;
    private View viewOne;
    private View viewTwo;
    private View viewOffset;

    @UiThread
    public CameraSettingMessageTipsActivity_ViewBinding(CameraSettingMessageTipsActivity target) {
        // The one-argument form searches the whole window, so it must run after setContentView, as
        // onCreate does through ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraSettingMessageTipsActivity_ViewBinding(final CameraSettingMessageTipsActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing from the layout, or has another type, makes these lookups throw.
        // A layout change that drops an id therefore fails at bind time rather than later.
        target.checkbox_message = Utils.findRequiredViewAsType(source, R.id.checkbox_message, "field 'checkbox_message'", CheckBox.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
        target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
        target.tv_offset = Utils.findRequiredViewAsType(source, R.id.tv_offset, "field 'tv_offset'", TextView.class);
        target.tv_tips_plan = Utils.findRequiredViewAsType(source, R.id.tv_tips_plan, "field 'tv_tips_plan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClick'");
        // Each clickable row is kept so unbind can detach its listener.
        viewOne = view;
        // The debouncing listener ignores a click that arrives right after another one, which
        // limits duplicate requests from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_two, "method 'onViewClick'");
        viewTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tips_plan, "method 'onViewClick'");
        viewTipsPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_offset, "method 'onViewClick'");
        viewOffset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraSettingMessageTipsActivity target = this.target;
        // target is cleared before anything else, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox_message = null;
        target.ll_content = null;
        target.iv_one = null;
        target.iv_two = null;
        target.tv_offset = null;
        target.tv_tips_plan = null;

        // Setting the listeners to null drops the anonymous listeners, each of which holds a
        // reference to the activity.
        viewOne.setOnClickListener(null);
        viewOne = null;
        viewTwo.setOnClickListener(null);
        viewTwo = null;
        viewTipsPlan.setOnClickListener(null);
        viewTipsPlan = null;
        viewOffset.setOnClickListener(null);
        viewOffset = null;
    }
}
