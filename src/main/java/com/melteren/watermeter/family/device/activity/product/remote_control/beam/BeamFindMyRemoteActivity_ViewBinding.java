/*
 * Binds the scan image of BeamFindMyRemoteActivity and wires the cancel button to onCancel through
 * a debouncing listener; unbind releases both and throws on a second call.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamFindMyRemoteActivity_ViewBinding implements Unbinder {
	private BeamFindMyRemoteActivity target;

	private View viewCancel;

	@UiThread
	public BeamFindMyRemoteActivity_ViewBinding(BeamFindMyRemoteActivity target) {
		// With no root view given, the window's decor view is searched, so setContentView must
		// already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BeamFindMyRemoteActivity_ViewBinding(final BeamFindMyRemoteActivity target, View source) {
		this.target = target;

		View view;
		// Fails at bind time if img_scan is missing or is not an ImageView, so the animation
		// update listener can rely on imgScan being set.
		target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
		viewCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCancel(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BeamFindMyRemoteActivity target = this.target;
		// A second unbind call throws, because target is cleared on the first one.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgScan = null;

		// Detaching the listener stops the cancel button from calling into the activity after
		// unbinding.
		viewCancel.setOnClickListener(null);
		viewCancel = null;
	}
}
