package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * Connects MAddCameraDeviceActivity's fields to the views in its layout and sends the add button's
 * clicks to onClickAddDev; unbind reverses this once. The single-argument constructor searches the
 * window's decor view, so it must run after setContentView has filled it.
 */
public class MAddCameraDeviceActivity_ViewBinding implements Unbinder {
  private MAddCameraDeviceActivity target;

  private View viewCheckAddDevice;

  @UiThread
  public MAddCameraDeviceActivity_ViewBinding(MAddCameraDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MAddCameraDeviceActivity_ViewBinding(final MAddCameraDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.edtDevAlias = Utils.findRequiredViewAsType(source, R.id.edt_dev_alias, "field 'edtDevAlias'", EditText.class);
    target.edtDevId = Utils.findRequiredViewAsType(source, R.id.edt_dev_id, "field 'edtDevId'", EditText.class);
    // The button view is looked up once and kept both as the btnAdd field and as
    // viewCheckAddDevice, so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_check_add_device, "field 'btnAdd' and method 'onClickAddDev'");
    target.btnAdd = Utils.castView(view, R.id.btn_check_add_device, "field 'btnAdd'", Button.class);
    viewCheckAddDevice = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap leads to a single onClickAddDev call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddDev();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MAddCameraDeviceActivity target = this.target;
    // A second unbind call fails here instead of clearing fields on a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtDevAlias = null;
    target.edtDevId = null;
    target.btnAdd = null;

    viewCheckAddDevice.setOnClickListener(null);
    viewCheckAddDevice = null;
  }
}
