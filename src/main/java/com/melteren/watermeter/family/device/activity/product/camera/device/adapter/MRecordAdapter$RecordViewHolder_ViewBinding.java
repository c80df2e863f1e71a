/*
 * Connects a record row's views to a MRecordAdapter.RecordViewHolder, and later clears those
 * fields again. The constructor finds each view by id under the given root and stores it on the
 * holder.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private MRecordAdapter.RecordViewHolder target;

  @UiThread
  public MRecordAdapter$RecordViewHolder_ViewBinding(MRecordAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing or the view has
    // another type. A layout change therefore fails here rather than later in binding code.
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'time'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'length'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MRecordAdapter.RecordViewHolder target = this.target;
    // Unbind may run only once, because the first call drops the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.length = null;
    target.layout = null;
  }
}
