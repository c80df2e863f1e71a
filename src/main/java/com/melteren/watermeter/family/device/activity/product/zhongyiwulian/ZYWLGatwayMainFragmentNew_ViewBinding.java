/*
 * Connects four view fields of ZYWLGatwayMainFragmentNew to views found by ID under a root view,
 * and later clears them. The constructor fills tv_currentversion, tv_mac, tv_type and
 * ll_check_upgrade and throws if an ID is missing or holds another view type. unbind nulls the
 * same fields and drops its target reference, so a second unbind throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ZYWLGatwayMainFragmentNew_ViewBinding implements Unbinder {
    private ZYWLGatwayMainFragmentNew target;

    @UiThread
    public ZYWLGatwayMainFragmentNew_ViewBinding(ZYWLGatwayMainFragmentNew target, View source) {
        this.target = target;

        target.tv_currentversion = Utils.findRequiredViewAsType(source, R.id.tv_currentversion, "field 'tv_currentversion'", TextView.class);
        target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.ll_check_upgrade = Utils.findRequiredViewAsType(source, R.id.ll_check_upgrade, "field 'll_check_upgrade'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYWLGatwayMainFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before the fields are cleared is what makes a repeated unbind
        // fail at the null check above.
        this.target = null;

        target.tv_currentversion = null;
        target.tv_mac = null;

        target.tv_type = null;

        target.ll_check_upgrade = null;
    }
}
