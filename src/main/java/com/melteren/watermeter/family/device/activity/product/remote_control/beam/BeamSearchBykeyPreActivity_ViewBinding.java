/*
 * Binds the activity's tips text view and next button from its layout and routes next-button
 * clicks to the activity's onClick. unbind reverses both steps so the activity and the view drop
 * their references to each other.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSearchBykeyPreActivity_ViewBinding implements Unbinder {
  private BeamSearchBykeyPreActivity target;

  private View btnNextView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public BeamSearchBykeyPreActivity_ViewBinding(BeamSearchBykeyPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSearchBykeyPreActivity_ViewBinding(final BeamSearchBykeyPreActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamSearchBykeyPreActivity target = this.target;
    // Clearing target first makes any second unbind call fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
