/*
 * Connects BluetoothLockFingerprintAuthActivity to its layout. The constructor finds each required
 * view under the source root and stores it in the activity's matching field. For the start row,
 * the end row and the authorise button, it also attaches a click listener that forwards to the
 * activity's onClick. Those three views are kept in this object so unbind can detach their
 * listeners. unbind works only once: it nulls the target reference, clears every bound field on
 * the activity and removes the listeners.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class BluetoothLockFingerprintAuthActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which marks the bindings as cleared.
     */
    private BluetoothLockFingerprintAuthActivity target;

    private View startTimeLayout;
    private View endTimeLayout;
    private View authButton;

    @UiThread
    public BluetoothLockFingerprintAuthActivity_ViewBinding(BluetoothLockFingerprintAuthActivity target) {

        // Searches from the window decor view, so every view in the activity's content is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        BluetoothLockFingerprintAuthActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBaseTitle = null;
        target.tvAccount = null;
        target.etUserAccount = null;
        target.tvStartTime = null;
        target.ivRightArrowStartTime = null;
        target.rlStartTime = null;
        target.tvEndTime = null;
        target.ivRightArrowEndTime = null;
        target.rlEndTime = null;
        target.swBtnForever = null;
        target.rlTimeLimit = null;
        target.llAuth = null;
        target.btnAuthorisation = null;
        // Each listener is detached before its reference is dropped, so the row or button stops
        // calling into the activity.
        startTimeLayout.setOnClickListener(null);
        startTimeLayout = null;
        endTimeLayout.setOnClickListener(null);
        endTimeLayout = null;
        authButton.setOnClickListener(null);
        authButton = null;
    }

    @UiThread
    public BluetoothLockFingerprintAuthActivity_ViewBinding(final BluetoothLockFingerprintAuthActivity target, View source) {

        this.target = target;


        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_userAccount, "field 'etUserAccount'", EditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.ivRightArrowStartTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_start_time, "field 'ivRightArrowStartTime'", ImageView.class);

        View view;

        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener share the same instance; castView throws if the view is not a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
        target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
        startTimeLayout = view;
        // The debouncing listener ignores a repeat tap until the main thread has handled the first
        // one, so a double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.ivRightArrowEndTime = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow_end_time, "field 'ivRightArrowEndTime'", ImageView.class);

        // The end row follows the same pattern as the start row: one lookup, a cast for the field,
        // and a listener into onClick.
        view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
        target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
        endTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.swBtnForever = Utils.findRequiredViewAsType(source, R.id.swBtnForever, "field 'swBtnForever'", SwitchButton.class);
        target.rlTimeLimit = Utils.findRequiredViewAsType(source, R.id.rlTimeLimit, "field 'rlTimeLimit'", RelativeLayout.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);

        // The authorise button is also looked up once, cast to Button for the field, and kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_authorisation, "field 'btnAuthorisation' and method 'onClick'");
        target.btnAuthorisation = Utils.castView(view, R.id.btn_authorisation, "field 'btnAuthorisation'", Button.class);
        authButton = view;
        // All three listeners call the same onClick, which switches on the clicked view's id to
        // pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

    }
}
