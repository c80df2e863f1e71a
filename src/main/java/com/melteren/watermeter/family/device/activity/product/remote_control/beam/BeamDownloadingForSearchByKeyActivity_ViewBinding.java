/*
 * Connects the reconnect button of BeamDownloadingForSearchByKeyActivity to its onClicked method
 * through a debouncing click listener, and removes that link in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamDownloadingForSearchByKeyActivity_ViewBinding implements Unbinder {
	private BeamDownloadingForSearchByKeyActivity target;

	private View viewReconnect;

	@UiThread
	public BeamDownloadingForSearchByKeyActivity_ViewBinding(BeamDownloadingForSearchByKeyActivity target) {
		// With no root view given, the window's decor view is searched, so the activity's content
		// view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BeamDownloadingForSearchByKeyActivity_ViewBinding(final BeamDownloadingForSearchByKeyActivity target,
			View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onClicked'");
		viewReconnect = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BeamDownloadingForSearchByKeyActivity target = this.target;
		// A second unbind call throws, because target is cleared on the first one.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Detaching the listener stops the button from calling into the activity after unbinding.
		viewReconnect.setOnClickListener(null);
		viewReconnect = null;
	}
}
