/*
 * Connects the four views of each warning message row to its view holder's fields when the holder
 * is built on the UI thread. unbind sets all four back to null and drops the holder. The class is
 * final and its unbind has no @CallSuper, so it is not meant to be extended.
 */
package com.velravik.video.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public final class WarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding implements Unbinder {

    private WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target;

    @UiThread
    public WarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding(WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target, View source) {
        this.target = target;

        // The ids differ from the system message row's, so this binding only fits the warning row
        // layout. A missing or mistyped view throws with the quoted field name.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_content, "field 'tvContent'", TextView.class);
        target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_item_body, "field 'rlBody'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {

        WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.rlBody = null;
        target.tvTime = null;
    }
}
