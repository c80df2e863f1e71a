/*
 * Binds the activity's views by id into its fields and wires the cancel, confirm and round-image
 * views to its onClick through debouncing listeners. The two-argument constructor does all the
 * work, and the one-argument form searches the window's decor view. unbind reverses the binding:
 * it clears the fields and detaches the three listeners. It can run only once.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class ConfirmDeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private ConfirmDeviceInfoActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewCiv;

  @UiThread
  public ConfirmDeviceInfoActivity_ViewBinding(ConfirmDeviceInfoActivity target) {
    // Searches the whole window, so every id below must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDeviceInfoActivity_ViewBinding(final ConfirmDeviceInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // A debouncing listener drops rapid repeat taps, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    viewCiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvMeterNum = Utils.findRequiredViewAsType(source, R.id.tvMeterNum, "field 'tvMeterNum'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tvDeviceType, "field 'tvDeviceType'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDeviceInfoActivity target = this.target;
    // A second call fails fast instead of clearing an already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.tvCancel = null;
    target.baseTitle = null;
    target.tvConfirm = null;
    target.myToolbar = null;
    target.img = null;
    target.civ = null;
    target.etDeviceName = null;
    target.etAddress = null;
    target.tvMeterNum = null;
    target.tvDeviceType = null;
    target.tvIdCard = null;
    target.tvUserName = null;
    target.llRoot = null;

    // Removing the listeners drops the anonymous listeners' references to the target.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewCiv.setOnClickListener(null);
    viewCiv = null;
  }
}
