/*
 * Connects the activity's three view fields to the views with ids recyc_view, tv_time and
 * tv_search_count found under the given root, by default the window's decor view, and fails with
 * an exception if one is missing or of another type. ButterKnife.bind in the activity's onCreate
 * creates it, so setContentView must run first. unbind nulls the fields and drops its target, so a
 * second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRcSearchActivity_ViewBinding implements Unbinder {
  private SmartRcSearchActivity target;

  @UiThread
  public SmartRcSearchActivity_ViewBinding(SmartRcSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRcSearchActivity_ViewBinding(SmartRcSearchActivity target, View source) {
    this.target = target;

    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartRcSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycView = null;
    target.mTimeView = null;
    target.mSearchCountView = null;
  }
}
