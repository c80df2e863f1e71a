/*
 * Connects OperatorDetailsActivity's fields to views in its layout and routes imgLeft and tvModify
 * clicks to its onClick. The constructor looks up each view and assigns fourteen fields; for the
 * two clickable views it also keeps the view and sets a debouncing listener. unbind nulls every
 * field, detaches both listeners and clears target, after which a second unbind throws.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class OperatorDetailsActivity_ViewBinding implements Unbinder {
  private OperatorDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View imgLeftView;

  private View tvModifyView;

  @UiThread
  public OperatorDetailsActivity_ViewBinding(OperatorDetailsActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorDetailsActivity_ViewBinding(final OperatorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the listener;
    // the description string names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // Debouncing drops extra clicks that arrive before this one has been handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without handlers go through findRequiredViewAsType, which checks both presence and
    // type in one call.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvModify, "field 'tvModify' and method 'onClick'");
    target.tvModify = Utils.castView(view, R.id.tvModify, "field 'tvModify'", TextView.class);
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tvOperatorNum = Utils.findRequiredViewAsType(source, R.id.tvOperatorNum, "field 'tvOperatorNum'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tvOperatorName, "field 'tvOperatorName'", TextView.class);
    target.tvOperatorPwd = Utils.findRequiredViewAsType(source, R.id.tvOperatorPwd, "field 'tvOperatorPwd'", TextView.class);
    target.tvOperatorVerify = Utils.findRequiredViewAsType(source, R.id.tvOperatorVerify, "field 'tvOperatorVerify'", TextView.class);
    target.tvOperatorPhone = Utils.findRequiredViewAsType(source, R.id.tvOperatorPhone, "field 'tvOperatorPhone'", TextView.class);
    target.tvOperatorAuth = Utils.findRequiredViewAsType(source, R.id.tvOperatorAuth, "field 'tvOperatorAuth'", TextView.class);
    target.tvOperatorRegionAuth = Utils.findRequiredViewAsType(source, R.id.tvOperatorRegionAuth, "field 'tvOperatorRegionAuth'", TextView.class);
    target.tvOperatorFunctionAuth = Utils.findRequiredViewAsType(source, R.id.tvOperatorFunctionAuth, "field 'tvOperatorFunctionAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorDetailsActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.baseTitle = null;
    target.tvModify = null;
    target.myToolbar = null;
    target.img = null;
    target.civ = null;
    target.tvOperatorNum = null;
    target.tvOperatorName = null;
    target.tvOperatorPwd = null;
    target.tvOperatorVerify = null;
    target.tvOperatorPhone = null;
    target.tvOperatorAuth = null;
    target.tvOperatorRegionAuth = null;
    target.tvOperatorFunctionAuth = null;

    // Listeners are removed before the saved views are dropped, so the views no longer hold the
    // anonymous listeners that reference target.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
  }
}
