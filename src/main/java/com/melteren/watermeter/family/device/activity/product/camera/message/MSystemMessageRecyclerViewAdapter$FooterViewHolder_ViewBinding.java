/*
 * Wires a footer holder's load-more text and its container to views found by id in the inflated
 * row, and clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this
 * class through its Outer$Inner_ViewBinding name.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSystemMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MSystemMessageRecyclerViewAdapter.FooterViewHolder target;

  @UiThread
  public MSystemMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding(MSystemMessageRecyclerViewAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type. The quoted
    // field name appears in that error.
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_footer_load_more, "field 'tvLoadMore'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.footer_load_more, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSystemMessageRecyclerViewAdapter.FooterViewHolder target = this.target;
    // A second unbind is rejected. The target is cleared before the fields so the binding no
    // longer reaches the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadMore = null;
    target.root = null;
  }
}
