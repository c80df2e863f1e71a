/*
 * Builds, styles and shows PopupWindow dialogs over an Activity. Each builder inflates a layout,
 * wraps it in a PopupWindow, and styles it with applyStyle, which sets focus, background,
 * animation and soft-input mode and dims the activity window. Showing goes through
 * showAtGravityView and showAtOffset, which dim again and call showAtLocation. The dim is undone
 * only by the dismiss listener that applyStyle installs. The list variants share a RecyclerView
 * setup: use the inflated root if it is a RecyclerView, otherwise find R.id.recyclerView, then
 * attach a vertical LinearLayoutManager, the adapter and its item-click listener.
 */
package com.melteren.watermeter.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ListPopAdapter;

import java.util.List;

/**
 * 封装 PopupWindow 通用展示逻辑
 */
public class PopupWindowUtils {

    /**
     * 创建 PopupWindow 的基础方法，外部可通过回调设置窗口与布局
     */
    public static PopupWindow showPopup(Activity activity, int layoutResInt, PopupInitListener listener) {
        // Unlike the other builders, this one does not show the window; the activity is already
        // dimmed, and the dim is undone only after the caller shows and dismisses it.
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // The layout root must be a LinearLayout, or the cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(layoutResInt, null);

        // Fills the screen in both directions, unlike the other popups, which wrap their height.
        PopupWindow popupWindow = new PopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        applyDefaultStyle(popupWindow, activity);

        // onWindowCreated runs before onLayoutInflated, and both run before anything is shown.
        if (listener != null) {
            listener.onWindowCreated(popupWindow);
            listener.onLayoutInflated(layout);
        }
        return popupWindow;
    }

    /**
     * 通用列表选择弹窗
     */
    public static PopupWindow showListPopup(Activity activity, List<String> dataList, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // Wraps the strings in ListPopAdapter, the same adapter that showListMenu uses.
        com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> popAdapter = new ListPopAdapter(dataList);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the PopupWindowDown animation, while the other list popups use PopupWindowUp.
        applyStyle(popupWindow, activity, R.style.PopupWindowDown);

        RecyclerView rvList;
        // A RecyclerView root also gets a white background and a 78 px top padding (pixels, not
        // dp), which buildStyledRecyclerPopup does not apply. Otherwise the layout must contain
        // R.id.recyclerView.
        if (view instanceof RecyclerView) {
            rvList = (RecyclerView) view;
            rvList.setBackgroundColor(Color.WHITE);
            rvList.setPadding(0, 78, 0, 0);
        } else
            rvList = view.findViewById(R.id.recyclerView);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(popAdapter);

        popAdapter.setOnItemClickListener(onItemClickListener);

        View parentView = activity.getWindow().getDecorView();
        // With clipping off, the window may extend past the screen edges instead of being pushed
        // inside them.
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(parentView, Gravity.TOP | Gravity.LEFT, 0, 0);
        return popupWindow;
    }

    /**
     * 展示在屏幕顶部左侧的 PopupWindow
     */
    public static void showAtTopLeft(PopupWindow popupWindow, Activity activity) {
        // Anchors to the decor view, so the popup sits at the activity window's top-left with zero
        // offset.
        showAtGravity(popupWindow, activity, Gravity.TOP | Gravity.LEFT);
    }

    /**
     * 展示自定义样式的 PopupWindow
     */
    public static PopupWindow showCustomPopup(Activity activity, View parentView, PopupButtonBinder binder) {
        // The first overload always uses pop_pic_select, and the second takes the layout as an
        // argument; both need a LinearLayout root.
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.pop_pic_select, null);
        PopupWindow popupWindow = new PopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        applyDefaultStyle(popupWindow, activity);

        // The binder wires the buttons before the popup is shown; with a null binder the buttons
        // do nothing.
        if (binder != null) {
            binder.setButtonListeners(layout);
        }

        // parentView only picks the window; the position is bottom-left of that window with zero
        // offset.
        showAtDefaultGravity(popupWindow, activity, parentView);
        return popupWindow;
    }

    /**
     * 展示自定义布局的弹窗
     */
    public static PopupWindow showCustomPopup(Activity activity, View parentView, int layoutResId, PopupButtonBinder binder) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(layoutResId, null);
        PopupWindow popupWindow = new PopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        applyDefaultStyle(popupWindow, activity);

        if (binder != null) {
            binder.setButtonListeners(layout);
        }

        showAtDefaultGravity(popupWindow, activity, parentView);
        return popupWindow;
    }

    /**
     * 展示包含 RecyclerView 的列表菜单
     */
    public static PopupWindow showListMenu(Activity activity,
                                           List<String> dataList,
                                           com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // Shown bottom-left of the activity window with the PopupWindowUp animation through
        // showLayoutAdapterPopup.
        ListPopAdapter adapter = new ListPopAdapter(dataList);
        return showAdapterPopup(activity, adapter, onItemClickListener);
    }

    /**
     * 在指定 View 所在窗口展示列表菜单
     */
    public static PopupWindow showListMenuAt(Activity activity,
                                             View anchor,
                                             List<String> dataList,
                                             com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        ListPopAdapter adapter = new ListPopAdapter(dataList);
        // The anchor only selects the window, because showAtLocation places by gravity and offset,
        // not relative to the view.
        return showAdapterPopupAt(activity, anchor, adapter, onItemClickListener);
    }

    /**
     * 在屏幕底部左侧展示 PopupWindow
     */
    public static void showAtBottomLeft(PopupWindow popupWindow, Activity activity) {
        showAtGravity(popupWindow, activity, Gravity.BOTTOM | Gravity.LEFT);
    }

    public static void showAtGravity(PopupWindow popupWindow, Activity activity, int gravity) {
        // Routes through showAtOffset, so the dim is applied even if the style step already did
        // it.
        showAtGravityView(popupWindow, activity, activity.getWindow().getDecorView(), gravity);
    }

    /**
     * 使用自定义 Adapter 的列表弹窗（带点击事件）
     */
    public static PopupWindow showAdapterPopupAt(Activity activity,
                                                 View anchor,
                                                 com.chad.library.adapter.base.BaseQuickAdapter adapter,
                                                 com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        return showLayoutAdapterPopupAt(activity, R.layout.pop_list, anchor, adapter, onItemClickListener);
    }

    /**
     * 使用自定义 Adapter 的列表弹窗（带点击事件）
     */
    public static PopupWindow showAdapterPopup(Activity activity,
                                               com.chad.library.adapter.base.BaseQuickAdapter adapter,
                                               com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        return showLayoutAdapterPopup(activity, R.layout.pop_list, adapter, onItemClickListener);
    }

    /**
     * 使用自定义 Adapter 和布局的列表弹窗，显示在指定 View 所在窗口
     */
    public static PopupWindow showLayoutAdapterPopupAt(Activity activity,
                                                       int layoutResId,
                                                       View anchor,
                                                       com.chad.library.adapter.base.BaseQuickAdapter adapter,
                                                       com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // Bottom-left gravity inside the anchor's window; the animation is fixed by
        // buildRecyclerPopup.
        return buildRecyclerPopup(activity, layoutResId, anchor, Gravity.BOTTOM | Gravity.LEFT,
                adapter, onItemClickListener);
    }

    /**
     * 使用自定义 Adapter 和布局的底部弹窗
     */
    public static PopupWindow showLayoutAdapterPopup(Activity activity,
                                                     int layoutResId,
                                                     com.chad.library.adapter.base.BaseQuickAdapter adapter,
                                                     com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        return showAdapterPopupGravity(activity, layoutResId, Gravity.BOTTOM | Gravity.LEFT, adapter, onItemClickListener);
    }

    /**
     * 使用自定义 Adapter 的列表弹窗，自定义布局与位置
     */
    public static PopupWindow showAdapterPopupGravity(Activity activity,
                                                      int layoutResId,
                                                      int gravity,
                                                      com.chad.library.adapter.base.BaseQuickAdapter adapter,
                                                      com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // The decor view serves as the anchor, so gravity is measured within the whole activity
        // window.
        return buildRecyclerPopup(activity, layoutResId, activity.getWindow().getDecorView(),
                gravity, adapter, onItemClickListener);
    }

    private static PopupWindow buildRecyclerPopup(Activity activity,
                                                  int layoutResId,
                                                  View anchor,
                                                  int gravity,
                                                  com.chad.library.adapter.base.BaseQuickAdapter adapter,
                                                  com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // Fixes the animation to PopupWindowUp; only showListPopup uses a different style.
        return buildStyledRecyclerPopup(activity, layoutResId, anchor, gravity, R.style.PopupWindowUp,
                adapter, onItemClickListener);
    }

    private static PopupWindow buildStyledRecyclerPopup(Activity activity,
                                                        int layoutResId,
                                                        View anchor,
                                                        int gravity,
                                                        int animStyle,
                                                        com.chad.library.adapter.base.BaseQuickAdapter adapter,
                                                        com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // Inflated with no parent, so the root's own layout_width and layout_height are ignored
        // and the sizes below apply.
        View view = LayoutInflater.from(activity).inflate(layoutResId, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        applyStyle(popupWindow, activity, animStyle);

        RecyclerView rvList;
        // Root-or-find lookup: the layout must be a RecyclerView or contain R.id.recyclerView, or
        // the next line throws NullPointerException.
        if (view instanceof RecyclerView) {
            rvList = (RecyclerView) view;
        } else {
            rvList = view.findViewById(R.id.recyclerView);
        }
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);
        // Replaces any item-click listener the adapter already had.
        adapter.setOnItemClickListener(onItemClickListener);

        // Returns the window already shown, so callers only need to keep it for dismiss().
        showAtGravityView(popupWindow, activity, anchor, gravity);
        return popupWindow;
    }

    /**
     * 含标题/取消/确认的多选列表弹窗，默认底部显示
     */
    public static PopupWindow showMultiListPopup(Activity activity,
                                                 com.chad.library.adapter.base.BaseQuickAdapter adapter,
                                                 MultiPopupListener listener) {
        // pop_multi_list must contain recyclerView, tvTitle, tvCancel and tvConfirm, since each is
        // used without a null check.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_multi_list, null);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        applyDefaultStyle(popupWindow, activity);

        RecyclerView rvList = view.findViewById(R.id.recyclerView);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);

        // The buttons do not dismiss the popup themselves; the listener gets the window so it can
        // call dismiss(). With a null listener they do nothing.
        tvCancel.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onCancel(popupWindow, v);
            }
        });
        tvConfirm.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onConfirm(popupWindow, v);
            }
        });

        // Called before the popup is shown, so the caller can set texts and visibility on the
        // three views first.
        if (listener != null) {
            listener.onViewsReady(tvTitle, tvCancel, tvConfirm);
        }

        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);
        // The adapter's own listener is replaced; the popup forwards only the clicked view and
        // position, not the adapter.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });

        // Always shown bottom-left of the activity's decor view.
        showAtBottomLeft(popupWindow, activity);
        return popupWindow;
    }

    private static void applyDefaultStyle(PopupWindow popupWindow, Activity activity) {
        applyStyle(popupWindow, activity, R.style.PopupWindowUp);
    }

    private static void applyStyle(PopupWindow popupWindow, Activity activity, int animationStyleResId) {
        // 设置背景显示
        popupWindow.setFocusable(true);
        // Together with setFocusable(true), a non-null background lets outside touches and the
        // back key dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(animationStyleResId);

        // This listener is the only place the activity alpha returns to 1, so a popup that is
        // never dismissed leaves the page dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复页面背景透明度
                setWindowAlpha(activity, 1f);
            }
        });
        // Lets the popup resize when the soft keyboard opens, keeping input fields visible.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dims the activity when the popup is built, before it is shown; showAtOffset sets the
        // same value again.
        setWindowAlpha(activity, 0.6f);
    }

    public static void showAtDefaultGravity(PopupWindow popupWindow, Activity activity, View parentView) {
        showAtGravityView(popupWindow, activity, parentView, Gravity.BOTTOM | Gravity.LEFT);
    }

    public static void showAtGravityView(PopupWindow popupWindow, Activity activity, View parentView, int gravity) {
        showAtOffset(popupWindow, activity, parentView, gravity, 0, 0);
    }

    /**
     * Every gravity-based show ends here, so the dim and the show always happen together; x and y
     * are pixel offsets from the gravity edge.
     */
    public static void showAtOffset(PopupWindow popupWindow, Activity activity,
                                    View parentView, int gravity, int x, int y) {
        setWindowAlpha(activity, 0.6f);
        popupWindow.showAtLocation(parentView, gravity, x, y);
    }

    /*** 设置添加屏幕的背景透明度 */
    public static void setWindowAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This is the whole activity window's alpha, from 0 (transparent) to 1 (opaque); the
        // popups use 0.6 while shown and 1 after dismiss.
        lp.alpha = bgAlpha; //0.0-1.0
        // The flag is added on every call and never cleared, including when alpha is set back to
        // 1.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * Implementations find their buttons in the inflated layout and attach click handlers before
     * the popup is shown.
     */
    public interface PopupButtonBinder {
        void setButtonListeners(View layout);
    }

    /**
     * Gives callers the new window and its root view, in that order, for extra setup before they
     * show it.
     */
    public interface PopupInitListener {
        void onWindowCreated(PopupWindow popupWindow);
        void onLayoutInflated(View layout);
    }

    /**
     * The multi-list popup forwards everything to this listener: view setup, button clicks with
     * the window, and item clicks by position.
     */
    public interface MultiPopupListener {
        void onViewsReady(TextView tvTitle, TextView tvCancel, TextView tvConfirm);
        void onCancel(PopupWindow popupWindow, View anchor);
        void onConfirm(PopupWindow popupWindow, View anchor);
        void onItemClick(View view, int position);
    }
}
