/*
 * Connects the nine annotated view fields of AddHomeInviteActivity to views in its layout, looked
 * up by id. The activity sets its own click listeners in onCreate, so this binding keeps no view
 * references and unbind only nulls fields. The one-argument constructor binds against the window's
 * decor view, so setContentView must run first. Each lookup throws if the id is missing or the
 * view has a different type.
 */
package com.melteren.watermeter.family.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddHomeInviteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private AddHomeInviteActivity target;

  @UiThread
  public AddHomeInviteActivity_ViewBinding(AddHomeInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHomeInviteActivity_ViewBinding(AddHomeInviteActivity target, View source) {
    this.target = target;

    // The field order here does not matter; each lookup is independent and fails on its own
    // missing id.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'edtAccount'", EditText.class);
    target.ll_role = Utils.findRequiredViewAsType(source, R.id.ll_role, "field 'll_role'", LinearLayout.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.tv_title_acount = Utils.findRequiredViewAsType(source, R.id.tv_title_acount, "field 'tv_title_acount'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.ll_delete_invite = Utils.findRequiredViewAsType(source, R.id.ll_delete_invite, "field 'll_delete_invite'", LinearLayout.class);
    target.ll_re_invite = Utils.findRequiredViewAsType(source, R.id.ll_re_invite, "field 'll_re_invite'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHomeInviteActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any listener in the activity that still
    // runs must not touch them.
    target.etName = null;
    target.edtAccount = null;
    target.ll_role = null;
    target.tv_role = null;
    target.tv_title_acount = null;
    target.llRoot = null;
    target.ll_delete_invite = null;
    target.ll_re_invite = null;
    target.ll_delete = null;
  }
}
