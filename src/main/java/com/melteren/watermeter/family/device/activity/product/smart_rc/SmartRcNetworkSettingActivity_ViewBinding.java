/*
 * Binds the activity's three views and its next-button click, then clears them on unbind; onCreate
 * keeps the returned Unbinder, and after unbind the fields are null.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRcNetworkSettingActivity_ViewBinding implements Unbinder {
	private SmartRcNetworkSettingActivity target;

	private View buttonView;

	@UiThread
	public SmartRcNetworkSettingActivity_ViewBinding(SmartRcNetworkSettingActivity target) {
		// With only the activity given, views are looked up under its window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SmartRcNetworkSettingActivity_ViewBinding(final SmartRcNetworkSettingActivity target,
	                                       View source) {
		this.target = target;

		View view;
		// Each lookup is required: a missing id or a wrong view type throws, naming the field in
		// the message.
		target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'",
				EditText.class);
		target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'",
				EditText.class);
		target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'",
				FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
		buttonView = view;
		// Debouncing drops a tap that arrives before the previous one is handled, so one double
		// tap does not start two connect attempts.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.startsmartAdd();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SmartRcNetworkSettingActivity target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSSIDView = null;
		target.mPASSView = null;
		target.mRootView = null;

		// Removing the listener drops the anonymous class's reference to the activity.
		buttonView.setOnClickListener(null);
		buttonView = null;

	}
}
