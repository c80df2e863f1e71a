/*
 * Binds the search screen's views for ButterKnife: the constructor looks up each required view by
 * ID in the given root, stores it in the activity's fields and wires the test button to
 * onViewClicked. unbind reverses this and may run only once, because a second call finds no target
 * and throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSearchByKeyActivity_ViewBinding implements Unbinder {
  private BeamSearchByKeyActivity target;

  private View testButtonView;

  @UiThread
  public BeamSearchByKeyActivity_ViewBinding(BeamSearchByKeyActivity target) {
    // This form searches the window's decor view, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSearchByKeyActivity_ViewBinding(final BeamSearchByKeyActivity target, View source) {
    this.target = target;

    View view;
    target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    target.mTipsViewOne = Utils.findRequiredViewAsType(source, R.id.tv_tips_one, "field 'mTipsViewOne'", TextView.class);
    target.mLibraryIdView = Utils.findRequiredViewAsType(source, R.id.tv_libraryid, "field 'mLibraryIdView'", TextView.class);
    target.mBottomLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLayoutView'", LinearLayout.class);
    target.mNoButton = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'mNoButton'", Button.class);
    target.mYesButton = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'mYesButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onViewClicked'");
    testButtonView = view;
    // Clicks pass through DebouncingOnClickListener to onViewClicked; the view is kept so unbind
    // can remove the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamSearchByKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once instead of touching the activity
    // again.
    this.target = null;

    // Dropping these references leaves the activity's fields without the bound views once
    // unbinding is done.
    target.mKeyNameView = null;
    target.mTipsView = null;
    target.mTipsViewOne = null;
    target.mLibraryIdView = null;
    target.mBottomLayoutView = null;
    target.mNoButton = null;
    target.mYesButton = null;

    testButtonView.setOnClickListener(null);
    testButtonView = null;
  }
}
