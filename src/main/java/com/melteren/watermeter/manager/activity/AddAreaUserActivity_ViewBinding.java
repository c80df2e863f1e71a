/*
 * ButterKnife binding for AddAreaUserActivity: either constructor looks up the seven text views by
 * ID in a root view and stores them in the activity's fields. unbind sets each field back to null.
 * The one-argument constructor uses the window's decor view as the root.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddAreaUserActivity_ViewBinding implements Unbinder {
  private AddAreaUserActivity target;

  @UiThread
  public AddAreaUserActivity_ViewBinding(AddAreaUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAreaUserActivity_ViewBinding(AddAreaUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not a TextView, and names the field
    // in the message.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvMeterNumber = Utils.findRequiredViewAsType(source, R.id.tvMeterNumber, "field 'tvMeterNumber'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAreaUserActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views.
    target.tvArea = null;
    target.tvUserName = null;
    target.tvMeterNumber = null;
    target.tvUserAddress = null;
    target.tvUserPhone = null;
    target.tvCardId = null;
    target.tvPrice = null;
  }
}
