/*
 * Connects the activity's view fields to the views in its layout and routes clicks on ten of those
 * views to the activity's onClick. The constructor finds each required view in the source view,
 * casts it to the field's type and assigns the field on the target. For clickable views it also
 * keeps the view in a private field and attaches a DebouncingOnClickListener that forwards the tap
 * to onClick. unbind reverses all of this. Because the views must already exist, the binding has
 * to be built after the activity has set its content view.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class AddOperatorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is cleared in unbind, and that is how a second
   * unbind call is detected.
   */
  private AddOperatorActivity target;

  /**
   * These fields hold the ten views that received click listeners, so that unbind can detach them
   * afterwards. Views that are bound without a click handler are not kept here.
   */
  private View view1185;

  private View view1183;

  private View view1181;

  private View view1188;

  private View view145;

  private View view146;

  private View view144;

  private View viewOperatorPhone;

  private View viewOperatorAuth;

  private View viewOperatorFunctionAuth;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found by its id.
   */
  @UiThread
  public AddOperatorActivity_ViewBinding(AddOperatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOperatorActivity_ViewBinding(final AddOperatorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    // castView checks the type in the same way, so a layout that does not match this activity
    // fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view1181 = view;
    // The debouncing listener forwards only a tap that is not too close to the one before it. This
    // keeps a double tap on complete from sending the operator twice, or a double tap on a row
    // from opening two child screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    view1183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    view1188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorName, "field 'tvOperatorName' and method 'onClick'");
    target.tvOperatorName = Utils.castView(view, R.id.tvOperatorName, "field 'tvOperatorName'", TextView.class);
    view145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorPwd, "field 'tvOperatorPwd' and method 'onClick'");
    target.tvOperatorPwd = Utils.castView(view, R.id.tvOperatorPwd, "field 'tvOperatorPwd'", TextView.class);
    view146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorVerify, "field 'tvOperatorVerify' and method 'onClick'");
    target.tvOperatorVerify = Utils.castView(view, R.id.tvOperatorVerify, "field 'tvOperatorVerify'", TextView.class);
    view1185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorPhone, "field 'tvOperatorPhone' and method 'onClick'");
    target.tvOperatorPhone = Utils.castView(view, R.id.tvOperatorPhone, "field 'tvOperatorPhone'", TextView.class);
    viewOperatorPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorAuth, "field 'tvOperatorAuth' and method 'onClick'");
    target.tvOperatorAuth = Utils.castView(view, R.id.tvOperatorAuth, "field 'tvOperatorAuth'", TextView.class);
    viewOperatorAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The region authority row is bound with a click listener that forwards to onClick like the
    // others.
    view = Utils.findRequiredView(source, R.id.tvOperatorRegionAuth, "field 'tvOperatorRegionAuth' and method 'onClick'");
    target.tvOperatorRegionAuth = Utils.castView(view, R.id.tvOperatorRegionAuth, "field 'tvOperatorRegionAuth'", TextView.class);
    view144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorFunctionAuth, "field 'tvOperatorFunctionAuth' and method 'onClick'");
    target.tvOperatorFunctionAuth = Utils.castView(view, R.id.tvOperatorFunctionAuth, "field 'tvOperatorFunctionAuth'", TextView.class);
    viewOperatorFunctionAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Clears every bound field on the activity and removes the ten click listeners, so the views no
   * longer point back to the activity. A second call throws IllegalStateException because target
   * is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddOperatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.baseTitle = null;
    target.tvComplete = null;
    target.myToolbar = null;
    target.imgAdd = null;
    target.civ = null;
    target.tvOperatorName = null;
    target.tvOperatorPwd = null;
    target.tvOperatorVerify = null;
    target.tvOperatorPhone = null;
    target.tvOperatorAuth = null;
    target.tvOperatorRegionAuth = null;
    target.tvOperatorFunctionAuth = null;
    target.scrollView = null;

    view1181.setOnClickListener(null);
    view1181 = null;
    view1183.setOnClickListener(null);
    view1183 = null;
    view1188.setOnClickListener(null);
    view1188 = null;
    view145.setOnClickListener(null);
    view145 = null;
    view146.setOnClickListener(null);
    view146 = null;
    view1185.setOnClickListener(null);
    view1185 = null;
    viewOperatorPhone.setOnClickListener(null);
    viewOperatorPhone = null;
    viewOperatorAuth.setOnClickListener(null);
    viewOperatorAuth = null;
    view144.setOnClickListener(null);
    view144 = null;
    viewOperatorFunctionAuth.setOnClickListener(null);
    viewOperatorFunctionAuth = null;
  }
}
