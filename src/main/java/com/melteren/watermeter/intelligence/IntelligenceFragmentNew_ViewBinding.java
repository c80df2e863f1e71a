/*
 * Wires the views of the fragment's layout into IntelligenceFragmentNew fields and sends clicks on
 * seven views to the fragment's single onClick method, then undoes both in unbind. The constructor
 * finds each view by resource id under the given root view. A lookup throws when the view is
 * missing or is of the wrong class, and the error message quotes the field text. Each clickable
 * view is also kept in a private field of this binder, so unbind can remove its listener after the
 * fragment's own fields are nulled. Build once per inflated layout and call unbind at most once.
 */
package com.melteren.watermeter.intelligence;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.WarpLinearLayout;

public class IntelligenceFragmentNew_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private IntelligenceFragmentNew target;

    /**
     * These views carry click listeners and are held here, not read back from the target, because
     * unbind nulls the target's fields before it removes these listeners. imgAddDevice and iv_more
     * have no target field, so these fields are their only references.
     */
    private View viewHomeLayout;
    private View viewMyNavigationLayout;
    private View viewMydevice;
    private View viewRoomManage;
    private View viewClickView;
    private View viewAddDevice;
    private View viewMore;

    @UiThread
    public IntelligenceFragmentNew_ViewBinding(final IntelligenceFragmentNew target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPage'", ViewPager.class);
        target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
        // The view is looked up once and then cast, so the same instance is stored in mHomeLayout
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_home, "field 'mHomeLayout' and method 'onClick'");
        target.mHomeLayout = Utils.castView(view, R.id.ll_home, "field 'mHomeLayout'", LinearLayout.class);
        viewHomeLayout = view;
        // All debouncing listeners share one enabled flag, which the library sets back by posting
        // to the main thread. A fast double tap on any of these views therefore reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same onClick and passes the
                // clicked view, which is the only thing that tells the sources apart.
                target.onClick(p0);
            }
        });
        target.mAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'mAirQuality'", TextView.class);
        target.mP25 = Utils.findRequiredViewAsType(source, R.id.tv_p25, "field 'mP25'", TextView.class);
        target.mTemprature = Utils.findRequiredViewAsType(source, R.id.tv_temprature, "field 'mTemprature'", TextView.class);
        target.mWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mWeather'", TextView.class);
        target.mWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'mWeatherIcon'", ImageView.class);
        target.mWeatherLayout = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'mWeatherLayout'", LinearLayout.class);
        target.mMyNavigationCard = Utils.findRequiredViewAsType(source, R.id.card_mynavigation, "field 'mMyNavigationCard'", CardView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_navigation, "field 'mMyNavigationLayout' and method 'onClick'");
        target.mMyNavigationLayout = Utils.castView(view, R.id.ll_my_navigation, "field 'mMyNavigationLayout'", LinearLayout.class);
        viewMyNavigationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mydevice, "field 'mMydevice' and method 'onClick'");
        target.mMydevice = Utils.castView(view, R.id.tv_mydevice, "field 'mMydevice'", TextView.class);
        viewMydevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRoomLayout = Utils.findRequiredViewAsType(source, R.id.ll_room_layout, "field 'mRoomLayout'", WarpLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_room_manage, "field 'mRoomManage' and method 'onClick'");
        target.mRoomManage = Utils.castView(view, R.id.ll_room_manage, "field 'mRoomManage'", LinearLayout.class);
        viewRoomManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View with no cast, so any view type with the id line_one is accepted.
        target.mLineViewOne = Utils.findRequiredView(source, R.id.line_one, "field 'mLineViewOne'");
        // Stored straight into the target field, then copied to viewClickView so its listener can
        // still be removed after unbind clears mClickView.
        target.mClickView = Utils.findRequiredView(source, R.id.click_view, "field 'mClickView' and method 'onClick'");
        viewClickView = target.mClickView;
        target.mClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the click handler is bound here, so the view lives only in viewAddDevice.
        view = Utils.findRequiredView(source, R.id.imgAddDevice, "method 'onClick'");
        viewAddDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        viewMore = view;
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
        // Copies the target into a local so the fields can be cleared after this.target is set to
        // null. A second call finds null and throws instead of clearing twice.
        IntelligenceFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the fragment from holding its views alive after its view
        // hierarchy is gone.
        target.toolbar = null;
        target.mTabs = null;
        target.mViewPage = null;
        target.tvHomeName = null;
        target.mHomeLayout = null;
        target.mAirQuality = null;
        target.mP25 = null;
        target.mTemprature = null;
        target.mWeather = null;
        target.mWeatherIcon = null;
        target.mWeatherLayout = null;
        target.mMyNavigationCard = null;
        target.mMyNavigationLayout = null;
        target.mMydevice = null;
        target.mRoomLayout = null;
        target.mRoomManage = null;
        target.mLineViewOne = null;
        target.mClickView = null;

        // Each anonymous listener captures the fragment, so removing it breaks the path from the
        // view back to the fragment.
        viewHomeLayout.setOnClickListener(null);
        viewHomeLayout = null;
        viewMyNavigationLayout.setOnClickListener(null);
        viewMyNavigationLayout = null;
        viewMydevice.setOnClickListener(null);
        viewMydevice = null;
        viewRoomManage.setOnClickListener(null);
        viewRoomManage = null;
        viewClickView.setOnClickListener(null);
        viewClickView = null;
        viewAddDevice.setOnClickListener(null);
        viewAddDevice = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
