/*
 * Assigns the title, content, body, time and root views of a warning-message row to its holder by
 * id, and nulls them on unbind. ButterKnife.bind in the holder's constructor locates this class by
 * name. The class is final and, unlike the footer binding, its unbind carries no CallSuper
 * requirement.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public final class MWarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding implements Unbinder {
    private MWarningMessageRecyclerViewAdapter.WarningMessageViewHolder target;

    @UiThread
    public MWarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding(MWarningMessageRecyclerViewAdapter.WarningMessageViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_content, "field 'tvContent'", TextView.class);
        target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_item_body, "field 'rlBody'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
        // The root row is the view the adapter attaches its click handler to, so a missing ll_root
        // id fails here before any click wiring.
        target.rootview = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MWarningMessageRecyclerViewAdapter.WarningMessageViewHolder target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.rlBody = null;
        target.tvTime = null;
        target.rootview = null;
    }
}
