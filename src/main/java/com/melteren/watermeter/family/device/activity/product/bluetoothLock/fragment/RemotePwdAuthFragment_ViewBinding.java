/*
 * Binds the views of RemotePwdAuthFragment from a source view and routes clicks on the start-time
 * row, the end-time row and the authorization button to target.onClick. The constructor fills the
 * target's fields and keeps the three clickable views. unbind clears those fields and listeners
 * and may run only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RemotePwdAuthFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private RemotePwdAuthFragment target;

    /**
     * The three clickable views are kept only so unbind can remove the listeners set on them.
     */
    private View viewStartTime;
    private View viewEndTime;
    private View viewAuthorisation;

    @UiThread
    public RemotePwdAuthFragment_ViewBinding(final RemotePwdAuthFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
        target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
        viewStartTime = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivRightArrowEndTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_end_time, "field 'ivRightArrowEndTime'", ImageView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // Same pattern as the start-time row: one view both fills rlEndTime and receives the click
        // listener.
        View userKind = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
        target.rlEndTime = Utils.castView(userKind, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
        viewEndTime = userKind;
        userKind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        // The authorization button is bound like the two rows, with its clicks also routed to
        // target.onClick.
        View button = Utils.findRequiredView(source, R.id.btn_authorisation, "field 'btnAuthorisation' and method 'onClick'");
        target.btnAuthorisation = Utils.castView(button, R.id.btn_authorisation, "field 'btnAuthorisation'", Button.class);
        viewAuthorisation = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RemotePwdAuthFragment target = this.target;
        // A second call throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.ivRightArrowStartTime = null;
        target.tvStartTime = null;
        target.rlStartTime = null;
        target.ivRightArrowEndTime = null;
        target.tvEndTime = null;
        target.rlEndTime = null;
        target.etPwd = null;
        target.btnAuthorisation = null;

        // Removing the listeners drops their references to the target held by the anonymous click
        // classes.
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewAuthorisation.setOnClickListener(null);
        viewAuthorisation = null;
    }
}
