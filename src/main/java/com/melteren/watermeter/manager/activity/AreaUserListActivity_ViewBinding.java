/*
 * Binds the AreaUserListActivity layout. It looks up the search box, the title's right-hand text
 * and the search icon, stores them in the activity's fields, and sends icon clicks to the
 * activity's onClick, which runs the search. unbind clears those three fields and the icon's
 * listener, and it throws if called a second time.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AreaUserListActivity_ViewBinding implements Unbinder {
  private AreaUserListActivity target;

  private View viewImgSearch;

  @UiThread
  public AreaUserListActivity_ViewBinding(AreaUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaUserListActivity_ViewBinding(final AreaUserListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and throws if the id is missing or the view is of another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    viewImgSearch = view;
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
    AreaUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvRight = null;
    target.imgSearch = null;

    // viewImgSearch is kept separately because target.imgSearch is already null here.
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
  }
}
