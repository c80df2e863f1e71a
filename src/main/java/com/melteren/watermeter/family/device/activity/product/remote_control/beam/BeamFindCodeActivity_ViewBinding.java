/*
 * Binds the logo image of BeamFindCodeActivity and sends next-button clicks to onViewClicked
 * through a debouncing listener; unbind clears both and throws if called twice.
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

public class BeamFindCodeActivity_ViewBinding implements Unbinder {
	private BeamFindCodeActivity target;

	private View viewNext;

	@UiThread
	public BeamFindCodeActivity_ViewBinding(BeamFindCodeActivity target) {
		// With no root view given, the window's decor view is searched, so the content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BeamFindCodeActivity_ViewBinding(final BeamFindCodeActivity target, View source) {
		this.target = target;

		View view;
		// Fails at bind time if the logo view is missing or is not an ImageView.
		target.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoView'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
		viewNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BeamFindCodeActivity target = this.target;
		// A second unbind call throws, because target is cleared on the first one.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLogoView = null;

		// Detaching the listener stops the next button from calling into the activity after
		// unbinding.
		viewNext.setOnClickListener(null);
		viewNext = null;
	}
}
