/*
 * Wires an AnalysisActivity to its layout: the constructor stores the tvAnalysis, v2, tvPay and v3
 * views in the activity's fields and sends clicks on tvAnalysis, tvPay and imgLeft to the
 * activity's single onClick(View). The clickable views are also kept here so that unbind() can
 * detach their listeners. After unbind() the activity's bound fields are null, and calling
 * unbind() a second time throws.
 */
package com.melteren.watermeter.family.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  /**
   * Each clickable view is held here only so that unbind() can remove its listener; the activity
   * itself has no field for imgLeft.
   */
  private View viewTvAnalysis;

  private View viewTvPay;

  private View viewImgLeft;

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAnalysis, "field 'tvAnalysis' and method 'onClick'");
    target.tvAnalysis = Utils.castView(view, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    viewTvAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    // imgLeft is looked up only to attach the click handler; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    viewImgLeft = view;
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
    AnalysisActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws rather than touching the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnalysis = null;
    target.v2 = null;
    target.tvPay = null;
    target.v3 = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    viewTvAnalysis.setOnClickListener(null);
    viewTvAnalysis = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
