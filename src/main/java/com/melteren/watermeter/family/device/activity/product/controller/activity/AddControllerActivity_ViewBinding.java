/*
 * Connects AddControllerActivity's view fields and click handler to its layout, and undoes the
 * connection in unbind. The constructor looks up the three text fields and the scan image by id,
 * failing if any is missing or has the wrong type. Clicks on the scan image and the save button
 * are routed to target.onClick through debouncing listeners. unbind can succeed only once per
 * binding.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddControllerActivity_ViewBinding implements Unbinder {
    private AddControllerActivity target;

    /**
     * These views are kept only so unbind can detach their listeners.
     */
    private View viewIvScan;
    private View viewBtnSave;

    @UiThread
    public AddControllerActivity_ViewBinding(AddControllerActivity target) {
        // Searches the whole window decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddControllerActivity_ViewBinding(final AddControllerActivity target, View source) {
        this.target = target;

        View view;
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtID = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edtID'", EditText.class);
        target.edtPass = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'edtPass'", EditText.class);
        // A single lookup of iv_scan serves both the scanView field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'scanView' and method 'onClick'");
        target.scanView = Utils.castView(view, R.id.iv_scan, "field 'scanView'", ImageView.class);
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The save button has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.btnsave, "method 'onClick'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddControllerActivity target = this.target;
        // target is cleared below, so a second unbind call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.edtID = null;
        target.edtPass = null;
        target.scanView = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
