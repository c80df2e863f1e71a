/*
 * Binds the features activity's four views by id and clears them again on unbind; the one-argument
 * constructor searches the window's decor view.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CameraDeviceFeaturesActivity_ViewBinding implements Unbinder {
  private CameraDeviceFeaturesActivity target;

  @UiThread
  public CameraDeviceFeaturesActivity_ViewBinding(CameraDeviceFeaturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraDeviceFeaturesActivity_ViewBinding(CameraDeviceFeaturesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout ids
    // and view classes must match the activity's @BindView fields.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CameraDeviceFeaturesActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_model = null;
    target.tv_version = null;
    target.recyclerview = null;
  }
}
