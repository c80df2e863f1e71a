/*
 * Connects the feedback details screen's annotated fields to views in its layout and sends taps on
 * the complete button to the screen's onClick; unbind undoes all of it. Lookups go through the
 * required-view helpers, which fail at bind time if an id is missing or has the wrong type.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class UserFeedbackDetailsActivity_ViewBinding implements Unbinder {
	private UserFeedbackDetailsActivity target;
	
	private View viewBtnComplete;
	
	@UiThread
	public UserFeedbackDetailsActivity_ViewBinding(UserFeedbackDetailsActivity target) {
		// This form searches the activity's whole decor view, so it only finds the fields once the
		// content view has been set.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public UserFeedbackDetailsActivity_ViewBinding(final UserFeedbackDetailsActivity target, View source) {
		this.target = target;
		
		View view;
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		target.etReplayContent = Utils.findRequiredViewAsType(source, R.id.etReplayContent, "field 'etReplayContent'", EditText.class);
		// The button is looked up once and stored both as the typed field and in viewBtnComplete,
		// so unbind can still detach the listener after the target's field is cleared.
		view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
		target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
		viewBtnComplete = view;
		// The debouncing listener drops rapid repeat taps, which limits double submissions of a
		// reply.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		UserFeedbackDetailsActivity target = this.target;
		// A second unbind fails fast instead of touching fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.tvName = null;
		target.tvPhone = null;
		target.tvTime = null;
		target.tvContent = null;
		target.etReplayContent = null;
		target.btnComplete = null;
		target.tvState = null;
		
		viewBtnComplete.setOnClickListener(null);
		viewBtnComplete = null;
	}
}
