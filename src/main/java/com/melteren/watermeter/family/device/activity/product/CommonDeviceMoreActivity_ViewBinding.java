/*
 * Wires CommonDeviceMoreActivity's view fields and click handler to its inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each view by id and assigns the
 * activity's fields. For the seven clickable ids it also attaches a listener that forwards to
 * target.onClick. Views bound only for clicks have no activity field, so they are kept here for
 * unbind to detach. unbind may be called once, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CommonDeviceMoreActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null in unbind, which is how a repeated unbind is detected.
	 */
	private CommonDeviceMoreActivity target;

	/**
	 * Each clickable view is held so unbind can remove its listener, whether or not the activity
	 * also has a field for it.
	 */
	private View editView;
	private View checkNetworkView;
	private View moreSettingView;
	private View deleteView;
	private View shareDeviceView;
	private View feedbackView;
	private View deviceInfoView;

	@UiThread
	public CommonDeviceMoreActivity_ViewBinding(CommonDeviceMoreActivity target) {
		// Uses the window's decor view as the search root. The activity's content view must
		// already be set, or the lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommonDeviceMoreActivity_ViewBinding(final CommonDeviceMoreActivity target, View source) {
		this.target = target;

		// findRequiredView throws when the id is absent, with the quoted text naming the field. A
		// layout that lacks one of these views therefore fails at bind time, not on first use.
		target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
		View view;
		view = Utils.findRequiredView(source, R.id.ll_edit, "field 'll_edit' and method 'onClick'");
		// castView checks that the found view is a LinearLayout before assigning it, so a type
		// mismatch also fails at bind time.
		target.ll_edit = Utils.castView(view, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
		editView = view;
		// ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
		// one is still being debounced. A fast double tap on any of these rows reaches onClick
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_checknetwork, "field 'll_checknetwork' and method 'onClick'");
		target.ll_checknetwork = Utils.castView(view, R.id.ll_checknetwork, "field 'll_checknetwork'", LinearLayout.class);
		checkNetworkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_more_setting, "field 'll_more_setting' and method 'onClick'");
		target.ll_more_setting = Utils.castView(view, R.id.ll_more_setting, "field 'll_more_setting'", LinearLayout.class);
		moreSettingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", LinearLayout.class);
		target.tv_currentversion = Utils.findRequiredViewAsType(source, R.id.tv_currentversion, "field 'tv_currentversion'", TextView.class);
		target.tv_lastversionstatus = Utils.findRequiredViewAsType(source, R.id.tv_lastversionstatus, "field 'tv_lastversionstatus'", TextView.class);
		target.iv_version_arrow = Utils.findRequiredViewAsType(source, R.id.iv_version_arrow, "field 'iv_version_arrow'", ImageView.class);
		target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
		target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
		target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
		target.checkbox_offline = Utils.findRequiredViewAsType(source, R.id.checkbox_offline, "field 'checkbox_offline'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClick'");
		target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", TextView.class);
		deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// There is no activity field for this view, only the click method. The view is therefore
		// held only in shareDeviceView.
		view = Utils.findRequiredView(source, R.id.ll_sharedevice, "method 'onClick'");
		shareDeviceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
		feedbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_deviceinfo, "method 'onClick'");
		deviceInfoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CommonDeviceMoreActivity target = this.target;
		// Checked before anything is cleared, so a second call throws and leaves nothing
		// half-cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the activity's fields keeps stale view references from outliving the binding.
		target.diver = null;
		target.ll_edit = null;
		target.ll_other = null;
		target.ll_checknetwork = null;
		target.ll_more_setting = null;
		target.ll_version = null;
		target.tv_currentversion = null;
		target.tv_lastversionstatus = null;
		target.iv_version_arrow = null;
		target.iv_logo = null;
		target.tv_device_name = null;
		target.tv_room = null;
		target.checkbox_offline = null;
		target.btn_delete = null;

		// Removing each listener breaks the view-to-listener-to-activity chain before the view
		// reference is dropped.
		editView.setOnClickListener(null);
		editView = null;
		checkNetworkView.setOnClickListener(null);
		checkNetworkView = null;
		moreSettingView.setOnClickListener(null);
		moreSettingView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
		shareDeviceView.setOnClickListener(null);
		shareDeviceView = null;
		feedbackView.setOnClickListener(null);
		feedbackView = null;
		deviceInfoView.setOnClickListener(null);
		deviceInfoView = null;
	}
}
