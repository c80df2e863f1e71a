/*
 * Connects IntelligenceFragment fields to the views of its layout and sends clicks on seven views
 * to the fragment's onClick, then undoes both in unbind. Each lookup is by resource id under the
 * source root. It throws when the view is absent or of another class, and the error quotes the
 * field description. Views that take a listener are also held in this binder's own fields, so
 * their listeners can be removed after the target's fields are nulled. Construct once per inflated
 * layout and call unbind at most once.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.ImageViewPlus;

public class IntelligenceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private IntelligenceFragment target;

    /**
     * These views carry listeners and are kept for unbind. viewScan is the only reference to
     * imgScan, which has no target field.
     */
    private View viewAddDevice;
    private View viewMsg;
    private View viewWhole;
    private View viewAddRoom;
    private View viewMode;
    private View viewHomeName;
    private View viewScan;

    @UiThread
    public IntelligenceFragment_ViewBinding(final IntelligenceFragment target, View source) {
        this.target = target;

        View view;
        // Looking up once and then casting keeps imgAdd and the clicked view the same instance.
        // The cast throws if the view with id imgAddDevice is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imgAddDevice, "field 'imgAdd' and method 'onClick'");
        target.imgAdd = Utils.castView(view, R.id.imgAddDevice, "field 'imgAdd'", ImageView.class);
        viewAddDevice = view;
        // Debouncing listeners share one enabled flag, so a second tap on any of these views is
        // ignored until the main thread runs the posted re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgMsg, "field 'imgMsg' and method 'onClick'");
        target.imgMsg = Utils.castView(view, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
        viewMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvCommonDevice = Utils.findRequiredViewAsType(source, R.id.rvCommonDevice, "field 'rvCommonDevice'", RecyclerView.class);
        target.rvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rvRoomDevice, "field 'rvRoomDevice'", RecyclerView.class);
        target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgWhole, "field 'imgWhole' and method 'onClick'");
        target.imgWhole = Utils.castView(view, R.id.imgWhole, "field 'imgWhole'", ImageView.class);
        viewWhole = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAddRoom, "field 'imgAddRoom' and method 'onClick'");
        target.imgAddRoom = Utils.castView(view, R.id.imgAddRoom, "field 'imgAddRoom'", ImageView.class);
        viewAddRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lookup only checks that the found view is an ImageViewPlus.
        target.imgAdvert = Utils.findRequiredViewAsType(source, R.id.imgAdvert, "field 'imgAdvert'", ImageViewPlus.class);
        view = Utils.findRequiredView(source, R.id.imgMode, "field 'imgMode' and method 'onClick'");
        target.imgMode = Utils.castView(view, R.id.imgMode, "field 'imgMode'", ImageView.class);
        viewMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        // tvHomeName is both a bound text field and a click source, so it is found once and cast,
        // unlike the plain text lookups below it.
        view = Utils.findRequiredView(source, R.id.tvHomeName, "field 'tvHomeName' and method 'onClick'");
        target.tvHomeName = Utils.castView(view, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
        viewHomeName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRoomDevice = Utils.findRequiredViewAsType(source, R.id.llRoomDevice, "field 'llRoomDevice'", LinearLayout.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
        target.tvRoomDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvRoomDeviceNum, "field 'tvRoomDeviceNum'", TextView.class);
        target.llDeviceNotFound = Utils.findRequiredViewAsType(source, R.id.llDeviceNotFound, "field 'llDeviceNotFound'", LinearLayout.class);
        // Only the onClick handler is bound for imgScan.
        view = Utils.findRequiredView(source, R.id.imgScan, "method 'onClick'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IntelligenceFragment target = this.target;
        // A cleared target means unbind already ran, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from keeping the view tree reachable after its
        // view is destroyed.
        target.imgAdd = null;
        target.imgMsg = null;
        target.toolbar = null;
        target.rvCommonDevice = null;
        target.rvRoomDevice = null;
        target.rvRoomList = null;
        target.imgWhole = null;
        target.imgAddRoom = null;
        target.imgAdvert = null;
        target.imgMode = null;
        target.llRoot = null;
        target.tvHomeName = null;
        target.llRoomDevice = null;
        target.tvRoomName = null;
        target.tvRoomDeviceNum = null;
        target.llDeviceNotFound = null;

        // Listeners are removed through the binder's own view fields, since the target fields were
        // cleared above. Without this step, each view keeps a listener that refers to the
        // fragment.
        viewAddDevice.setOnClickListener(null);
        viewAddDevice = null;
        viewMsg.setOnClickListener(null);
        viewMsg = null;
        viewWhole.setOnClickListener(null);
        viewWhole = null;
        viewAddRoom.setOnClickListener(null);
        viewAddRoom = null;
        viewMode.setOnClickListener(null);
        viewMode = null;
        viewHomeName.setOnClickListener(null);
        viewHomeName = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
    }
}
