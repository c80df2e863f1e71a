/*
 * Binds the password edit text and the grid password view of the verify screen and sends debounced
 * clicks on btnVerify to the activity's onClick. unbind nulls both fields, detaches the button
 * listener, and throws if the bindings were already cleared. The one-argument constructor looks
 * the views up from the window's decor view, so the content view must be set first.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class BluetoothLockVerifyActivity_ViewBinding implements Unbinder {
  private BluetoothLockVerifyActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this button.
   */
  private View btnVerifyView;

  @UiThread
  public BluetoothLockVerifyActivity_ViewBinding(BluetoothLockVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.gridPasswordView = null;

    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }

  @UiThread
  public BluetoothLockVerifyActivity_ViewBinding(final BluetoothLockVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.gridPasswordView = Utils.findRequiredViewAsType(source, R.id.gridpassword, "field 'gridPasswordView'", GridPasswordView.class);
    // Found untyped because the button is used only for its click.
    view = Utils.findRequiredView(source, R.id.btnVerify, "method 'onClick'");
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
