/*
 * Binds TempHumidityActivity's view fields by id, routes clicks on four views to its onClick, and
 * undoes all of this in unbind. The one-argument constructor searches from the window's decor
 * view. The two-argument one looks up each view through Utils, which requires the view to exist
 * and casts it to the field type, and wraps every click in a DebouncingOnClickListener. The four
 * clickable views are kept so unbind can detach their listeners. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.TempHumidityView;

public class TempHumidityActivity_ViewBinding implements Unbinder {
  private TempHumidityActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View imgRightView;
  private View rlTempView;
  private View rlHumidityView;
  private View rlPresSureView;

  @UiThread
  public TempHumidityActivity_ViewBinding(TempHumidityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempHumidityActivity_ViewBinding(final TempHumidityActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view lookup.
    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    // The description names both the field and the method; ButterKnife uses it in the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tempHumidityView = Utils.findRequiredViewAsType(source, R.id.tempHumidityView, "field 'tempHumidityView'", TempHumidityView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvPresSure = Utils.findRequiredViewAsType(source, R.id.tvPresSure, "field 'tvPresSure'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    // rlTemp, rlHumidity and rlPresSure have no field in the activity; only their click listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.rlTemp, "method 'onClick'");
    rlTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHumidity, "method 'onClick'");
    rlHumidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPresSure, "method 'onClick'");
    rlPresSureView = view;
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
    TempHumidityActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the guard above.
    this.target = null;

    target.imgLeft = null;
    target.tvLeft = null;
    target.baseTitle = null;
    target.imgRight = null;
    target.tvRight = null;
    target.tempHumidityView = null;
    target.tvTemp = null;
    target.tvHumidity = null;
    target.tvPresSure = null;
    target.diver = null;

    // Detaching each listener drops the captured activity reference from the views.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    rlTempView.setOnClickListener(null);
    rlTempView = null;
    rlHumidityView.setOnClickListener(null);
    rlHumidityView = null;
    rlPresSureView.setOnClickListener(null);
    rlPresSureView = null;
  }
}
