/*
 * Connects AddFamilyActivity's annotated fields to views in its layout and routes clicks on the
 * portrait, the location text and the Complete button to the activity's single onClick. The
 * one-argument constructor binds against the window's decor view, so setContentView must already
 * have run. Each clickable view is also kept in a private field so that unbind can detach its
 * listener. unbind nulls the activity's fields and may be called only once.
 */
package com.melteren.watermeter.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class AddFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private AddFamilyActivity target;

  private View viewImgFamilyPortrait;

  private View viewTvFamilyLocation;

  private View viewBtnComplete;

  @UiThread
  public AddFamilyActivity_ViewBinding(AddFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyActivity_ViewBinding(final AddFamilyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.imgFamilyPortrait, "field 'imgFamilyPortrait' and method 'onClick'");
    // castView throws if the found view is not a CircleImageView.
    target.imgFamilyPortrait = Utils.castView(view, R.id.imgFamilyPortrait, "field 'imgFamilyPortrait'", CircleImageView.class);
    viewImgFamilyPortrait = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, before
    // the next frame is posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.etFamilyName, "field 'etFamilyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFamilyLocation, "field 'tvFamilyLocation' and method 'onClick'");
    target.tvFamilyLocation = Utils.castView(view, R.id.tvFamilyLocation, "field 'tvFamilyLocation'", TextView.class);
    viewTvFamilyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFamilyPortrait = null;
    target.etFamilyName = null;
    target.tvFamilyLocation = null;
    target.btnComplete = null;
    target.llRoot = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    viewImgFamilyPortrait.setOnClickListener(null);
    viewImgFamilyPortrait = null;
    viewTvFamilyLocation.setOnClickListener(null);
    viewTvFamilyLocation = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
