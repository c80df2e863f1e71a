// Stands in for com.gyf.barlibrary.ImmersionBar of ImmersionBar 2.x (not served by the registries):
// with(Activity)/with(Fragment) chains that set the status bar colour, dark font, layout flags,
// fitsSystemWindows, a status-bar placeholder view and the keyboard mode on the activity's window
// when init() is called; one instance per activity/fragment until destroy().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Object, ImmersionBar> INSTANCES = new WeakHashMap<>();

    // Weak, so the map entry (weakly keyed by the owner) does not keep the activity alive.
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Object> ownerRef;

    private int statusBarColor = Color.TRANSPARENT;
    private boolean statusBarDarkFont;
    private boolean fits;
    private boolean fitsSet;
    private boolean keyboardEnable;
    private boolean fullScreen;
    private boolean navigationBarWithKitkatEnable = true;
    private int statusBarViewId;
    private final Map<String, int[]> tags = new HashMap<>();

    private ImmersionBar(Activity activity, Object owner) {
        this.activityRef = new WeakReference<>(activity);
        this.ownerRef = new WeakReference<>(owner);
    }

    public static ImmersionBar with(Activity activity) {
        return instanceFor(activity, activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return instanceFor(fragment.getActivity(), fragment);
    }

    private static synchronized ImmersionBar instanceFor(Activity activity, Object owner) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        ImmersionBar bar = INSTANCES.get(owner);
        if (bar == null) {
            bar = new ImmersionBar(activity, owner);
            INSTANCES.put(owner, bar);
        }
        return bar;
    }

    /** Status bar colour from a colour resource. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        this.statusBarColor = ContextCompat.getColor(activityRef.get(), statusBarColorRes);
        return this;
    }

    /** Dark status bar icons and text (Android 6.0 and later). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.statusBarDarkFont = isDarkFont;
        return this;
    }

    /** Keeps the content below the status bar instead of under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        this.fitsSet = true;
        return this;
    }

    /** The window resizes for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** Content is drawn under a transparent navigation bar too. */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
        return this;
    }

    /** A view of the layout that takes the status bar's height and colour. */
    public ImmersionBar statusBarView(int viewId) {
        this.statusBarViewId = viewId;
        return this;
    }

    /** Only matters on Android 4.4, which this build does not run on; kept for the chain. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        this.navigationBarWithKitkatEnable = enable;
        return this;
    }

    /** Remembers the current colour and font settings under a tag. */
    public ImmersionBar addTag(String tag) {
        tags.put(tag, new int[]{statusBarColor, statusBarDarkFont ? 1 : 0, fits ? 1 : 0});
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (statusBarDarkFont && isSupportStatusBarDarkFont()) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
        window.setStatusBarColor(statusBarColor);

        if (fitsSet) {
            ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
            View root = content == null ? null : content.getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(fits);
                if (root instanceof ViewGroup) {
                    ((ViewGroup) root).setClipToPadding(true);
                }
                root.requestApplyInsets();
            }
        }

        if (statusBarViewId != 0) {
            View barView = activity.findViewById(statusBarViewId);
            if (barView != null) {
                ViewGroup.LayoutParams lp = barView.getLayoutParams();
                if (lp != null) {
                    lp.height = getStatusBarHeight(activity);
                    barView.setLayoutParams(lp);
                }
                barView.setBackgroundColor(statusBarColor);
                barView.setVisibility(View.VISIBLE);
            }
        }

        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Forgets this activity's or fragment's settings. */
    public void destroy() {
        synchronized (ImmersionBar.class) {
            Object owner = ownerRef.get();
            if (owner != null) {
                INSTANCES.remove(owner);
            }
        }
    }

    /** Dark status bar text is possible from Android 6.0 on. */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Makes a title bar drawn under the status bar tall enough for it: its height and top padding
     * grow by the status bar height.
     */
    public static void setTitleBar(Activity activity, final View view) {
        if (activity == null || view == null) {
            return;
        }
        final int statusBarHeight = getStatusBarHeight(activity);
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    lp.height = view.getHeight() + statusBarHeight;
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                            view.getPaddingRight(), view.getPaddingBottom());
                    view.setLayoutParams(lp);
                }
            });
        } else {
            lp.height += statusBarHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
            view.setLayoutParams(lp);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
