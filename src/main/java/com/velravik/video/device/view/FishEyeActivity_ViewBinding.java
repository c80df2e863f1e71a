/*
 * Connects FishEyeActivity's view fields to the views in its layout. The constructor finds each
 * view by id inside the source view, checks its type and assigns it to the matching field. unbind
 * later sets every one of those fields back to null, so the activity no longer holds the views.
 * The one-argument constructor searches the window's decor view, so it only finds views after
 * setContentView has inflated the layout.
 */
package com.velravik.video.device.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.example.administrator.danaleplusdemo.R;

public class FishEyeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it already
   * ran.
   */
  private FishEyeActivity target;

  @UiThread
  public FishEyeActivity_ViewBinding(FishEyeActivity target) {
    // Views can only be found once setContentView has inflated the layout, which is why onCreate
    // binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishEyeActivity_ViewBinding(FishEyeActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the source view or the view has another type;
    // the quoted field name goes into that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", Button.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", Button.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", Button.class);
    target.talk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'talk'", Button.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", Button.class);
    target.disk = Utils.findRequiredViewAsType(source, R.id.disk, "field 'disk'", Button.class);
    // flipGroup is bound to the quality_group id, so the RadioGroup under that id in the layout is
    // the one whose selections become flip commands.
    target.flipGroup = Utils.findRequiredViewAsType(source, R.id.quality_group, "field 'flipGroup'", RadioGroup.class);
    target.flip1 = Utils.findRequiredViewAsType(source, R.id.flip1, "field 'flip1'", RadioButton.class);
    target.flip2 = Utils.findRequiredViewAsType(source, R.id.flip2, "field 'flip2'", RadioButton.class);
    target.flip3 = Utils.findRequiredViewAsType(source, R.id.flip3, "field 'flip3'", RadioButton.class);
    target.flip4 = Utils.findRequiredViewAsType(source, R.id.flip4, "field 'flip4'", RadioButton.class);
    target.orientationGroup = Utils.findRequiredViewAsType(source, R.id.orientation_group, "field 'orientationGroup'", RadioGroup.class);
    target.horizon = Utils.findRequiredViewAsType(source, R.id.horizon, "field 'horizon'", RadioButton.class);
    target.vertical = Utils.findRequiredViewAsType(source, R.id.vertical, "field 'vertical'", RadioButton.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleRl'", RelativeLayout.class);
    target.playerOperate = Utils.findRequiredViewAsType(source, R.id.player_operate, "field 'playerOperate'", LinearLayout.class);
    target.playerHistory = Utils.findRequiredViewAsType(source, R.id.player_history, "field 'playerHistory'", LinearLayout.class);
    // The dividers are declared as plain View, so they are looked up without a type check.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.flipText = Utils.findRequiredViewAsType(source, R.id.flip, "field 'flipText'", TextView.class);
    target.quality = Utils.findRequiredViewAsType(source, R.id.quality, "field 'quality'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FishEyeActivity target = this.target;
    // A second call to unbind fails here instead of clearing an already-cleared target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so this list must change whenever a
    // binding is added above or removed.
    target.title = null;
    target.splayer = null;
    target.capture = null;
    target.record = null;
    target.audio = null;
    target.talk = null;
    target.cloud = null;
    target.disk = null;
    target.flipGroup = null;
    target.flip1 = null;
    target.flip2 = null;
    target.flip3 = null;
    target.flip4 = null;
    target.orientationGroup = null;
    target.horizon = null;
    target.vertical = null;
    target.numberPicker = null;
    target.titleRl = null;
    target.playerOperate = null;
    target.playerHistory = null;
    target.divider1 = null;
    target.divider2 = null;
    target.flipText = null;
    target.quality = null;
  }
}
