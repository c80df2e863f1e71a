/*
 * Lists device models in a RecyclerView. A MultiTypeAdapter maps each RCWModelBean to an
 * RcwModelAdapter row. onCreate sets the layout, binds the view, wires navigation, builds the
 * adapter and then fills it with twenty generated entries.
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
import com.melteren.watermeter.adapter.RcwModelAdapter;
import com.melteren.watermeter.bean.RCWModelBean;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCWModelActivity extends RCWBaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    protected MultiTypeAdapter adapter;
    /**
     * Shared with the adapter by reference, so changes here show after a notify.
     */
    protected Items items = new Items();

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        adapter = new MultiTypeAdapter();
        adapter.register(RCWModelBean.class, new RcwModelAdapter(mContext));

        // The adapter keeps this same list, so populateModels adds to it directly.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    private void populateModels() {
        // Entry i gets type "Type" + i and model "Model" + i; for example, i = 3 gives Type3 and
        // Model3.
        for (int i = 0; i < 20; i++) {
            RCWModelBean bean = new RCWModelBean();
            bean.setType("Type" + i);
            bean.setModel("Model" + i);
            items.add(bean);
        }
        // Required because items was changed without going through the adapter.
        adapter.notifyDataSetChanged();
    }
    public static void startActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, RCWModelActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_model);
        unbinder = ButterKnife.bind(this);
        bindNavigationClicks();
        // initView must run first, because populateModels calls notify on the adapter it creates.
        initView();
        populateModels();
    }

}
