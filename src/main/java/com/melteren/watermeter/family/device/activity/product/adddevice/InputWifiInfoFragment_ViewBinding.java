/*
 * Links InputWifiInfoFragment to its layout through ButterKnife. The constructor finds the two
 * text fields and the visibility icon in the given view tree. It routes clicks on four views into
 * the single onViewClicked method, which tells them apart by view id. unbind undoes this work and
 * can be called only once.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class InputWifiInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private InputWifiInfoFragment target;

  private View showpassView;

  private View nextView;

  private View cancelView;

  private View gotoWifiPageView;

  @UiThread
  public InputWifiInfoFragment_ViewBinding(final InputWifiInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // and the quoted text names the field in that error.
    target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
    target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
    // The same view serves as the showpassImage field and as a click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_showpass, "field 'showpassImage' and method 'onViewClicked'");
    target.showpassImage = Utils.castView(view, R.id.iv_showpass, "field 'showpassImage'", ImageView.class);
    showpassView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on Next sends the
    // credentials only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gotowifipage, "method 'onViewClicked'");
    gotoWifiPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before its fields are cleared, so a second call fails at the check
    // instead of clearing twice.
    InputWifiInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPASSView = null;
    target.showpassImage = null;

    // Click listeners are removed so the views no longer hold the target through the anonymous
    // listeners.
    showpassView.setOnClickListener(null);
    showpassView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    gotoWifiPageView.setOnClickListener(null);
    gotoWifiPageView = null;
  }
}
