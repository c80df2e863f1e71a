/*
 * Connects the activity's label, logo and OK-button fields to their views by id and later releases
 * them. The one-argument constructor uses the window's decor view as the lookup root. Each
 * required lookup throws if a view is missing or has the wrong type. OK-button clicks go through a
 * debouncing listener to onViewClicked. unbind clears the fields and the click listener, and it
 * throws if called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRCDownloadDeviceDatasActivity_ViewBinding implements Unbinder {
  private SmartRCDownloadDeviceDatasActivity target;

  private View okButtonView;

  @UiThread
  public SmartRCDownloadDeviceDatasActivity_ViewBinding(SmartRCDownloadDeviceDatasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRCDownloadDeviceDatasActivity_ViewBinding(final SmartRCDownloadDeviceDatasActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // The button view is kept in okButtonView so that unbind can remove its click listener after
    // the field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onViewClicked'");
    target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
    okButtonView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'mDeviceLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartRCDownloadDeviceDatasActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBrandTitle = null;
    target.mTvBrand = null;
    target.mTvType = null;
    target.mOkButton = null;
    target.mDeviceLogo = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
