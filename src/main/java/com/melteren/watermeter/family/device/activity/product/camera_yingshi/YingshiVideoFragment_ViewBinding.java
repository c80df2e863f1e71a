/*
 * Binds the video fragment's layout views to its fields and routes clicks on ten of those views to
 * the fragment's single onViewClick method. The constructor looks up each id in the source view
 * hierarchy, casts it where the field has a specific type, and attaches a debouncing click
 * listener where a click handler is declared. It keeps its own references to the clickable views
 * so that unbind can later detach their listeners. The constructor must run before the fragment
 * touches any bound field, and unbind may be called only once; a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class YingshiVideoFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; becoming null is what marks the bindings as
     * already cleared.
     */
    private YingshiVideoFragment target;
    /**
     * These references exist only so unbind can remove each click listener; several of them, such
     * as viewCamera, have no matching field on the fragment.
     */
    private View viewSpeak;
    private View viewRecordToSdcard;
    private View viewYuntai;
    private View viewMute;
    private View viewPlay;
    private View viewHd;
    private View viewCamera;
    private View viewAlarm;
    private View viewFullscreen;
    private View viewRealplayPlay;

    @UiThread
    public YingshiVideoFragment_ViewBinding(final YingshiVideoFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // is what appears in that error message.
        view = Utils.findRequiredView(source, R.id.iv_speak, "field 'iv_speak' and method 'onViewClick'");
        // castView fails if the view found is not an ImageView, so the layout type and the field
        // type must agree.
        target.iv_speak = Utils.castView(view, R.id.iv_speak, "field 'iv_speak'", ImageView.class);
        viewSpeak = view;
        // Butter Knife's debouncing listener suppresses rapid repeat clicks; every listener in
        // this class forwards the clicked view to the same onViewClick, so that method receives
        // the view itself and can tell the sources apart from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record_to_sdcard, "field 'iv_record_to_sdcard' and method 'onViewClick'");
        target.iv_record_to_sdcard = Utils.castView(view, R.id.iv_record_to_sdcard, "field 'iv_record_to_sdcard'", ImageView.class);
        viewRecordToSdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yuntai, "field 'iv_yuntai' and method 'onViewClick'");
        target.iv_yuntai = Utils.castView(view, R.id.iv_yuntai, "field 'iv_yuntai'", ImageView.class);
        viewYuntai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call; views bound this way
        // get no click listener.
        target.ll_yuntai_control = Utils.findRequiredViewAsType(source, R.id.ll_yuntai_control, "field 'll_yuntai_control'", LinearLayout.class);
        target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_mute, "field 'iv_mute' and method 'onViewClick'");
        target.iv_mute = Utils.castView(view, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
        viewMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onViewClick'");
        target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The playback controls from here through tv_endtime are field-only bindings, so any seek
        // or time handling must be wired by the fragment itself.
        target.ll_control = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'll_control'", LinearLayout.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
        target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
        // tv_hd is a TextView rather than an image but still receives clicks through the same
        // shared handler.
        view = Utils.findRequiredView(source, R.id.tv_hd, "field 'tv_hd' and method 'onViewClick'");
        target.tv_hd = Utils.castView(view, R.id.tv_hd, "field 'tv_hd'", TextView.class);
        viewHd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ll_record_time = Utils.findRequiredViewAsType(source, R.id.ll_record_time, "field 'll_record_time'", LinearLayout.class);
        target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
        // The four pan-tilt buttons are bound without click listeners here, so their touch
        // handling, if any, is set up elsewhere in the fragment.
        target.ptz_top_btn = Utils.findRequiredViewAsType(source, R.id.ptz_top_btn, "field 'ptz_top_btn'", ImageButton.class);
        target.ptz_bottom_btn = Utils.findRequiredViewAsType(source, R.id.ptz_bottom_btn, "field 'ptz_bottom_btn'", ImageButton.class);
        target.ptz_left_btn = Utils.findRequiredViewAsType(source, R.id.ptz_left_btn, "field 'ptz_left_btn'", ImageButton.class);
        target.ptz_right_btn = Utils.findRequiredViewAsType(source, R.id.ptz_right_btn, "field 'ptz_right_btn'", ImageButton.class);
        target.ptz_control_ly = Utils.findRequiredViewAsType(source, R.id.ptz_control_ly, "field 'ptz_control_ly'", LinearLayout.class);
        target.ll_camera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'll_camera'", LinearLayout.class);
        target.ll_record_to_sdcard = Utils.findRequiredViewAsType(source, R.id.ll_record_to_sdcard, "field 'll_record_to_sdcard'", LinearLayout.class);
        target.ll_alarm = Utils.findRequiredViewAsType(source, R.id.ll_alarm, "field 'll_alarm'", LinearLayout.class);
        target.ll_hd = Utils.findRequiredViewAsType(source, R.id.ll_hd, "field 'll_hd'", LinearLayout.class);
        target.ll_recordlist = Utils.findRequiredViewAsType(source, R.id.ll_recordlist, "field 'll_recordlist'", LinearLayout.class);
        target.vg_play_window = Utils.findRequiredViewAsType(source, R.id.vg_play_window, "field 'vg_play_window'", ViewGroup.class);
        target.ll_speek = Utils.findRequiredViewAsType(source, R.id.ll_speek, "field 'll_speek'", LinearLayout.class);
        target.ll_yuntai = Utils.findRequiredViewAsType(source, R.id.ll_yuntai, "field 'll_yuntai'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The field name differs from the layout id, and the binding follows the id tv_goto_live;
        // renaming either side breaks the lookup or the error text.
        target.mGotoLiveButton = Utils.findRequiredViewAsType(source, R.id.tv_goto_live, "field 'mGotoLiveButton'", TextView.class);
        target.iv_cloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'iv_cloud'", ImageView.class);
        target.iv_sdcard = Utils.findRequiredViewAsType(source, R.id.iv_sdcard, "field 'iv_sdcard'", ImageView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        // These last four views are bound only for clicks: the fragment has no field for them, so
        // the View reference kept here is the only one this class holds.
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClick'");
        viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_alarm, "method 'onViewClick'");
        viewAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fullscreen, "method 'onViewClick'");
        viewFullscreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // realplay_play_iv shares onViewClick with iv_play, so both play controls arrive at one
        // method and are told apart there by the view passed in.
        view = Utils.findRequiredView(source, R.id.realplay_play_iv, "method 'onViewClick'");
        viewRealplayPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled first while the fragment's fields are still
        // reachable through the local.
        YingshiVideoFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing every bound field lets the detached view hierarchy be collected even while
            // the fragment instance itself lives on.
            target.iv_speak = null;
            target.iv_record_to_sdcard = null;
            target.iv_yuntai = null;
            target.ll_yuntai_control = null;
            target.ll_record = null;
            target.iv_mute = null;
            target.iv_play = null;
            target.ll_control = null;
            target.seekbar = null;
            target.tv_starttime = null;
            target.tv_endtime = null;
            target.tv_hd = null;
            target.ll_record_time = null;
            target.tv_record_time = null;
            target.ptz_top_btn = null;
            target.ptz_bottom_btn = null;
            target.ptz_left_btn = null;
            target.ptz_right_btn = null;
            target.ptz_control_ly = null;
            target.ll_camera = null;
            target.ll_record_to_sdcard = null;
            target.ll_alarm = null;
            target.ll_hd = null;
            target.ll_recordlist = null;
            target.vg_play_window = null;
            target.ll_speek = null;
            target.ll_yuntai = null;
            target.recyclerView = null;
            target.mGotoLiveButton = null;
            target.iv_cloud = null;
            target.iv_sdcard = null;
            target.ll_empty = null;
            // Each anonymous listener captures the final target parameter, so detaching it stops
            // the views from keeping the fragment reachable; the View references are then dropped
            // as well.
            this.viewSpeak.setOnClickListener(null);
            this.viewSpeak = null;
            this.viewRecordToSdcard.setOnClickListener(null);
            this.viewRecordToSdcard = null;
            this.viewYuntai.setOnClickListener(null);
            this.viewYuntai = null;
            this.viewMute.setOnClickListener(null);
            this.viewMute = null;
            this.viewPlay.setOnClickListener(null);
            this.viewPlay = null;
            this.viewHd.setOnClickListener(null);
            this.viewHd = null;
            this.viewCamera.setOnClickListener(null);
            this.viewCamera = null;
            this.viewAlarm.setOnClickListener(null);
            this.viewAlarm = null;
            this.viewFullscreen.setOnClickListener(null);
            this.viewFullscreen = null;
            this.viewRealplayPlay.setOnClickListener(null);
            this.viewRealplayPlay = null;
        }
    }
}
