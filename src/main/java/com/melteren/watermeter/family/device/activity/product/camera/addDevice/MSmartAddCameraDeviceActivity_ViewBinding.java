/*
 * Connects MSmartAddCameraDeviceActivity's annotated fields to the views in its layout and sends
 * Next button clicks to startsmartAdd. The constructors look each view up under the given root and
 * throw if one is missing or has the wrong type. unbind clears those fields and the click
 * listener, and it may run only once.
 */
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

public class MSmartAddCameraDeviceActivity_ViewBinding implements Unbinder {
  private MSmartAddCameraDeviceActivity target;

  private View nextButtonView;

  @UiThread
  public MSmartAddCameraDeviceActivity_ViewBinding(MSmartAddCameraDeviceActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSmartAddCameraDeviceActivity_ViewBinding(final MSmartAddCameraDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'startsmartAdd'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start
    // pairing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startsmartAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSmartAddCameraDeviceActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mNextButton = null;

    // Removes the listener so the button no longer keeps a reference to the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
