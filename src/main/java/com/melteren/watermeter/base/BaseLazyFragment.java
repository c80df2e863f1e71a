package com.melteren.watermeter.base;

/**
 * A fragment that loads its data when it is shown: the first time it becomes visible (as
 * BaseFragment does), and again on the next showing after a caller has set needLoad.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * Set to have lazyLoad run again the next time the fragment is shown.
     */
    protected boolean needLoad;

    @Override
    protected void onVisible() {
        super.onVisible();
        if (needLoad && rootView != null) {
            needLoad = false;
            lazyLoad();
        }
    }

    protected void hideLoading() {
        dismissLoading();
    }
}
