/*
 * Connects SmartRCSearchByKeyActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id in the given root view, assigns the nine view fields,
 * and attaches a debouncing click listener to seven views. Each of those listeners forwards to the
 * activity's onViewClicked. The seven clickable views are kept so that unbind can remove their
 * listeners and clear every field.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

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

public class SmartRCSearchByKeyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call detects this and throws.
   */
  private SmartRCSearchByKeyActivity target;

  /**
   * Kept only so that unbind can detach the click listeners; cancel, OK-dialog, feedback and
   * remapping have no activity field.
   */
  private View viewCancel;
  private View viewOk;
  private View viewKeyIcon;
  private View viewNext;
  private View viewOkDialog;
  private View viewUserFeedback;
  private View viewRemapping;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView has inflated the
   * layout.
   */
  @UiThread
  public SmartRCSearchByKeyActivity_ViewBinding(SmartRCSearchByKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRCSearchByKeyActivity_ViewBinding(final SmartRCSearchByKeyActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is not in the layout, naming the field or method
    // in the message.
    target.mPowerLayout = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'mPowerLayout'", LinearLayout.class);
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'mDialogLayout'", LinearLayout.class);
    target.mFailedLayout = Utils.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'");
    view = Utils.findRequiredView(source, R.id.iv_key_icon, "field 'mKeyIconView' and method 'onViewClicked'");
    target.mKeyIconView = Utils.castView(view, R.id.iv_key_icon, "field 'mKeyIconView'", ImageView.class);
    viewKeyIcon = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling
    // onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mKeyNameView = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mKeyNameView'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    target.mTipsPreView = Utils.findRequiredViewAsType(source, R.id.tv_tips_pre, "field 'mTipsPreView'", TextView.class);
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
    // Views bound only for clicks are looked up by id and kept in a local field; the activity
    // never receives them.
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

  /**
   * Clears the activity's view fields and each click listener so that the views stop calling into
   * the activity. A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmartRCSearchByKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPowerLayout = null;
    target.mDialogLayout = null;
    target.mFailedLayout = null;
    target.mKeyIconView = null;
    target.mKeyNameView = null;
    target.mTipsView = null;
    target.mTipsPreView = null;
    target.mOkButton = null;
    target.mNotOkButton = null;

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
