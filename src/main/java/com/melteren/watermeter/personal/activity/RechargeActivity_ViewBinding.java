/*
 * Looks up each of the recharge screen's bound views by id, assigns it to the matching activity
 * field, and clears them all on unbind. findRequiredViewAsType throws when a view is absent or has
 * another type, naming the field in its message. unbind nulls target first, so a second call finds
 * it null and throws.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the root of the whole window, so any view set through setContentView is
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Every id here must exist in activity_recharge with the listed widget type, or binding fails
    // when the activity is created.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.rgRecharge = Utils.findRequiredViewAsType(source, R.id.rg_recharge, "field 'rgRecharge'", RadioGroup.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_weChat, "field 'rbWeChat'", RadioButton.class);
    target.imgWeChat = Utils.findRequiredViewAsType(source, R.id.img_weChat, "field 'imgWeChat'", ImageView.class);
    target.rlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_weChat, "field 'rlWeChat'", RelativeLayout.class);
    target.btnPayConfirm = Utils.findRequiredViewAsType(source, R.id.btn_payConfirm, "field 'btnPayConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the activity holds no references to its views, and any later use of these fields
    // throws NullPointerException.
    target.imgLeft = null;
    target.baseTitle = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rgRecharge = null;
    target.rbAlipay = null;
    target.img = null;
    target.rlAlipay = null;
    target.rbWeChat = null;
    target.imgWeChat = null;
    target.rlWeChat = null;
    target.btnPayConfirm = null;
  }
}
