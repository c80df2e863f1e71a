/*
 * Wires the activity's annotated view fields to views looked up by id, routes clicks on imgRight
 * to the activity's onClick, and undoes both on unbind. Lookups use the required variants, which
 * throw if a view is missing or of the wrong type and name the field in the message.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagicCubeMainActivity_ViewBinding implements Unbinder {
  private MagicCubeMainActivity target;

  private View viewImgRight;

  @UiThread
  public MagicCubeMainActivity_ViewBinding(MagicCubeMainActivity target) {
    // Uses the window's decor view as the root so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagicCubeMainActivity_ViewBinding(final MagicCubeMainActivity target, View source) {
    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rbSmart = Utils.findRequiredViewAsType(source, R.id.rbSmart, "field 'rbSmart'", RadioButton.class);
    target.rbLog = Utils.findRequiredViewAsType(source, R.id.rbLog, "field 'rbLog'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    // The debouncing listener drops clicks that arrive too close together before calling onClick.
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
    MagicCubeMainActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing; nulling target first marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.rbSmart = null;
    target.rbLog = null;
    target.viewPager = null;
    target.imgRight = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
