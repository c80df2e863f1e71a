/*
 * WebView that calls a listener on every scroll change that ends within 50 pixels of the bottom of
 * the page. While the user stays near the bottom, the listener can fire many times.
 */
package com.velravik.video.agreement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollMonitorWebView extends WebView {

    public interface OnScrollStateListener {
        void onScrollToBottom();
    }

    private OnScrollStateListener mOnScrollStateListener;

    public ScrollMonitorWebView(Context context) {
        super(context);
    }

    public ScrollMonitorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollMonitorWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getContentHeight is in CSS pixels, so it is scaled to view pixels before comparing. For
     * example, content 1000 at scale 2 is 2000 pixels. A 600-pixel view scrolled to 1380 shows up
     * to 1980, which is 20 short of the end, so it counts as the bottom.
     */
    private boolean isScrollToBottom() {
        float webViewContentHeight = getContentHeight() * getScale();// webview的高度
        float webViewCurrentHeight = (getHeight() + getScrollY());// 当前webview的高度
        return (webViewContentHeight - webViewCurrentHeight) < 50;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the base class has applied the new scroll position that isScrollToBottom
        // reads.
        if (isScrollToBottom()) {
            if (mOnScrollStateListener != null) {
                mOnScrollStateListener.onScrollToBottom();
            }
        }
    }

    public void setOnScrollStateListener(OnScrollStateListener onScrollStateListener) {
        mOnScrollStateListener = onScrollStateListener;
    }
}
