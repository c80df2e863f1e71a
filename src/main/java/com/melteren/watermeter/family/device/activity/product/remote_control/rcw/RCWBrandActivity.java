/*
 * Shows a vertical list of brand entries in a RecyclerView. A MultiTypeAdapter maps each
 * BrandListBean to a BrandListAdapter row. onCreate inflates the layout, binds the view, wires
 * navigation, builds the adapter and then fills the shared items list with twenty generated names.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BrandListAdapter;
import com.xp.wavesidebar.BrandListBean;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCWBrandActivity extends RCWBaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    protected MultiTypeAdapter adapter;
    /**
     * The adapter holds this same list by reference, so adding to it and then notifying updates
     * what is shown.
     */
    protected Items items = new Items();

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        adapter = new MultiTypeAdapter();
        adapter.register(BrandListBean.class, new BrandListAdapter(mContext));

        // The adapter receives this list itself, which is why populateBrands can add to items
        // directly.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    private void populateBrands() {
        // Produces twenty entries, Brand0 through Brand19.
        for (int i = 0; i < 20; i++) {
            BrandListBean bean = new BrandListBean();
            bean.setBrandName("Brand" + i);
            items.add(bean);
        }
        // Needed because items was changed directly rather than through the adapter.
        adapter.notifyDataSetChanged();
    }

    public static void startActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, RCWBrandActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_brand);
        // Must follow setContentView, since binding looks up recyclerView in the inflated layout.
        unbinder = ButterKnife.bind(this);
        bindNavigationClicks();
        // initView must run before populateBrands, which uses the adapter that initView creates.
        initView();
        populateBrands();
    }
}
