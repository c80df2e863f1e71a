/*
 * Looks up the footer's label and root layout in a view by id, stores them on a FooterViewHolder,
 * and clears them again on unbind. Unbind may run only once for each binding.
 */
package com.velravik.video.device.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class FooterViewHolder_ViewBinding implements Unbinder {

    private FooterViewHolder target;

    @UiThread
    public FooterViewHolder_ViewBinding(FooterViewHolder target, View view) {
        this.target = target;
        // The description string goes into the error thrown when the id is missing or the view has
        // another type.
        target.tvLoadMore = Utils.findRequiredViewAsType(view, R.id.tv_footer_load_more, "field 'tvLoadMore'", TextView.class);
        target.root = Utils.findRequiredViewAsType(view, R.id.footer_load_more, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FooterViewHolder target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvLoadMore = null;
        target.root = null;
    }
}
