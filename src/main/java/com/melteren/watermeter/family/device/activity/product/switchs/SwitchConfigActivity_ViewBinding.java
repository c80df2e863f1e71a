/*
 * Binds the nine view fields of SwitchConfigActivity to views looked up by id, and clears them
 * again on unbind. Utils.findRequiredViewAsType throws if a view is missing from the layout or has
 * the wrong type, so the layout must contain every id listed here.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SwitchConfigActivity_ViewBinding implements Unbinder {
  private SwitchConfigActivity target;

  @UiThread
  public SwitchConfigActivity_ViewBinding(SwitchConfigActivity target) {
    // The activity's decor view is used as the root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchConfigActivity_ViewBinding(SwitchConfigActivity target, View source) {
    this.target = target;

    target.cb_one = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cb_one'", CheckBox.class);
    target.cb_two = Utils.findRequiredViewAsType(source, R.id.cb_two, "field 'cb_two'", CheckBox.class);
    target.cb_three = Utils.findRequiredViewAsType(source, R.id.cb_three, "field 'cb_three'", CheckBox.class);
    target.cb_four = Utils.findRequiredViewAsType(source, R.id.cb_four, "field 'cb_four'", CheckBox.class);
    target.btn_config = Utils.findRequiredViewAsType(source, R.id.btn_config, "field 'btn_config'", Button.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchConfigActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and any code that reads
    // them after unbind gets null.
    target.cb_one = null;
    target.cb_two = null;
    target.cb_three = null;
    target.cb_four = null;
    target.btn_config = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_three = null;
    target.ll_four = null;
  }
}
