/*
 * Binds three views of OnuGatwaySearchActivity to its fields: the results RecyclerView, the
 * search-count text and the time text. It binds them on construction and nulls them again in
 * unbind.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OnuGatwaySearchActivity_ViewBinding implements Unbinder {
  private OnuGatwaySearchActivity target;

  @UiThread
  public OnuGatwaySearchActivity_ViewBinding(OnuGatwaySearchActivity target) {
    // Without an explicit source view, the lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnuGatwaySearchActivity_ViewBinding(OnuGatwaySearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or has another type, so the layout
    // must contain all three views.
    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnuGatwaySearchActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycView = null;
    target.mSearchCountView = null;
    target.mTimeView = null;
  }
}
