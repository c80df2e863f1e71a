/*
 * Assigns the eight views of a system-message row to the holder's fields by id when the holder is
 * built, and nulls them on unbind. The holder reaches this class through ButterKnife.bind, which
 * finds it by name. The layout must contain every listed id with a matching widget type, or
 * construction fails.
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

public class MSystemMessageRecyclerViewAdapter$SystemMessageViewHolder_ViewBinding implements Unbinder {
  private MSystemMessageRecyclerViewAdapter.SystemMessageViewHolder target;

  @UiThread
  public MSystemMessageRecyclerViewAdapter$SystemMessageViewHolder_ViewBinding(MSystemMessageRecyclerViewAdapter.SystemMessageViewHolder target,
      View source) {
    this.target = target;

    // Lookup order does not matter. Each call fails on its own if its view is missing or is of
    // another class.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSystemMessageRecyclerViewAdapter.SystemMessageViewHolder target = this.target;
    // A second unbind throws rather than passing silently, because target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the holder afterwards.
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvState = null;
    target.tvAgree = null;
    target.tvReject = null;
    target.rlBody = null;
    target.tvTime = null;
  }
}
