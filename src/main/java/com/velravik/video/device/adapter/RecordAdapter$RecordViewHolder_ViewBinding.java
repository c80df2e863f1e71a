/*
 * Assigns the time label and the clickable row layout of a RecordViewHolder from its item view,
 * using the ids record_time and layout, and sets both to null on unbind.
 */
package com.velravik.video.device.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class RecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private RecordAdapter.RecordViewHolder target;

  @UiThread
  public RecordAdapter$RecordViewHolder_ViewBinding(RecordAdapter.RecordViewHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or is not a TextView, so a row layout
    // without record_time fails when the holder is built.
    target.time = Utils.findRequiredViewAsType(view, R.id.record_time, "field 'time'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.time = null;
    target.layout = null;
  }
}
