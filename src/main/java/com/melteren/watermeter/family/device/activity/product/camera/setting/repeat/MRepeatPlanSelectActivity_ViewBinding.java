/*
 * Connects MRepeatPlanSelectActivity's repeatPlanLv field to the repeat_plan_select_lv view and
 * clears it again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MRepeatPlanSelectActivity_ViewBinding implements Unbinder {
    private MRepeatPlanSelectActivity target;

    @UiThread
    public MRepeatPlanSelectActivity_ViewBinding(MRepeatPlanSelectActivity target) {
        // Searches from the window's decor view, so the content view must already be set when
        // binding, as onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MRepeatPlanSelectActivity_ViewBinding(MRepeatPlanSelectActivity target, View source) {
        this.target = target;

        // Binding fails here if the layout has no such view or it is not a ListView.
        target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MRepeatPlanSelectActivity target = this.target;
        // A second unbind throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.repeatPlanLv = null;
    }
}
