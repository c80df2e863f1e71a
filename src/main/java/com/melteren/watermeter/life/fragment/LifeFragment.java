/*
 * Builds the life screen: a grid of news items read from string and typed-array resources, with a
 * swipeable banner pager as the list header. initData loads the user and builds newsList. It then
 * calls initRecyclerView, which creates the adapter, the click handling and the header pager, and
 * after that requests banner records. When the server returns records, showBanners fills the pager
 * that is already attached. Tapping a news item opens WebActivity with that item as the "object"
 * extra. initRecyclerView must run before the banner request, because the response handler writes
 * to bannerPager.
 */
package com.melteren.watermeter.life.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.LifeBannerPagerAdapter;
import com.melteren.watermeter.adapter.LifeNewsAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.LifeBanner;
import com.melteren.watermeter.bean.NewsBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.life.activity.WebActivity;
import com.melteren.watermeter.util.DensityUtil2;
import com.melteren.watermeter.util.LogUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生活页面
 */
public class LifeFragment extends BaseSimpleActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Supplies the token and user ID for the banner request; set in initData.
     */
    private UserInfo userInfo;
    private LifeNewsAdapter adapter;
    UltraViewPager bannerPager;
    /**
     * Backing list shared with the adapter and read by position in the click listener.
     */
    private ArrayList<NewsBean> newsList;

    /**
     * Prefix joined to each news ID to form that item's URL.
     */
    private String baseUrl = "https://cpu.baidu.com/";

    /**
     * Posts the token, the user ID, a fixed version and a nested reParam map to the advert record
     * endpoint, and parses the reply as LifeBanner.
     */
    private void tryLazyLoad() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        Map<String, Object> map1 = new HashMap<>();
        map1.put("advertType", 2);
        map1.put("putPlatform", 0);
        map1.put("showCurValid", true);
        map.put("reParam", map1);

        HttpUtil.postMapTyped(UrlConfig.queryAdvertRecordUrl, map, LifeBanner.class, new Callback2<LifeBanner>() {
            @Override
            public void onSuccess(LifeBanner map) {
                // Banners are shown only for retCode "0" with a non-empty result list; a null
                // reply, any other code or an empty list goes to onBannerEmpty.
                if (map == null || !"0".equals(map.getRetCode())) {
                    onBannerEmpty();
                    return;
                }

                List<LifeBanner.ReResultBean> reResult = map.getReResult();
                if (reResult == null || reResult.size() == 0) {
                    onBannerEmpty();
                    return;
                }

                showBanners(reResult);
            }

            @Override
            public void onFailure(String err_msg) {
            }

            @Override
            public void onResponse(String error_msg) {
            }
        });
    }

    private void loadBanner() {
        tryLazyLoad();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Five spans per row; the lookup below decides how many each position takes.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(manager);
        adapter = new LifeNewsAdapter(newsList);
        recyclerView.setAdapter(adapter);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header pager, so positions 1 to 5 are the first five news
                // items and share one row at one span each; position 6 and later, and the header,
                // take all five spans, a whole row each.
                if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
                    return 1;
                }
                return 5;
            }
        });

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                LogUtils.logInfo("position= " + position + ", url= " + newsList.get(position).getUrl());
                Intent intent = new Intent(mContext, WebActivity.class);
                // The cast to Parcelable matches how WebActivity reads the extra with
                // getParcelableExtra("object").
                intent.putExtra("object", (Parcelable) newsList.get(position));
                startActivity(intent);
            }
        });

        bannerPager = new UltraViewPager(mContext);
        // The pager is 180 dp high, converted to pixels, and as wide as the list.
        bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(180.0F)));
        // Lets neighbouring pages draw outside the pager bounds, which the multi-screen setting in
        // showBanners relies on.
        bannerPager.setClipChildren(false);
        adapter.setHeaderView(bannerPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life;
    }

    /**
     * Returns false for every key, so no key event is handled here.
     */
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();

        userInfo = MyApp.getInstance().getUserInfo();

        newsList = new ArrayList<>();
        // The news, newsId and newsDescribe arrays are read at the same index as newsImg, so each
        // needs at least as many entries as newsImg.
        String[] news = getResources().getStringArray(R.array.news);
        String[] newsId = getResources().getStringArray(R.array.newsId);
        String[] newsDescribe = getResources().getStringArray(R.array.newsDescribe);
        TypedArray ta = getResources().obtainTypedArray(R.array.newsImg);
        int len = ta.length();
        int resIds[] = new int[len];
        for (int i = 0; i < len; i++) {
            // A missing resource at index i gives 0 as the image ID.
            resIds[i] = ta.getResourceId(i, 0);
            NewsBean newsBean;
            // the first five entries get item type 0, the rest type 1
            if (i < 5) {
                // Item type 0 goes with the one-span grid cells at list positions 1 to 5.
                newsBean = new NewsBean(news[i], resIds[i], baseUrl + newsId[i], newsDescribe[i], 0);
            } else {
                newsBean = new NewsBean(news[i], resIds[i], baseUrl + newsId[i], newsDescribe[i], 1);
            }
            newsList.add(newsBean);
        }
        // Releases the typed array once all IDs are copied into resIds.
        ta.recycle();

        initRecyclerView();

        loadBanner();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pads the toolbar for the status bar through the immersion bar library.
        com.gyf.barlibrary.ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    private void onBannerEmpty() {
        // nothing is shown when no banners are returned
    }

    private void showBanners(List<LifeBanner.ReResultBean> datas) {
        // Each successful reply sets up the pager again with a new adapter over datas.
        bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        LifeBannerPagerAdapter bannerpageradapter = new LifeBannerPagerAdapter(datas);
        bannerPager.setAdapter(bannerpageradapter);
        // Each page takes 0.9 of the pager width, so part of the next page shows.
        bannerPager.setMultiScreen(0.9f);
        bannerPager.initIndicator();

        // The indicator dot radius is 5 dp in pixels; at a density of 2.0 that is 10 px.
        bannerPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.WHITE)
                .setNormalColor(Color.parseColor("#FEA911"))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        bannerPager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
        bannerPager.getIndicator().build();

        // Pages loop without end and advance every 3000 ms, that is every three seconds.
        bannerPager.setInfiniteLoop(true);
        bannerPager.setAutoScroll(3000);
    }
}
