/*
 * Binds the name and password fields and the Next button into the network settings screen. Clicks
 * on the button go to its startsmartAdd method. unbind reverses this, clearing the three fields
 * and removing the button's listener.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OnuGatwayNetworkSettingActivity_ViewBinding implements Unbinder {
  private OnuGatwayNetworkSettingActivity target;

  private View sourceView;

  @UiThread
  public OnuGatwayNetworkSettingActivity_ViewBinding(OnuGatwayNetworkSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnuGatwayNetworkSettingActivity_ViewBinding(final OnuGatwayNetworkSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field if the layout lacks the id.
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    // The button's view is both stored in a field and given the click listener, so it is kept in
    // sourceView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'startsmartAdd'");
    target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", Button.class);
    sourceView = view;
    // Debouncing drops an immediate second tap, so one tap launches the search screen once.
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
    OnuGatwayNetworkSettingActivity target = this.target;
    // A second unbind call throws instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mNextButton = null;

    // Removing the listener drops the listener's reference to the activity.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
