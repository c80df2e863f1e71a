/*
 * Wires AddShareActivity's fields to views in its layout and routes taps on the share button to
 * onClickShare; unbind undoes this.
 */
package com.velravik.video.share;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class AddShareActivity_ViewBinding implements Unbinder {
	private AddShareActivity target;

	private View btnShareView;

	@UiThread
	public AddShareActivity_ViewBinding(AddShareActivity target) {
		// Without an explicit root, views are looked up in the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddShareActivity_ViewBinding(final AddShareActivity target, View source) {
		this.target = target;

		View view;
		target.edtShareAcc = Utils.findRequiredViewAsType(source, R.id.edt_share_acc, "field 'edtShareAcc'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
		target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
		btnShareView = view;
		// DebouncingOnClickListener ignores taps that follow too closely, so rapid taps don't fire
		// onClickShare repeatedly.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickShare();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AddShareActivity target = this.target;
		// A second unbind throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.edtShareAcc = null;
		target.btnShare = null;

		// Removing the listener drops the reference the button held to the activity.
		btnShareView.setOnClickListener(null);
		btnShareView = null;
	}
}
