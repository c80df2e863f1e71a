/*
 * Connects BeamPwdSetActivity to its layout: five views are found under a root and stored in the
 * activity's fields. Clicks on imgLeft and btn_complete both go, debounced, to onClick, which
 * tells them apart by id. Checked changes on cb_control go to OnCheckedChangeListener without
 * debouncing. The three views that carry listeners are kept so unbind can detach them after
 * nulling the fields.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamPwdSetActivity_ViewBinding implements Unbinder {
  private BeamPwdSetActivity target;

  private View viewImgLeft;

  /**
   * Held as a plain View, so setting or clearing its checked-change listener needs a cast to
   * CompoundButton.
   */
  private View viewCbControl;

  private View viewBtnComplete;

  @UiThread
  public BeamPwdSetActivity_ViewBinding(BeamPwdSetActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamPwdSetActivity_ViewBinding(final BeamPwdSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // baseTitle and etPwdSet are looked up for their fields only and get no listener.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    // The checkbox gets a checked-change listener rather than a click listener, so every state
    // change, including one made in code, reaches OnCheckedChangeListener.
    view = Utils.findRequiredView(source, R.id.cb_control, "field 'cbControl' and method 'OnCheckedChangeListener'");
    target.cbControl = Utils.castView(view, R.id.cb_control, "field 'cbControl'", CheckBox.class);
    viewCbControl = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    target.etPwdSet = Utils.findRequiredViewAsType(source, R.id.et_pwdSet, "field 'etPwdSet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamPwdSetActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.baseTitle = null;
    target.cbControl = null;
    target.etPwdSet = null;
    target.btnComplete = null;

    // Each listener is removed so the views stop referring to the activity; the checkbox needs the
    // cast again to clear its listener.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    ((CompoundButton) viewCbControl).setOnCheckedChangeListener(null);
    viewCbControl = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
