/*
 * Connects the activity's fields to its layout. Ten views are looked up under a root and assigned
 * to the activity. Four views, ll_find, ll_sync, iv_right and ll_pair, get debounced click
 * listeners that all call onViewClick, and the clicked view passed in is the only thing that
 * distinguishes the four calls. unbind nulls the fields and detaches the four listeners so the
 * views no longer point at the activity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamMyDeviceNewActivity_ViewBinding implements Unbinder {
  private BeamMyDeviceNewActivity target;

  /**
   * Each clickable view is kept in a field like this only so unbind can remove its listener.
   */
  private View viewFind;

  private View viewSync;

  private View viewRight;

  private View viewPair;

  @UiThread
  public BeamMyDeviceNewActivity_ViewBinding(BeamMyDeviceNewActivity target) {
    // With no root given, lookups start from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamMyDeviceNewActivity_ViewBinding(final BeamMyDeviceNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the layout, and the quoted text names
    // the field in that error.
    target.maskView = Utils.findRequiredView(source, R.id.mask, "field 'maskView'");
    target.connectStatusView = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'connectStatusView'", TextView.class);
    target.findView = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'findView'", TextView.class);
    target.syncView = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'syncView'", TextView.class);
    // ll_find is both stored as findRemoteLayout and used as a click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.ll_find, "field 'findRemoteLayout' and method 'onViewClick'");
    target.findRemoteLayout = Utils.castView(view, R.id.ll_find, "field 'findRemoteLayout'", LinearLayout.class);
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarSync = Utils.findRequiredViewAsType(source, R.id.progressbarsync, "field 'mProgressBarSync'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_sync, "field 'mSyncLayout' and method 'onViewClick'");
    target.mSyncLayout = Utils.castView(view, R.id.ll_sync, "field 'mSyncLayout'", LinearLayout.class);
    viewSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFindView = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'mFindView'", ImageView.class);
    target.mSyncView = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'mSyncView'", ImageView.class);
    // iv_right and ll_pair have no field on the activity. They are looked up only to attach a
    // listener, and viewRight and viewPair hold them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pair, "method 'onViewClick'");
    viewPair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamMyDeviceNewActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maskView = null;
    target.connectStatusView = null;
    target.findView = null;
    target.syncView = null;
    target.findRemoteLayout = null;
    target.mProgressBar = null;
    target.mProgressBarSync = null;
    target.mSyncLayout = null;
    target.mFindView = null;
    target.mSyncView = null;

    // Listeners are removed after the activity's fields are nulled; the four views are still
    // reachable here through this object's own fields.
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewSync.setOnClickListener(null);
    viewSync = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewPair.setOnClickListener(null);
    viewPair = null;
  }
}
