/*
 * Binds this activity's views for ButterKnife. Each field is looked up by id in the source view,
 * with a check that it exists and has the expected type, and tv_format gets a debounced click
 * listener that calls onViewClick. unbind clears those fields and the listener, and can succeed
 * only once.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class YSCameraSDcardSettingActivity_ViewBinding implements Unbinder {
  private YSCameraSDcardSettingActivity target;

  private View formatView;

  @UiThread
  public YSCameraSDcardSettingActivity_ViewBinding(YSCameraSDcardSettingActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSCameraSDcardSettingActivity_ViewBinding(final YSCameraSDcardSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.checkbox_sdcard = Utils.findRequiredViewAsType(source, R.id.checkbox_sdcard, "field 'checkbox_sdcard'", CheckBox.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_format, "field 'tv_format' and method 'onViewClick'");
    target.tv_format = Utils.castView(view, R.id.tv_format, "field 'tv_format'", TextView.class);
    // Kept so that unbind can detach the click listener later.
    formatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YSCameraSDcardSettingActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_sdcard = null;
    target.tv_status = null;
    target.tv_format = null;
    target.ll_progress = null;
    target.progressbar = null;

    formatView.setOnClickListener(null);
    formatView = null;
  }
}
