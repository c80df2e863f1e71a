/*
 * Binds the warning adapter's footer holder. It finds the load-more text and its container by id
 * in the footer row, assigns them to the holder, and nulls both on unbind.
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

public class MWarningMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MWarningMessageRecyclerViewAdapter.FooterViewHolder target;

  @UiThread
  public MWarningMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding(MWarningMessageRecyclerViewAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws if the footer layout lacks either id or holds a different widget type under it.
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_footer_load_more, "field 'tvLoadMore'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.footer_load_more, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MWarningMessageRecyclerViewAdapter.FooterViewHolder target = this.target;
    // Unbinding twice is rejected. The target is cleared first so the binding no longer reaches
    // the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadMore = null;
    target.root = null;
  }
}
