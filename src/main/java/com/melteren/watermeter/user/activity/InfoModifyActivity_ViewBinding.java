/*
 * Connects InfoModifyActivity's fields and click handler to its views, and releases them again in
 * unbind. The constructor looks up et_content and btn_complete in the source view, which defaults
 * to the window's decor view. It assigns both to the activity and sends debounced button clicks to
 * target.onClick. unbind clears the fields and the listener, and throws if it is called twice.
 */
package com.melteren.watermeter.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class InfoModifyActivity_ViewBinding implements Unbinder {
  private InfoModifyActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View buttonView;

  @UiThread
  public InfoModifyActivity_ViewBinding(InfoModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoModifyActivity_ViewBinding(final InfoModifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name in its message if the id is missing or the view has a
    // different type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one.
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
    InfoModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call to unbind fail the null check above.
    this.target = null;

    target.etContent = null;
    target.btnComplete = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
