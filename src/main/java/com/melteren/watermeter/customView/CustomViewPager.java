/*
 * A ViewPager whose swipe paging can be switched on and off, and is off by default. While
 * scrollEnabled is false, both touch hooks return false without calling ViewPager, so it never
 * starts a drag. setCurrentItem(int) always jumps to the page without the slide animation.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * <P>自定义ViewPager</P>
 * <P>用于实现是否可以滑动</P>
 */

public class CustomViewPager extends ViewPager {
    private boolean scrollEnabled;//是否可滑动

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation: when disabled, ViewPager's own intercept logic is never
        // consulted.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    /**
     * 设置currentItem，不带切换动画
     *
     * @param item
     */
    @Override
    public void setCurrentItem(int item) {
        // Programmatic page changes work whatever scrollEnabled is set to.
        setCurrentItem(item, false);
    }

    /**
     * 设置是否能滑动
     *
     * @param scrollEnabled true可以滑动；false不能滑动
     */
    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
