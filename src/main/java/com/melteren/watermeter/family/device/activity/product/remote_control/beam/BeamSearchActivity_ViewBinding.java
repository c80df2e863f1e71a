/*
 * Wires BeamSearchActivity's four annotated view fields to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root, and each lookup throws if its view is missing or has the wrong type.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.WaveView;

public class BeamSearchActivity_ViewBinding implements Unbinder {
  private BeamSearchActivity target;

  @UiThread
  public BeamSearchActivity_ViewBinding(BeamSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSearchActivity_ViewBinding(BeamSearchActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is absent.
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWaveView'", WaveView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mSearchTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips_search, "field 'mSearchTipsView'", TextView.class);
    target.mPullTipsView = Utils.findRequiredViewAsType(source, R.id.tv_pull_tips, "field 'mPullTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamSearchActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaveView = null;
    target.mSwipeRefresh = null;
    target.mSearchTipsView = null;
    target.mPullTipsView = null;
  }
}
