/*
 * Binds etContent and btnNext for CommAddDeviceByIdActivity and routes Next clicks to its onClick.
 * The button view is kept in btnNextView so that unbind can remove the listener as well as clear
 * the fields.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CommAddDeviceByIdActivity_ViewBinding implements Unbinder {
  private CommAddDeviceByIdActivity target;

  private View btnNextView;

  @UiThread
  public CommAddDeviceByIdActivity_ViewBinding(CommAddDeviceByIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommAddDeviceByIdActivity_ViewBinding(final CommAddDeviceByIdActivity target,
      View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // The message names both the field and the click method because this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // starts AddSmartDeviceActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommAddDeviceByIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnNext = null;

    // Detaching the listener stops it from calling onClick on the activity after unbind.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
