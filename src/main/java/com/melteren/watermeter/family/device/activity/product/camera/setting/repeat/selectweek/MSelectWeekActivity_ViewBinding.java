/*
 * Connects MSelectWeekActivity's list field and wires the title bar's tvRight view to onClickBack,
 * and undoes both on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSelectWeekActivity_ViewBinding implements Unbinder {

    private MSelectWeekActivity target;
    private View tvRightView;

    @UiThread
    public MSelectWeekActivity_ViewBinding(MSelectWeekActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MSelectWeekActivity_ViewBinding(final MSelectWeekActivity target, View source) {
        this.target = target;

        target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
        View view;
        // tvRight is required, so binding fails if the layout lacks it; the view is kept so that
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClickBack'");
        tvRightView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double
        // tap on confirm does not set the result and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MSelectWeekActivity target = this.target;
        // A second unbind throws. Removing the listener stops the view from holding a reference to
        // the activity through the anonymous class.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.repeatPlanLv = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
