/*
 * Looks up the search screen's list, countdown label and found-count label under the given source
 * view and assigns them to the activity's fields. unbind nulls them again. A second unbind throws,
 * because the first call clears the target reference.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ZYWLGatwaySearchActivity_ViewBinding implements Unbinder {
  private ZYWLGatwaySearchActivity target;

  @UiThread
  public ZYWLGatwaySearchActivity_ViewBinding(ZYWLGatwaySearchActivity target) {
    // Searching from the decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYWLGatwaySearchActivity_ViewBinding(ZYWLGatwaySearchActivity target, View source) {
    this.target = target;

    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYWLGatwaySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind fail at once.
    this.target = null;

    target.mRecycView = null;
    target.mTimeView = null;
    target.mSearchCountView = null;
  }
}
