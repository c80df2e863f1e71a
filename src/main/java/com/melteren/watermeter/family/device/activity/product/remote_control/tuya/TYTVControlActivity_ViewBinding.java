/*
 * Connects TYTVControlActivity to its layout: it assigns the round menu view and the mute
 * CheckBox, and binds seven clickable views to the activity's single onClick. unbind clears the
 * two fields, detaches every listener, and drops the stored views.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.RoundMenuView;

public class TYTVControlActivity_ViewBinding implements Unbinder {
    private TYTVControlActivity target;
    /**
     * Each clickable view is kept in a field, so that unbind can remove its listener later.
     */
    private View viewPower;
    private View viewMenu;
    private View viewXinhao;
    private View viewBack;
    private View viewHome;
    private View viewAdd;
    private View viewMinus;

    @UiThread
    public TYTVControlActivity_ViewBinding(TYTVControlActivity target) {
        // Takes the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TYTVControlActivity_ViewBinding(final TYTVControlActivity target, View source) {
        this.target = target;

        View view;
        // Both fields are required: a missing id or a wrong view type throws, with the quoted
        // field description in the message.
        target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.menu_round, "field 'roundMenuView'", RoundMenuView.class);
        target.mMuteView = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mMuteView'", CheckBox.class);
        // Each button gets its own debouncing listener, and all of them pass the clicked view to
        // the same onClick, which receives it as v. Repeat clicks posted before the first is
        // handled are dropped.
        view = Utils.findRequiredView(source, R.id.ll_power, "method 'onClick'");
        viewPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xinhao, "method 'onClick'");
        viewXinhao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu, "method 'onClick'");
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
        viewMinus = view;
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
        TYTVControlActivity target = this.target;
        // A second unbind throws, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundMenuView = null;
        target.mMuteView = null;

        // Removing each listener drops that listener's reference to the activity. Nulling the
        // field then releases the view itself.
        viewPower.setOnClickListener(null);
        viewPower = null;
        viewXinhao.setOnClickListener(null);
        viewXinhao = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewMinus.setOnClickListener(null);
        viewMinus = null;
    }
}
