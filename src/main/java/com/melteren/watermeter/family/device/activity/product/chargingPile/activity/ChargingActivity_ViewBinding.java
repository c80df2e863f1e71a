/*
 * Connects the six view fields of ChargingActivity to views found by id and disconnects them again
 * on unbind; ButterKnife.bind(activity) builds it with the window's decor view as the search root.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ChargingActivity_ViewBinding implements Unbinder {
    private ChargingActivity target;

    @UiThread
    public ChargingActivity_ViewBinding(ChargingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargingActivity_ViewBinding(ChargingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error message.
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // diver is fetched as a plain View, so only its presence is checked, not its type.
        target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ChargingActivity target = this.target;
        // A second unbind fails here; clearing target before nulling the fields keeps this check
        // meaningful.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvLeft = null;
        target.tvBaseTitle = null;
        target.imgRight = null;
        target.tvRight = null;
        target.diver = null;
    }
}
