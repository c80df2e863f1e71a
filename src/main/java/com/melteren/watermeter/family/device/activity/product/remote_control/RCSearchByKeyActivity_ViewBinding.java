/*
 * Fills the activity's eight annotated view fields from a root view and routes clicks on seven
 * views to its onViewClicked, then undoes both in unbind. The constructor must run after the
 * layout is set, because each lookup searches the given root and fails when a view is absent.
 * unbind may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCSearchByKeyActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private RCSearchByKeyActivity target;

  /**
   * Kept only so unbind can detach the listeners, including those of the four clickable views that
   * have no field.
   */
  private View viewNext;
  private View viewRemapping;
  private View viewOk;
  private View viewKeyIcon;
  private View viewOkDialog;
  private View viewUserFeedback;
  private View viewCancel;

  @UiThread
  public RCSearchByKeyActivity_ViewBinding(RCSearchByKeyActivity target) {
    // The window's decor view is used as the search root, so views anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCSearchByKeyActivity_ViewBinding(final RCSearchByKeyActivity target,
      View source) {
    this.target = target;

    View view;
    // The description strings are used in the error raised when a view is missing or has the wrong
    // type.
    target.mPowerLayout = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'mPowerLayout'",
        LinearLayout.class);
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog,
        "field 'mDialogLayout'", LinearLayout.class);
    target.mFailedLayout = Utils.findRequiredView(source, R.id.failed_layout,
        "field 'mFailedLayout'");
    view = Utils.findRequiredView(source, R.id.iv_key_icon, "field 'mKeyIconView' and method 'onViewClicked'");
    target.mKeyIconView = Utils.castView(view, R.id.iv_key_icon, "field 'mKeyIconView'",
        ImageView.class);
    viewKeyIcon = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first has been
    // handled, so a fast double tap does not start two send chains.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'",
        TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onViewClicked'");
    target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNotOkButton' and method 'onViewClicked'");
    target.mNotOkButton = Utils.castView(view, R.id.btn_next, "field 'mNotOkButton'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Buttons with no field get only a listener; the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_dialog, "method 'onViewClicked'");
    viewOkDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_feedback, "method 'onViewClicked'");
    viewUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remapping, "method 'onViewClicked'");
    viewRemapping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCSearchByKeyActivity target = this.target;
    // A second unbind throws instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so the binder stops holding the activity.
    this.target = null;

    target.mPowerLayout = null;
    target.mDialogLayout = null;
    target.mFailedLayout = null;
    target.mKeyIconView = null;
    target.mKeyNameView = null;
    target.mTipsView = null;
    target.mOkButton = null;
    target.mNotOkButton = null;

    // Listeners are removed so the views no longer keep a reference that leads back to the
    // activity.
    viewKeyIcon.setOnClickListener(null);
    viewKeyIcon = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOkDialog.setOnClickListener(null);
    viewOkDialog = null;
    viewUserFeedback.setOnClickListener(null);
    viewUserFeedback = null;
    viewRemapping.setOnClickListener(null);
    viewRemapping = null;
  }
}
