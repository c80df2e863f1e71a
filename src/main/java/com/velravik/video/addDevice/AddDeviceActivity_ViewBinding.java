/*
 * Binds the AddDeviceActivity fields to views in its layout and connects the add and back clicks
 * to the activity's methods. unbind reverses this by clearing the fields and listeners.
 */
package com.velravik.video.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View checkAddDeviceView;

  private View titlebarLeftView;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.edtDevAlias = Utils.findRequiredViewAsType(source, R.id.edt_dev_alias, "field 'edtDevAlias'", EditText.class);
    target.edtDevId = Utils.findRequiredViewAsType(source, R.id.edt_dev_id, "field 'edtDevId'", EditText.class);
    // One lookup serves both the btnAdd field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_check_add_device, "field 'btnAdd' and method 'onClickAddDev'");
    target.btnAdd = Utils.castView(view, R.id.btn_check_add_device, "field 'btnAdd'", Button.class);
    // Kept so that unbind can remove the listener after the field is cleared.
    checkAddDeviceView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddDev();
      }
    });
    // The back image is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtDevAlias = null;
    target.edtDevId = null;
    target.btnAdd = null;

    // Removing the listeners drops the references to the activity held by the anonymous click
    // handlers.
    checkAddDeviceView.setOnClickListener(null);
    checkAddDeviceView = null;
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
  }
}
