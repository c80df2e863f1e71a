/*
 * Connects MeterMoreActivity's annotated fields to the views in its layout and routes their clicks
 * to its onClick. The constructor finds each view by id under the source view and casts it to the
 * field's type. For the ten clickable views it also keeps the view and installs a debouncing
 * listener that forwards to target.onClick. unbind undoes this once: it clears every field and
 * listener and throws on a second call.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class MeterMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MeterMoreActivity target;

  /**
   * Kept only so unbind can detach the listeners; the three display-only views for type, use and
   * number need no entry here.
   */
  private View civClickView;
  private View meterAddressClickView;
  private View analysisClickView;
  private View payRecordClickView;
  private View stateClickView;
  private View problemClickView;
  private View renameClickView;
  private View locationClickView;
  private View shortcutClickView;
  private View feedbackClickView;

  @UiThread
  public MeterMoreActivity_ViewBinding(MeterMoreActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterMoreActivity_ViewBinding(final MeterMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with this text naming the field and method,
    // so a missing view fails at bind time instead of as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    civClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not open two screens or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only view, looked up and cast in one call, with no listener.
    target.tvMeterType = Utils.findRequiredViewAsType(source, R.id.tvMeterType, "field 'tvMeterType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMeterAddress, "field 'tvMeterAddress' and method 'onClick'");
    target.tvMeterAddress = Utils.castView(view, R.id.tvMeterAddress, "field 'tvMeterAddress'", TextView.class);
    meterAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMeterUse = Utils.findRequiredViewAsType(source, R.id.tvMeterUse, "field 'tvMeterUse'", TextView.class);
    target.tvMeterNum = Utils.findRequiredViewAsType(source, R.id.tvMeterNum, "field 'tvMeterNum'", TextView.class);
    // Every clickable view follows the same sequence: look up, cast into the field, remember for
    // unbind, attach the forwarding listener. Each lookup is independent, so their order does not
    // matter.
    view = Utils.findRequiredView(source, R.id.tvAnalysis, "field 'tvAnalysis' and method 'onClick'");
    target.tvAnalysis = Utils.castView(view, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    analysisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPayRecord, "field 'tvPayRecord' and method 'onClick'");
    target.tvPayRecord = Utils.castView(view, R.id.tvPayRecord, "field 'tvPayRecord'", TextView.class);
    payRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tvState, "field 'tvState'", TextView.class);
    stateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProblem, "field 'tvProblem' and method 'onClick'");
    target.tvProblem = Utils.castView(view, R.id.tvProblem, "field 'tvProblem'", TextView.class);
    problemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRename, "field 'tvRename' and method 'onClick'");
    target.tvRename = Utils.castView(view, R.id.tvRename, "field 'tvRename'", TextView.class);
    renameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShortcut, "field 'tvShortcut' and method 'onClick'");
    target.tvShortcut = Utils.castView(view, R.id.tvShortcut, "field 'tvShortcut'", TextView.class);
    shortcutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeterMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the other steps, so a repeated call is caught by the check above
    // even if a later step throws.
    this.target = null;

    // Drops the activity's references to its views so they can be collected after the activity is
    // torn down.
    target.civ = null;
    target.tvMeterType = null;
    target.tvMeterAddress = null;
    target.tvMeterUse = null;
    target.tvMeterNum = null;
    target.tvAnalysis = null;
    target.tvPayRecord = null;
    target.tvState = null;
    target.tvProblem = null;
    target.tvRename = null;
    target.tvLocation = null;
    target.tvShortcut = null;
    target.tvFeedback = null;

    // Removing the listeners drops their references back to the activity, so views that are still
    // held elsewhere cannot keep it alive.
    civClickView.setOnClickListener(null);
    civClickView = null;
    meterAddressClickView.setOnClickListener(null);
    meterAddressClickView = null;
    analysisClickView.setOnClickListener(null);
    analysisClickView = null;
    payRecordClickView.setOnClickListener(null);
    payRecordClickView = null;
    stateClickView.setOnClickListener(null);
    stateClickView = null;
    problemClickView.setOnClickListener(null);
    problemClickView = null;
    renameClickView.setOnClickListener(null);
    renameClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    shortcutClickView.setOnClickListener(null);
    shortcutClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
  }
}
