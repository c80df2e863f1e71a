/*
 * Connects FamilyDetailsActivity's annotated fields to views found in a root view and routes each
 * clickable view's clicks to the activity's single onClick method. The constructor performs the
 * lookup, the casts and the listener setup. unbind reverses this by clearing the activity's fields
 * and detaching the listeners, and it may only run once.
 */
package com.melteren.watermeter.family.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class FamilyDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private FamilyDetailsActivity target;

    /**
     * Clickable views are kept here so that unbind can remove their listeners even after the
     * activity fields are nulled.
     */
    private View tvFamilyNameView;
    private View tvFamilyLocationView;
    private View tvDeleteFamilyView;
    private View imgFamilyPortraitView;
    private View ll_add_memberView;
    /**
     * The QR entry has no activity field; it is bound only for its click.
     */
    private View ll_qrcodeView;

    @UiThread
    public FamilyDetailsActivity_ViewBinding(FamilyDetailsActivity activity) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FamilyDetailsActivity_ViewBinding(final FamilyDetailsActivity target, View view) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout, so a layout without
        // these views fails at bind time and not on first use.
        View tvfamilyName = Utils.findRequiredView(view, R.id.tvFamilyName,"field 'tvFamilyName' and method 'onClick'");
        target.tvFamilyName = Utils.castView(tvfamilyName, R.id.tvFamilyName,"field 'tvFamilyName'", TextView.class);
        tvFamilyNameView = tvfamilyName;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so rapid double taps reach onClick once.
        tvfamilyName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tvFamilyLocation = Utils.findRequiredView(view, R.id.tvFamilyLocation,"field 'tvFamilyLocation' and method 'onClick'");
        target.tvFamilyLocation = Utils.castView(tvFamilyLocation, R.id.tvFamilyLocation,"field 'tvFamilyLocation'", TextView.class);
        tvFamilyLocationView = tvFamilyLocation;
        tvFamilyLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tvDeleteFamily = Utils.findRequiredView(view, R.id.tvDeleteFamily, "field 'tvDeleteFamily' and method 'onClick'");
        target.tvDeleteFamily = Utils.castView(tvDeleteFamily, R.id.tvDeleteFamily, "field 'tvDeleteFamily'", TextView.class);
        tvDeleteFamilyView = tvDeleteFamily;
        tvDeleteFamily.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.rvWallpaper = Utils.findRequiredViewAsType(view,R.id.rvWallpaper,"field 'rvWallpaper'", RecyclerView.class);
        target.rvHomeMember = Utils.findRequiredViewAsType(view,R.id.rvHomeMember, "field 'rvHomeMember'", RecyclerView.class);
        View imgFamilyPortrait = Utils.findRequiredView(view, R.id.imgFamilyPortrait,"field 'imgFamilyPortrait' and method 'onClick'");
        target.imgFamilyPortrait = Utils.castView(imgFamilyPortrait,R.id.imgFamilyPortrait, "field 'imgFamilyPortrait'", CircleImageView.class);
        imgFamilyPortraitView = imgFamilyPortrait;
        imgFamilyPortrait.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mQrcodeView = Utils.findRequiredViewAsType(view, R.id.iv_qrcode,"field 'mQrcodeView'", ImageView.class);
        target.img = Utils.findRequiredViewAsType(view,R.id.img,"field 'img'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(view, R.id.rootView,"field 'rootView'", LinearLayout.class);
        View ll_add_member = Utils.findRequiredView(view, R.id.ll_add_member,"field 'll_add_member' and method 'onClick'");
        target.ll_add_member = Utils.castView(ll_add_member,R.id.ll_add_member,"field 'll_add_member'", LinearLayout.class);
        ll_add_memberView = ll_add_member;
        ll_add_member.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Only a click binding is needed here, so the error text names the method and no field.
        View ll_qrcode = Utils.findRequiredView(view, R.id.ll_qrcode, "method 'onClick'");
        ll_qrcodeView = ll_qrcode;
        ll_qrcode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Called when the view is unbound and carries with it the responsibility of cleaning up any
     * references to the bound view to avoid memory leaks.
     */
    @CallSuper
    @Override
    public void unbind() {
        FamilyDetailsActivity target = this.target;
        if (target == null) {
            // Calling unbind twice is an error and not a silent no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.tvFamilyName = null;
        target.tvFamilyLocation = null;
        target.tvDeleteFamily = null;
        target.rvWallpaper = null;

        target.rvHomeMember = null;
        target.imgFamilyPortrait = null;
        target.mQrcodeView = null;
        target.img = null;
        target.rootView = null;
        target.ll_add_member = null;
        // Removing each listener drops its inner class's reference to the activity, and the view
        // fields are nulled afterwards.
        tvFamilyNameView.setOnClickListener(null);
        tvFamilyNameView = null;
        tvFamilyLocationView.setOnClickListener(null);
        tvFamilyLocationView = null;
        tvDeleteFamilyView.setOnClickListener(null);
        tvDeleteFamilyView = null;
        imgFamilyPortraitView.setOnClickListener(null);
        imgFamilyPortraitView = null;
        ll_add_memberView.setOnClickListener(null);
        ll_add_memberView = null;
        ll_qrcodeView.setOnClickListener(null);
        ll_qrcodeView = null;
    }
}
