/*
 * Binds the three menu TextViews of the activity by id and attaches a debouncing click listener to
 * each that forwards to the activity's onClick. All three rows therefore share one handler that
 * switches on the view id. The view references are kept in their own fields so unbind can detach
 * the listeners after the activity's fields are cleared.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagicCubeMoreActivity_ViewBinding implements Unbinder {
  private MagicCubeMoreActivity target;

  private View viewTvSmart;

  private View viewTvAction;

  private View viewTvCommonSetting;

  @UiThread
  public MagicCubeMoreActivity_ViewBinding(MagicCubeMoreActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagicCubeMoreActivity_ViewBinding(final MagicCubeMoreActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvSmart, "field 'tvSmart' and method 'onClick'");
    target.tvSmart = Utils.castView(view, R.id.tvSmart, "field 'tvSmart'", TextView.class);
    viewTvSmart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommonSetting, "field 'tvCommonSetting' and method 'onClick'");
    target.tvCommonSetting = Utils.castView(view, R.id.tvCommonSetting, "field 'tvCommonSetting'", TextView.class);
    viewTvCommonSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicCubeMoreActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmart = null;
    target.tvAction = null;
    target.tvCommonSetting = null;

    // Listeners are removed through the saved views because the activity fields were already
    // nulled above.
    viewTvSmart.setOnClickListener(null);
    viewTvSmart = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewTvCommonSetting.setOnClickListener(null);
    viewTvCommonSetting = null;
  }
}
