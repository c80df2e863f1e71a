/*
 * Pages through a list of banners; each page is an image loaded from the banner's resource URL and
 * opens WebActivity with that banner when tapped. instantiateItem builds a page view, adds it to
 * the container and returns the view itself as the page key. destroyItem removes that same view,
 * and isViewFromObject matches pages by identity.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.LifeBanner;
import com.melteren.watermeter.life.activity.WebActivity;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class LifeBannerPagerAdapter extends PagerAdapter {

    private boolean flag;

    private final List<LifeBanner.ReResultBean> banners;

    /**
     * The list is held as given, and getCount reads its size on every call.
     */
    public LifeBannerPagerAdapter(List<LifeBanner.ReResultBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();
        // Inflated with a null parent, so the layout root's layout_* attributes are ignored. The
        // view is added to the container further down.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.life_advert_item, null);
        final LifeBanner.ReResultBean banner = banners.get(position);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                // The banner itself goes into the "object" extra, where WebActivity reads it.
                intent.putExtra("object", banner);
                context.startActivity(intent);
            }
        });
        ImageView imageView = (ImageView) layout.findViewById(R.id.img);
        ImageLoader.loadImage(context, banner.getResourceUrl(), imageView);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the LinearLayout that instantiateItem returned for this position.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
