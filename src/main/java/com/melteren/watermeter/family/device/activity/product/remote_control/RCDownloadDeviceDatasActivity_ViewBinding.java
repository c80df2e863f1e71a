/*
 * Connects RCDownloadDeviceDatasActivity to its layout. It looks up the brand label, brand, type
 * and OK button views by id and stores them in the activity's fields. OK clicks go to
 * onViewClicked through a debouncing listener. unbind clears the fields and detaches the listener,
 * and throws if called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCDownloadDeviceDatasActivity_ViewBinding implements Unbinder {
    private RCDownloadDeviceDatasActivity target;

    private View viewBtnOk;

    @UiThread
    public RCDownloadDeviceDatasActivity_ViewBinding(RCDownloadDeviceDatasActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCDownloadDeviceDatasActivity_ViewBinding(final RCDownloadDeviceDatasActivity target,
            View source) {
        this.target = target;

        View view;
        target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
        target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // One lookup serves both the mOkButton field and the click hookup. castView then checks
        // that the view is a Button and fails otherwise.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onViewClicked'");
        target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RCDownloadDeviceDatasActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBrandTitle = null;
        target.mTvBrand = null;
        target.mTvType = null;
        target.mOkButton = null;

        // The button is kept in its own field, so its listener can still be detached after the
        // activity's reference has been cleared.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
