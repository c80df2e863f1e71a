/*
 * Shows a three-page swipeable introduction and, when the user swipes beyond the last page,
 * records that the guide has been seen and opens the login screen. onCreate inflates the page
 * views, attaches a scroll-state listener and then the adapter. The adapter hands out the prebuilt
 * views by position, and the listener decides from the sequence of scroll states whether to leave.
 */
package com.melteren.watermeter.boot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melteren.watermeter.R;
import com.melteren.watermeter.user.activity.LoginActivity;
import com.melteren.watermeter.util.PrefsUtils;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity
{

    // 通过资源文件来获取需要加载的多张图片。
    public final static int[] guideImages = {R.mipmap.bg_splash, R.mipmap.bg_splash, R.mipmap.bg_splash};
    private ViewPager pager;
    private GuidePagerAdapter adapter;
    private ArrayList<View> pageViews;
    /**
     * Cleared when a drag starts and set when the pager settles or goes idle, so it is false at
     * idle only when a drag ended with no settling phase.
     */
    private boolean userDragged;

    private void initView()
    {
        // 将Layout文件变成View对象。
        LayoutInflater inflater = getLayoutInflater();
        inflater = LayoutInflater.from(this);
        // Each page is a separate inflation of the same layout with no parent, because ViewPager
        // attaches it in instantiateItem.
        View page1 = inflater.inflate(R.layout.guide_item, null);
        View page2 = inflater.inflate(R.layout.guide_item, null);
        View page3 = inflater.inflate(R.layout.guide_item, null);
        pageViews = new ArrayList<View>();
        pageViews.add(page1);
        pageViews.add(page2);
        pageViews.add(page3);
    }

    private void setPageListener()
    {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
                switch(state)
                {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Example: on page 3 of 3, a swipe further right has no page to move to,
                        // so the states run DRAGGING then IDLE with no SETTLING. userDragged is
                        // still false and the guide exits. A swipe from page 2 onto page 3 passes
                        // through SETTLING, so merely arriving at the last page does not exit.
                        if(pager.getCurrentItem() == adapter.getCount()-1 && !userDragged){//在滚动最后一页时直接跳转
                            // With this flag false, the splash screen sends later launches without
                            // a token to login instead of back here.
                            PrefsUtils.putBoolean(GuideActivity.this, SplashActivity.FIRST_LAUNCHER_KEY, false);
                            Intent firstIntent = new Intent(GuideActivity.this, LoginActivity.class);
                            startActivity(firstIntent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                            finish();
                        }
                        userDragged = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        userDragged = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        userDragged = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        pager = (ViewPager) findViewById(R.id.vp_guide);
        initView();
        setPageListener();
        adapter = new GuidePagerAdapter();
        pager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    // PagerAdapter是适配器，ViewPager专用，用于将每一页的内容加到ViewPager中。
    class GuidePagerAdapter extends PagerAdapter
    {

        @Override
        public int getCount()
        {
            return guideImages.length;
        }


        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        // 从ViewGroup中移除当前View
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        // 将View加进ViewPager
        @Override
        public View instantiateItem(ViewGroup container, int position)
        {
            // The same prebuilt view is returned whenever a position is recreated; destroyItem has
            // to remove it first, because a View can have only one parent.
            View v = pageViews.get(position);
            container.addView(v);
            return v;
        }
    }
}
