/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife and calls
 * initData, then triggers loading, then initView. With lazy loading on, which is the default,
 * lazyLoad runs once: the first time the view exists and the fragment's user-visible hint is true.
 * The immersion status bar is set up whenever the fragment becomes visible. One loadingDialog
 * field backs all the show and dismiss helpers, and onDestroy releases that dialog, the immersion
 * bar and the view binding.
 */
package com.melteren.watermeter.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.ProgressDialog;
import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, where the cast throws if the host context is not an Activity; it is then
     * used for dialogs, view lookups and system services.
     */
    protected Activity mContext;
    protected View rootView;

    /**
     * visibleToUser mirrors the hint, pendingLazyLoad stays true until lazyLoad has run once, and
     * lazyEnabled records that the view exists on the lazy path.
     */
    protected boolean visibleToUser;
    protected boolean lazyEnabled;
    protected boolean pendingLazyLoad;
    protected ImmersionBar immersionBar;
    protected Unbinder unbinder;
    protected ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        if (isLazyLoadEnabled()) {
            // The hint may have changed before the view existed, when nothing could load, so it is
            // read again here and the load retried.
            visibleToUser = getUserVisibleHint();
            pendingLazyLoad = true;
            lazyEnabled = true;
            tryLazyLoad();
        } else {
            lazyLoad();

            if (isImmersionEnabled()) {
                initImmersionBar();
            }
        }

        initView();

    }

    protected abstract int getLayoutId();

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    protected boolean isImmersionEnabled() {
        return true;
    }

    protected void initData() {

    }

    protected void lazyLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Subclasses overriding onVisible must call super, since lazy loading is driven from
        // there.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the immersion bar when a show/hide transaction reveals the fragment again.
        if (!hidden && immersionBar != null) {
            immersionBar.init();
        }
    }

    protected void onVisible() {
        tryLazyLoad();
    }


    private void tryLazyLoad() {
        // Example: a hint of true before view creation finds pendingLazyLoad false and loads
        // nothing; onViewCreated then sets the flag and calls here, so lazyLoad runs once and
        // later visibility changes do not reload.
        if (visibleToUser && pendingLazyLoad) {
            pendingLazyLoad = false;
            lazyLoad();
        }

        // Unlike lazyLoad, immersion setup repeats on every visible transition.
        if (visibleToUser && lazyEnabled && isImmersionEnabled()) {
            initImmersionBar();
        }
    }

    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void showMessageDialog(String message) {
        try {
            // The dialog is reused while non-null, so its text is set only on creation;
            // dismissLoading nulls it so the next call builds a fresh one.
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.createProgressDialog(mContext);
                loadingDialog.setInfoText(message);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showCancelableDialog(String message, boolean isAutoDismiss) {
        try {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.createCancelableProgressDialog(mContext,isAutoDismiss);
                loadingDialog.setInfoText(message);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.createProgressDialog(mContext);
                loadingDialog.setInfoText(mContext.getString(R.string.loading));
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoading() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initView() {

    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarWithKitkatEnable(false).init();
    }

    protected <T extends View> T findView(@IdRes int resId) {
        // Searches the host activity's view hierarchy, not only rootView.
        return mContext.findViewById(resId);
    }

    protected void hideKeyboard(View mView){
        InputMethodManager manager=(InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);  //隐藏软键盘
        if (manager != null) {
            manager.hideSoftInputFromWindow(mView.getWindowToken(),	0);
        }
    }

}
