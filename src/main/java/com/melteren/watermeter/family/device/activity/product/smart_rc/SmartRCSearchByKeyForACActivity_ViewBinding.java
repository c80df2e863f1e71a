/*
 * Connects a SmartRCSearchByKeyForACActivity to its layout: the constructor finds each view by id
 * under a root view, stores nine of them in the activity's fields and gives seven a debounced
 * click listener that forwards to the activity's single onViewClicked, which must tell the buttons
 * apart by the view it receives. The binding keeps its own references to those seven clickable
 * views, four of which have no activity field, so that unbind can detach their listeners later.
 * Construct it once after the layout is set and call unbind once when the activity is torn down.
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

public class SmartRCSearchByKeyForACActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private SmartRCSearchByKeyForACActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other six view fields below follow the
   * same pattern.
   */
  private View viewKeyIcon;

  private View viewOk;

  private View viewNotOk;

  private View viewCancel;

  private View viewOkDialog;

  private View viewUserFeedback;

  private View viewRemapping;

  @UiThread
  public SmartRCSearchByKeyForACActivity_ViewBinding(SmartRCSearchByKeyForACActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRCSearchByKeyForACActivity_ViewBinding(final SmartRCSearchByKeyForACActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source; the quoted text names the
    // member in that error message.
    target.mPowerLayout = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'mPowerLayout'", LinearLayout.class);
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'mDialogLayout'", LinearLayout.class);
    target.mFailedLayout = Utils.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'");
    view = Utils.findRequiredView(source, R.id.iv_key_icon, "field 'mKeyIconView' and method 'onViewClicked'");
    target.mKeyIconView = Utils.castView(view, R.id.iv_key_icon, "field 'mKeyIconView'", ImageView.class);
    viewKeyIcon = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onViewClicked once.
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
    viewNotOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel, dialog OK, feedback and remapping buttons only get a click handler; the activity
    // holds no field for them.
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
    SmartRCSearchByKeyForACActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point into the old layout.
    target.mPowerLayout = null;
    target.mDialogLayout = null;
    target.mFailedLayout = null;
    target.mKeyIconView = null;
    target.mKeyNameView = null;
    target.mTipsView = null;
    target.mTipsPreView = null;
    target.mOkButton = null;
    target.mNotOkButton = null;

    // Removing each listener breaks the link from the views back to the activity through the
    // anonymous listeners, which capture target.
    viewKeyIcon.setOnClickListener(null);
    viewKeyIcon = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewNotOk.setOnClickListener(null);
    viewNotOk = null;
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
