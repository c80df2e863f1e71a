/*
 * Binds MSmartAddCameraDeviceBomanActivity's two input fields and Next button by view id, and
 * routes Next clicks to startsmartAdd through a debouncing listener. unbind clears those fields
 * and the listener, and calling it a second time throws.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSmartAddCameraDeviceBomanActivity_ViewBinding implements Unbinder {
  private MSmartAddCameraDeviceBomanActivity target;

  @UiThread
  public MSmartAddCameraDeviceBomanActivity_ViewBinding(MSmartAddCameraDeviceBomanActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSmartAddCameraDeviceBomanActivity_ViewBinding(MSmartAddCameraDeviceBomanActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or has another
    // type.
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'startsmartAdd'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
    // The button is kept so unbind can detach its click listener later.
    sourceView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap leads to one startsmartAdd
    // call.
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
    MSmartAddCameraDeviceBomanActivity target = this.target;
    // target is cleared below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mNextButton = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }

  private View sourceView;
}
