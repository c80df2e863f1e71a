/*
 * Creates, styles and shows PopupWindows for an activity, and fades the activity window while one
 * is visible. Each create method inflates a layout with no parent, wraps it in a window and
 * applies the defaults of applyPopupStyle, which set the activity alpha back to 1f on dismiss. The
 * show helpers lower that alpha to 0.6f just before showAtLocation. createPopup only builds the
 * window, while the picture, layout, adapter and multi-select creators also show it at once.
 * PopupBuilder stores most settings in fields, applies size and animation to its window straight
 * away, and inflates content only in show().
 */
package com.melteren.watermeter.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ListPopAdapter;

import java.util.List;

/**
 * PopupWindow 公用封装：设置默认样式、显示位置与背景透明度。
 */
public class PopupHelper {
    
    /**
     * 基础设置：焦点、透明背景、弹出动画、消失时恢复背景透明度。
     * 使用 {@code @style/PopupWindowUp} 作为默认动画。
     */
    private static void setupPopupDefaults(PopupWindow popupWindow, Activity activity) {
        // Every create* method in this class goes through here, so all of them share the upward
        // animation style. The activity is dimmed only when the popup is shown.
        applyPopupStyle(popupWindow, activity, R.style.PopupWindowUp);
    }

    /**
     * 支持自定义动画样式的基础设置
     */
    private static void applyPopupStyle(PopupWindow popupWindow, Activity activity, int animationStyleResId) {
        // A focusable popup receives key events and input focus, so text fields inside it can
        // raise the soft keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(animationStyleResId);
        // A PopupWindow keeps only one dismiss listener. If a caller later sets its own listener,
        // this one is replaced and the activity alpha is no longer restored on dismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        // Adjust-resize lets the popup window be resized when the soft keyboard opens, so fields
        // inside it are not simply covered.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dimming happens only in showPopupAtLocation. Restoring happens only on dismiss.
    }
    
    /**
     * 公用方法：在默认位置(Gravity.BOTTOM | Gravity.LEFT)显示PopupWindow
     */
    public static void showPopup(PopupWindow popupWindow, Activity activity, View parentView) {
        // Bottom-left gravity with zero offsets, measured against the window that parentView
        // belongs to.
        showPopupWithGravity(popupWindow, activity, parentView, Gravity.BOTTOM | Gravity.LEFT);
    }
    
    /**
     * 根据指定的gravity显示PopupWindow
     * @param popupWindow PopupWindow实例
     * @param activity Activity实例
     * @param parentView 父View
     * @param gravity 显示位置，如 Gravity.BOTTOM, Gravity.CENTER, Gravity.TOP, Gravity.CENTER_VERTICAL
     */
    public static void showPopupWithGravity(PopupWindow popupWindow, Activity activity, View parentView, int gravity) {
        // Zero offsets place the popup flush against the edges that gravity selects.
        showPopupAtLocation(popupWindow, activity, parentView, gravity, 0, 0);
    }
    
    /**
     * 在指定位置显示PopupWindow（支持偏移量）
     * @param popupWindow PopupWindow实例
     * @param activity Activity实例
     * @param parentView 父View
     * @param gravity 显示位置
     * @param xoff X轴偏移量（像素），正值向右，负值向左
     * @param yoff Y轴偏移量（像素），正值向下，负值向上
     */
    public static void showPopupAtLocation(PopupWindow popupWindow, Activity activity, View parentView, int gravity, int xoff, int yoff) {
        // Dims right before showing. A popup shown again after a dismiss, which reset alpha
        // to 1f, is darkened too.
        setWindowAlpha(activity, 0.6f);
        // showAtLocation uses parentView only to find its window, and gravity and offsets are
        // measured against that window. Any view of the same activity therefore gives the same
        // position.
        popupWindow.showAtLocation(parentView, gravity, xoff, yoff);
    }

    /**
     * 设置当前窗口透明度，PopupWindow 弹出时可让背景变暗。常将 1f 还原、0.x 变暗。
     */
    public static void setWindowAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        // The existing attributes are read, changed and written back, so only alpha changes.
        // setAttributes is needed for the new value to take effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1f. Nothing in this
        // class clears it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }
    
    // ==================== 创建 Popup 的核心方法 ====================
    
    /**
     * Popup 创建后的回调，允许调用方访问 pop 窗口和布局
     */
    public interface PopupCallback {
        /**
         * 当 Popup Window 准备好时调用
         * @param popupWindow 准备好的 PopupWindow
         */
        void onWindowReady(PopupWindow popupWindow);

        /**
         * 当布局准备好时调用，可在此处处理点击事件等
         * @param contentView 内容视图（LinearLayout）
         */
        void onLayoutReady(View contentView);
    }
    
    /**
     * 创建一个带布局的 PopupWindow，并将常用的标准设置注入（焦点、动画、背景处理）。
     * @param activity 关联 Activity
     * @param layoutId Popup 主内容布局资源 ID
     * @param callback 可选回调，在窗口和布局准备好后执行，可为 null
     */
    public static PopupWindow createPopup(Activity activity, int layoutId, 
                                         PopupCallback callback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The root is cast to LinearLayout, so layoutId must have a LinearLayout root or a
        // ClassCastException follows. Because it is inflated without a parent, the root's own
        // layout size attributes are ignored and the window size below applies.
        LinearLayout layout = (LinearLayout) inflater.inflate(layoutId, null);
        // Both dimensions are MATCH_PARENT, so this popup covers the whole window. The other
        // creators use WRAP_CONTENT height instead.
        PopupWindow popupWindow = new PopupWindow(
            layout,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        );
        setupPopupDefaults(popupWindow, activity);

        // 允许调用方与布局进行更深入的交互
        if (callback != null) {
            // onWindowReady runs before onLayoutReady, and both run before the window is returned.
            // The window is not shown here, so the caller must show it, for example with
            // showPopup, to get the faded background.
            callback.onWindowReady(popupWindow);
            callback.onLayoutReady(layout);
        }

        return popupWindow;
    }
    
    /**
     * 用于设置按钮点击监听
     */
    public interface PopupButtonBinder {
        //只绑定按钮的点击事件
        void setButtonListeners(View layout);
    }
    
    /**
     * 创建列表样式的 Popup(任意 BaseQuickAdapter)，显示在窗口左下并绑定点击
     */
    public static PopupWindow createListPopup(Activity activity, BaseQuickAdapter adapter, 
                                         BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // Shows at once at the bottom-left of the decor view, using the pop_list layout.
        return createAdapterPopup(activity, R.layout.pop_list, adapter, itemClickListener);
    }

    /**
     * 创建字符串列表 Popup，显示在窗口左下
     */
    public static PopupWindow createListPopup(Activity activity, List<String> stringList,
                                              BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // A new ListPopAdapter is made for the strings on each call.
        return createListPopup(activity, new ListPopAdapter(stringList), itemClickListener);
    }

    /**
     * 创建字符串列表 Popup，显示在窗口左上
     */
    public static PopupWindow createTopListPopup(Activity activity, List<String> stringList,
                                                 BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // Same as the string list popup but placed at top-left. It still gets the upward animation
        // from setupPopupDefaults.
        return createAdapterPopup(activity, R.layout.pop_list, Gravity.TOP | Gravity.LEFT,
                new ListPopAdapter(stringList), itemClickListener);
    }

    /**
     * 创建显示在指定 anchor 内的列表 Popup
     */
    public static PopupWindow createListPopup(Activity activity, View anchorView, BaseQuickAdapter adapter,
                                             BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // anchorView only supplies the window for showAtLocation. The placement is bottom-left of
        // that window.
        return createAdapterPopup(activity, R.layout.pop_list, anchorView, adapter, itemClickListener);
    }

    /**
     * 便捷方法：创建显示在指定 anchor 内、使用默认布局的列表 Popup
     * 适用于使用默认布局 R.layout.pop_list 的常见场景
     * 
     * @param activity 关联 Activity
     * @param anchorView 锚点 View，Popup 将显示在此 View 内
     * @param stringList 字符串列表数据
     * @param itemClickListener item 点击监听
     * @return 创建的 PopupWindow 对象
     */
    public static PopupWindow createListPopup(Activity activity, View anchorView, java.util.List<String> stringList,
                                             BaseQuickAdapter.OnItemClickListener itemClickListener) {
        return createListPopup(activity, anchorView, new ListPopAdapter(stringList), itemClickListener);
    }

    // ==================== 便捷工具方法 ====================

    /** 在当前窗口左下角展示 Popup（仅负责显示） */
    public static void showAtBottomLeft(PopupWindow popupWindow, Activity activity) {
        showAtGravity(popupWindow, activity, Gravity.BOTTOM | Gravity.LEFT);
    }

    /** 在当前窗口左上角展示 Popup（仅负责显示） */
    public static void showAtTopLeft(PopupWindow popupWindow, Activity activity) {
        showAtGravity(popupWindow, activity, Gravity.TOP | Gravity.LEFT);
    }

    /** 指定 gravity 展示 Popup（仅负责显示） */
    public static void showAtGravity(PopupWindow popupWindow, Activity activity, int gravity) {
        // The decor view covers the whole activity window, so gravity places the popup against the
        // window's own edges.
        View parent = activity.getWindow().getDecorView();
        showPopupWithGravity(popupWindow, activity, parent, gravity);
    }

    // ==================== 创建并立即显示的封装 ====================

    /**
     * 创建选图 PopupWindow（宽度全屏），显示在 parentView 左下
     */
    public static PopupWindow createPicSelectPopup(Activity activity, View parentView,
                                                   PopupButtonBinder buttonBinder) {
        // pop_pic_select must have a LinearLayout root for this cast. The width fills the window,
        // and the height follows the content.
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.pop_pic_select, null);
        PopupWindow popupWindow = new PopupWindow(
                layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setupPopupDefaults(popupWindow, activity);

        if (buttonBinder != null) {
            // The binder gets the root layout and must look up its own buttons. It runs before
            // showPopup fades the activity and shows the window.
            buttonBinder.setButtonListeners(layout);
        }

        showPopup(popupWindow, activity, parentView);
        return popupWindow;
    }

    /**
     * 创建通用布局 PopupWindow（宽度全屏），显示在 parentView 左下
     */
    public static PopupWindow createLayoutPopup(Activity activity, View parentView,
                                                int layoutResId, PopupButtonBinder buttonBinder) {
        // Same steps as createPicSelectPopup but with a layout the caller chooses, whose root must
        // also be a LinearLayout.
        LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(layoutResId, null);
        PopupWindow popupWindow = new PopupWindow(
                layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setupPopupDefaults(popupWindow, activity);

        if (buttonBinder != null) {
            buttonBinder.setButtonListeners(layout);
        }

        showPopup(popupWindow, activity, parentView);
        return popupWindow;
    }

    public static PopupWindow createAdapterPopup(Activity activity, int layout, BaseQuickAdapter adapter,
                                                  BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // Default for the list popups: bottom-left of the activity's decor view.
        return createAdapterPopup(activity, layout, Gravity.BOTTOM | Gravity.LEFT, adapter, itemClickListener);
    }

    public static PopupWindow createAdapterPopup(Activity activity, int layout, int gravity, BaseQuickAdapter adapter,
                                                  BaseQuickAdapter.OnItemClickListener itemClickListener) {
        return createAdapterPopup(activity, layout, activity.getWindow().getDecorView(), gravity, adapter, itemClickListener);
    }

    /**
     * Java picks this overload when the third argument is a View rather than an int gravity. It
     * keeps bottom-left gravity, measured against that view's window.
     */
    public static PopupWindow createAdapterPopup(Activity activity, int layout, View anchorView, BaseQuickAdapter adapter,
                                                  BaseQuickAdapter.OnItemClickListener itemClickListener) {
        return createAdapterPopup(activity, layout, anchorView, Gravity.BOTTOM | Gravity.LEFT, adapter, itemClickListener);
    }

    /**
     * 创建列表 Popup 并绑定标准 RecyclerView
     */
    private static PopupWindow createAdapterPopup(Activity activity, int layout, View anchorView, int gravity, BaseQuickAdapter adapter,
                                                  BaseQuickAdapter.OnItemClickListener itemClickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(layout, null);
        PopupWindow popupWindow = new PopupWindow(
                contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setupPopupDefaults(popupWindow, activity);

        // The layout root may itself be the RecyclerView. Otherwise it must contain one with id
        // recyclerView, or findViewById returns null and the next line throws.
        RecyclerView rvList = contentView instanceof RecyclerView
                ? (RecyclerView) contentView
                : contentView.findViewById(R.id.recyclerView);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);
        // This replaces any item click listener the adapter already had. An adapter shared between
        // popups reports clicks only to the newest listener.
        adapter.setOnItemClickListener(itemClickListener);

        // The popup is shown and the activity faded before returning, so callers get a window that
        // is already visible.
        showPopupWithGravity(popupWindow, activity, anchorView, gravity);
        return popupWindow;
    }

    /**
     * 多选 Popup 回调
     */
    public interface MultiListCallback {
        void bindViews(TextView title, TextView cancel, TextView confirm);
        void onItemClick(View view, int position);
        /**
         * Neither onCancel nor onConfirm closes the popup on its own. The window is passed in so
         * the implementation can dismiss it, which also restores the activity alpha.
         */
        void onCancel(PopupWindow popupWindow, View view);
        void onConfirm(PopupWindow popupWindow, View view);
    }

    /**
     * 多选列表 Popup，带标题和取消/确定按钮
     */
    public static PopupWindow createMultiListPopup(Activity activity, BaseQuickAdapter adapter,
                                                   MultiListCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // This root is not cast, so pop_multi_list may use any root view. It must contain views
        // with the ids recyclerView, tvTitle, tvCancel and tvConfirm.
        View layout = inflater.inflate(R.layout.pop_multi_list, null);
        PopupWindow popupWindow = new PopupWindow(
                layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setupPopupDefaults(popupWindow, activity);

        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        TextView leftTxt = layout.findViewById(R.id.tvCancel);
        TextView rightTxt = layout.findViewById(R.id.tvConfirm);

        // The null check is inside the listener, so with a null callback the buttons still exist
        // but do nothing.
        leftTxt.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel(popupWindow, v);
            }
        });

        rightTxt.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm(popupWindow, v);
            }
        });

        if (callback != null) {
            // This runs after the cancel and confirm click listeners are attached. Setting new
            // click listeners here would replace the forwarding to onCancel and onConfirm.
            callback.bindViews(tvTitle, leftTxt, rightTxt);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The adapter's item click listener is replaced with one that drops the adapter argument
        // and forwards only the view and the position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (callback != null) {
                    callback.onItemClick(view, position);
                }
            }
        });

        //展示
        showAtBottomLeft(popupWindow, activity);
        return popupWindow;
    }
    
    // ==================== PopupBuilder 统一封装 ====================
    
    /**
     * PopupWindow 构建器：保存布局、适配器与显示参数，由 show() 统一展示。
     */
    public static class PopupBuilder {
        /**
         * These are the values of showMode. SHOW_AT_LOCATION places the popup against parentView's
         * window using gravity. SHOW_AS_DROP_DOWN hangs it below anchorView.
         */
        private static final int SHOW_AT_LOCATION = 0;
        private static final int SHOW_AS_DROP_DOWN = 1;
        private Activity activity;
        private int layoutId;
        private View contentView;
        private View footerView;
        private View titleView;
        private BaseQuickAdapter adapter;
        private View.OnClickListener clickListener;
        private View confirmView;
        private View cancelView;
        /**
         * Stays 0 until setGravity is called, and is passed unchanged to whichever show call
         * show() makes.
         */
        private int gravity;
        private View parentView;
        private View anchorView;
        private int height;
        
        private int offsetX = 0;
        private int offsetY = 0;
        private int showMode = 0; // 0: 使用 showAtLocation, 1: 使用 PopupWindowCompat.showAsDropDown
        /**
         * Field initializers run in declaration order before the constructor body, so contentView
         * is still null here and the window starts with no content. show() supplies the content.
         */
        private PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        /**
         * Same defaults as applyPopupStyle. The window is not dimmed here either.
         */
        public PopupBuilder() {
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setAnimationStyle(R.style.PopupWindowUp);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // activity is read when the dismiss happens, not when the listener is
                    // attached, so setActivity must have been called by then.
                    setWindowAlpha(activity, 1f);
                }
            });
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        /**
         * Every setter returns the underlying PopupWindow rather than the builder, so calls cannot
         * be chained on the builder. The field setters only store values for show(), while
         * setHeight, setWidth and setAnimationStyle change the window at once.
         */
        public PopupWindow setGravity(int gravity) {
            this.gravity = gravity;
            return this.popupWindow;
        }

        public PopupWindow setHeight(int height) {
            this.popupWindow.setHeight(height);
            return this.popupWindow;
        }

        public PopupWindow setWidth(int width) {
            this.popupWindow.setWidth(width);
            return this.popupWindow;
        }

        public PopupWindow setAdapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            return this.popupWindow;
        }

        public PopupWindow setItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
            // Needs setAdapter first, because adapter is null until then and this call would
            // throw. The listener goes on the adapter itself, so it stays in place if show() is
            // called again.
            this.adapter.setOnItemClickListener(listener);
            return this.popupWindow;
        }

        public PopupWindow setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this.popupWindow;
        }

        public PopupWindow setAnimationStyle(int animationStyle) {
            this.popupWindow.setAnimationStyle(animationStyle);
            return this.popupWindow;
        }

        public PopupWindow setActivity(Activity activity) {
            this.activity = activity;
            return this.popupWindow;
        }

        public PopupWindow setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this.popupWindow;
        }

        public PopupWindow setParentView(View parentView) {
            this.parentView = parentView;
            return this.popupWindow;
        }

        public void show() {
            // activity and layoutId must be set before show(), because inflation needs the
            // activity's context and a valid layout id.
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Each call inflates a new content view that replaces the previous one, so anything
            // held in the old views is lost when show() runs again.
            View contentView = inflater.inflate(layoutId, null);
            // Unlike createAdapterPopup, a layout without a recyclerView is accepted here. The
            // adapter is then simply not attached.
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(adapter);
            }
            // show() never lowers the activity alpha, so builder popups appear without the fade
            // that showPopupAtLocation adds. Dismissing one still sets the alpha to 1f.
            this.popupWindow.setContentView(contentView);
            // 根据 showMode 选择特定的显示方式
            if (showMode == SHOW_AT_LOCATION) {
                // 使用 showAtLocation 显示（支持 gravity）
                this.popupWindow.showAtLocation(parentView, gravity, offsetX, offsetY);
            } else {
                // 使用 PopupWindowCompat.showAsDropDown 显示（anchor 下方）
                PopupWindowCompat.showAsDropDown(this.popupWindow, anchorView, offsetX, offsetY, gravity);
            }
        }
    }
}
