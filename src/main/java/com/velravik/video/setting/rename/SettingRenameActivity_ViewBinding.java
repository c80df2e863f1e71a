/*
 * Connects SettingRenameActivity to its layout: it looks up the name field and three clickable
 * views under the given root, assigns the field, and forwards each click to the matching activity
 * method through a debouncing listener. The three view references are kept only so unbind can
 * later detach their listeners.
 */
package com.velravik.video.setting.rename;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SettingRenameActivity_ViewBinding implements Unbinder {
  private SettingRenameActivity target;

  private View view720;

  private View view721;

  private View view739;

  @UiThread
  public SettingRenameActivity_ViewBinding(SettingRenameActivity target) {
    // Uses the window's decor view as root, so the lookups search the activity's whole content and
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRenameActivity_ViewBinding(final SettingRenameActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is absent or the view is not an EditText, instead
    // of leaving the field null.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_rename_tv, "field 'nameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_rename_clear_iv, "method 'onClickClear'");
    view720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_rename_save_btn, "method 'onClickSave'");
    view721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRenameActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;

    view720.setOnClickListener(null);
    view720 = null;
    view721.setOnClickListener(null);
    view721 = null;
    view739.setOnClickListener(null);
    view739 = null;
  }
}
