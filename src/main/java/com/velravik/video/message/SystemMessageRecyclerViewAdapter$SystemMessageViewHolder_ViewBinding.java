/*
 * Connects each system message row's eight views to the matching fields of its view holder. The
 * constructor looks each one up in the row passed as source and must run on the UI thread. unbind
 * sets every one of those fields back to null and drops the holder, so the views can be released
 * along with the row.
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

public class SystemMessageRecyclerViewAdapter$SystemMessageViewHolder_ViewBinding implements Unbinder {

    private SystemMessageRecyclerViewAdapter.SystemMessageViewHolder target;

    @UiThread
    public SystemMessageRecyclerViewAdapter$SystemMessageViewHolder_ViewBinding(SystemMessageRecyclerViewAdapter.SystemMessageViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from the row or the view is not of the stated
        // type, and the quoted field name goes into that error message.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
        target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        SystemMessageRecyclerViewAdapter.SystemMessageViewHolder target = this.target;
        // A second call finds target already null and throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvState = null;
        target.tvAgree = null;
        target.tvReject = null;
        target.rlBody = null;
        target.tvTime = null;
    }
}
