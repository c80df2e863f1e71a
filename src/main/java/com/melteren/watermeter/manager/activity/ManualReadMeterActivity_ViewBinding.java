/*
 * Binds the views of ManualReadMeterActivity's layout to its fields and sends clicks on the left
 * image, search box, name text and search image to the activity's single onClick(View). The
 * constructor finds each view under the given root, casts it to the field's type, and keeps each
 * clickable view in a private field so unbind() can later remove its listener. unbind() may run
 * only once: it nulls the activity's fields, clears the listeners, and throws
 * IllegalStateException on a second call.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ManualReadMeterActivity_ViewBinding implements Unbinder {
  private ManualReadMeterActivity target;

  private View imgLeftView;

  private View etSearchView;

  private View tvNameView;

  private View imgSearchView;

  @UiThread
  public ManualReadMeterActivity_ViewBinding(ManualReadMeterActivity target) {
    // Searches from the activity window's decor view, so any view in the whole window can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualReadMeterActivity_ViewBinding(final ManualReadMeterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent; the text names both the
    // field and the click method tied to the view.
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // All four listeners forward to the same onClick, which must tell the sources apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvRead has no click method, so it is bound straight by type and is not kept for unbinding.
    target.rvRead = Utils.findRequiredViewAsType(source, R.id.rvRead, "field 'rvRead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualReadMeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second call fail at the check above instead of
    // nulling everything again.
    this.target = null;

    target.imgLeft = null;
    target.etSearch = null;
    target.tvName = null;
    target.rvRead = null;
    target.imgSearch = null;

    // Each listener is removed before its view reference is dropped, so the views keep no callback
    // that reaches the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
