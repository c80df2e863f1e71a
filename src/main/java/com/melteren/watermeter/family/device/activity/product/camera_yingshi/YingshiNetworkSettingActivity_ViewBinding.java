/*
 * Connects the network-setting screen to its layout: it looks up the five annotated views, puts
 * them into the activity's fields and routes Next-button clicks to startsmartAdd. unbind later
 * clears all of these references.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class YingshiNetworkSettingActivity_ViewBinding implements Unbinder {
  private YingshiNetworkSettingActivity target;

  private View nextButton;

  @UiThread
  public YingshiNetworkSettingActivity_ViewBinding(YingshiNetworkSettingActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YingshiNetworkSettingActivity_ViewBinding(final YingshiNetworkSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    target.mConnectLayout = Utils.findRequiredViewAsType(source, R.id.ll_connecting, "field 'mConnectLayout'", LinearLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.dotView = Utils.findRequiredViewAsType(source, R.id.tv_dotView, "field 'dotView'", TextView.class);
    // The button is kept in a field so unbind can remove its listener. The debouncing listener
    // passes clicks on to startsmartAdd.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startsmartAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YingshiNetworkSettingActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.mConnectLayout = null;
    target.tv_tips = null;
    target.dotView = null;

    // Removing the listener drops the click handler's reference to the activity.
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
