/*
 * Connects the gateway screen's checkbox from the layout to the activity's field, and clears that
 * field again in unbind. The one-argument constructor searches the whole window decor view.
 * findRequiredViewAsType throws if the id is missing or has the wrong type.
 */
package com.melteren.watermeter.family.device.activity.product.zlsd.gattway;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ZLSDGatwayMainActivity_ViewBinding implements Unbinder {
    private ZLSDGatwayMainActivity target;

    @UiThread
    public ZLSDGatwayMainActivity_ViewBinding(ZLSDGatwayMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZLSDGatwayMainActivity_ViewBinding(ZLSDGatwayMainActivity target, View source) {
        this.target = target;

        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZLSDGatwayMainActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkbox = null;
    }
}
