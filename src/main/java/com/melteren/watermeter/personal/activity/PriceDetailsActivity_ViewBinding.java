/*
 * Binds PriceDetailsActivity's only RecyclerView to its view under a root view, which by default
 * is the window's decor view, and throws if that view is missing. unbind clears the field only
 * once and throws if called again.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class PriceDetailsActivity_ViewBinding implements Unbinder {
  private PriceDetailsActivity target;

  @UiThread
  public PriceDetailsActivity_ViewBinding(PriceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDetailsActivity_ViewBinding(PriceDetailsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as released, which the check above relies on.
    this.target = null;

    target.recyclerView = null;
  }
}
