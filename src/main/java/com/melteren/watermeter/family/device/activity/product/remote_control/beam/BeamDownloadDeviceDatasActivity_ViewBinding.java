/*
 * ButterKnife binding for BeamDownloadDeviceDatasActivity: the constructor looks up the brand,
 * code and logo views and the done button in the given root and routes button clicks to
 * onViewClicked. unbind clears those fields and the listener.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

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

public class BeamDownloadDeviceDatasActivity_ViewBinding implements Unbinder {

  private BeamDownloadDeviceDatasActivity target;

  private View viewDone;

  @UiThread
  public BeamDownloadDeviceDatasActivity_ViewBinding(BeamDownloadDeviceDatasActivity target) {
    // When only the activity is given, its window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamDownloadDeviceDatasActivity_ViewBinding(final BeamDownloadDeviceDatasActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoView'", ImageView.class);
    // Required lookups throw if the id is missing from the layout, so a layout without these views
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mDownloadButton' and method 'onViewClicked'");
    target.mDownloadButton = Utils.castView(view, R.id.btn_done, "field 'mDownloadButton'", Button.class);
    viewDone = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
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
    BeamDownloadDeviceDatasActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBrand = null;
    target.mTvCode = null;
    target.mLogoView = null;
    target.mDownloadButton = null;

    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
