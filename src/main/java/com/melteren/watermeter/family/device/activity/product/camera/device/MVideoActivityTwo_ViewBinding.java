/*
 * Connects MVideoActivityTwo's view fields to the views in its layout and later releases them. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set, which onCreate does before ButterKnife.bind. Each lookup matches a field to a layout id and
 * type, and unbind nulls the same fourteen fields and can run only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.melteren.watermeter.R;

public class MVideoActivityTwo_ViewBinding implements Unbinder {
    private MVideoActivityTwo target;

    @UiThread
    public MVideoActivityTwo_ViewBinding(MVideoActivityTwo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MVideoActivityTwo_ViewBinding(MVideoActivityTwo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message, so a layout change fails at bind time instead of leaving a
        // null field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
        target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", Button.class);
        target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", Button.class);
        target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", Button.class);
        target.talk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'talk'", Button.class);
        target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", Button.class);
        target.disk = Utils.findRequiredViewAsType(source, R.id.disk, "field 'disk'", Button.class);
        // The flip radio group lives under the id quality_group.
        target.flipGroup = Utils.findRequiredViewAsType(source, R.id.quality_group, "field 'flipGroup'", RadioGroup.class);
        target.flip1 = Utils.findRequiredViewAsType(source, R.id.flip1, "field 'flip1'", RadioButton.class);
        target.flip2 = Utils.findRequiredViewAsType(source, R.id.flip2, "field 'flip2'", RadioButton.class);
        target.flip3 = Utils.findRequiredViewAsType(source, R.id.flip3, "field 'flip3'", RadioButton.class);
        target.flip4 = Utils.findRequiredViewAsType(source, R.id.flip4, "field 'flip4'", RadioButton.class);
        target.numberPicker = Utils.findRequiredViewAsType(source, R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MVideoActivityTwo target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding keeps no reference to the
        // activity afterwards.
        this.target = null;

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
        target.numberPicker = null;
    }
}
