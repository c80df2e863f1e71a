/*
 * Connects BeamActivitiesTwoActivity's two bound fields to the views with ids rvDeviceList and
 * btn_save, and clears them again through ButterKnife's Unbinder interface.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamActivitiesTwoActivity_ViewBinding implements Unbinder {
    private BeamActivitiesTwoActivity target;

    @UiThread
    public BeamActivitiesTwoActivity_ViewBinding(BeamActivitiesTwoActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamActivitiesTwoActivity_ViewBinding(BeamActivitiesTwoActivity target, View source) {
        this.target = target;

        // A view that is absent or of the wrong type makes the bind fail at once instead of
        // leaving the field null.
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mSaveButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeamActivitiesTwoActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeviceList = null;
        target.mSaveButton = null;
    }
}
