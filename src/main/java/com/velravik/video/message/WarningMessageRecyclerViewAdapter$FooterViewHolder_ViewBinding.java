/*
 * Binds the load-more footer row of the warning message list to its views. The constructor looks
 * up the label and the root layout in the inflated row and stores them in the holder's fields.
 * unbind nulls those fields and drops the holder, and it may run only once.
 */
package com.velravik.video.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class WarningMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding implements Unbinder {

    private WarningMessageRecyclerViewAdapter.FooterViewHolder target;

    @UiThread
    public WarningMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding(WarningMessageRecyclerViewAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_footer_load_more, "field 'tvLoadMore'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.footer_load_more, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        WarningMessageRecyclerViewAdapter.FooterViewHolder target = this.target;
        // Clearing target first means a second unbind call finds null and is rejected instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoadMore = null;
        target.root = null;
    }
}
