/*
 * Wires MessagePushActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, stores image and text
 * views into the activity's fields, and attaches click listeners to the back image and the two
 * layout rows. The views with listeners are kept here so unbind can detach their listeners.
 */
package com.velravik.video.setting.msgswitch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class MessagePushActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private MessagePushActivity target;

  /**
   * The back image view, kept only so unbind can remove its click listener.
   */
  private View viewTitleBack;

  private View viewOpenLayout;

  private View viewOffLayout;

  @UiThread
  public MessagePushActivity_ViewBinding(MessagePushActivity target) {
    // Uses the window's decor view as the root to search, so the activity must have set its
    // content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout; the
    // same view serves both as the imgTitleBack field and as the click target.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgTitleBack' and method 'onClickTitleBack'");
    target.imgTitleBack = Utils.castView(view, R.id.img_titlebar_left, "field 'imgTitleBack'", ImageView.class);
    viewTitleBack = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTitleBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.img_openselect, "field 'imgOpen'", ImageView.class);
    target.imgOff = Utils.findRequiredViewAsType(source, R.id.img_offselect, "field 'imgOff'", ImageView.class);
    // The row layouts are only click targets, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.openLayout, "method 'onClickOpen'");
    viewOpenLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.offLayout, "method 'onClickOff'");
    viewOffLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOff();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgOpen = null;
    target.imgOff = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that refer to the
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewOpenLayout.setOnClickListener(null);
    viewOpenLayout = null;
    viewOffLayout.setOnClickListener(null);
    viewOffLayout = null;
  }
}
