/*
 * Connects the authorisation screen's fields to its layout and routes its clicks. The constructor
 * looks up each view by id, checks its type and assigns it into the activity's package-visible
 * fields. The start-time row, end-time row and authorise button each get a debouncing listener
 * that forwards to the single onClick. unbind undoes this: it clears the target, nulls every field
 * and detaches the three listeners, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class BluetoothLockAuthorisationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private BluetoothLockAuthorisationActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * fields have been nulled.
     */
    private View viewBtnAuthorisation;
    private View viewRlEndTime;
    private View viewRlStartTime;

    @UiThread
    public BluetoothLockAuthorisationActivity_ViewBinding(BluetoothLockAuthorisationActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BluetoothLockAuthorisationActivity_ViewBinding(final BluetoothLockAuthorisationActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has
        // another type. The quoted text names the field in that error message.
        target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_userAccount, "field 'etUserAccount'", EditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);
        // Looked up as a plain View first, so the same instance serves both the click listener and
        // the cast field.
        viewRlStartTime = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
        target.rlStartTime = Utils.castView(viewRlStartTime, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
        // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick,
        // which tells the three views apart by id.
        viewRlStartTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.ivRightArrowEndTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_end_time, "field 'ivRightArrowEndTime'", ImageView.class);
        viewRlEndTime = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
        target.rlEndTime = Utils.castView(viewRlEndTime, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
        viewRlEndTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewBtnAuthorisation = Utils.findRequiredView(source, R.id.btn_authorisation, "field 'btnAuthorisation' and method 'onClick'");
        target.btnAuthorisation = Utils.castView(viewBtnAuthorisation, R.id.btn_authorisation, "field 'btnAuthorisation'", Button.class);
        viewBtnAuthorisation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
        target.swBtnPwd = Utils.findRequiredViewAsType(source, R.id.swBtnPwd, "field 'swBtnPwd'", SwitchButton.class);
        // The field name and the id differ; the lookup goes only by R.id.swBtnUser.
        target.swBtnAPP = Utils.findRequiredViewAsType(source, R.id.swBtnUser, "field 'swBtnAPP'", SwitchButton.class);
        target.rvPwdAuth = Utils.findRequiredViewAsType(source, R.id.rvPwdAuth, "field 'rvPwdAuth'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothLockAuthorisationActivity target = this.target;
        // Unbinding twice is treated as an error instead of being silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserAccount = null;
        target.tvStartTime = null;
        target.tvAccount = null;
        target.ivRightArrowStartTime = null;
        target.rlStartTime = null;
        target.tvEndTime = null;
        target.ivRightArrowEndTime = null;
        target.rlEndTime = null;
        target.btnAuthorisation = null;
        target.tvBaseTitle = null;
        target.llAuth = null;
        target.swBtnPwd = null;
        target.swBtnAPP = null;
        target.rvPwdAuth = null;

        // Detaching the listeners drops their reference to the activity through the forwarding
        // lambdas.
        viewRlStartTime.setOnClickListener(null);
        viewRlStartTime = null;
        viewRlEndTime.setOnClickListener(null);
        viewRlEndTime = null;
        viewBtnAuthorisation.setOnClickListener(null);
        viewBtnAuthorisation = null;

    }
}
