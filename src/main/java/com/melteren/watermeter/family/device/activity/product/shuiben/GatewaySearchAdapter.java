/*
 * A RecyclerView adapter that shows one row per gateway bean, with the bean's sid and an add
 * button. onCreateViewHolder inflates a row layout, and GatewayViewHolder caches its two
 * TextViews. onBindViewHolder fills them and styles the button from isAddable, which returns true
 * for every sid. In that case the button gets the active look and, if a listener has been set, a
 * click handler that reports the row position through OnAddClickListener.
 */
package com.melteren.watermeter.family.device.activity.product.shuiben;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;

import java.util.ArrayList;
import java.util.List;

public class GatewaySearchAdapter extends RecyclerView.Adapter<GatewaySearchAdapter.GatewayViewHolder> {
    private List<MultifuncationGatwayResultBean> beans;
    private List<GatewayPushResult> gatewayResults = new ArrayList<>();
    private Context context;
    private OnAddClickListener addListener;

    public GatewaySearchAdapter(Context context, List<MultifuncationGatwayResultBean> beans) {
        this.context = context;
        // A null list is replaced with an empty one, so getItemCount and binding never see null. A
        // non-null list is kept by reference, not copied.
        if (beans == null) {
            this.beans = new ArrayList<>();
        } else {
            this.beans = beans;
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Rows bound before this call keep no click handler until they are bound again.
     */
    public void setAddListener(OnAddClickListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_multifuncation_gatway, parent,
                false);
        GatewayViewHolder holder = new GatewayViewHolder(view);
        return holder;
    }

    /**
     * notifyDataSetChanged rebinds every visible row after the list is swapped.
     */
    public void setGatewayResults(List<GatewayPushResult> gatewayResults) {
        this.gatewayResults = gatewayResults;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, final int position) {
        MultifuncationGatwayResultBean bean = beans.get(position);
        holder.sidView.setText(bean.getSid());

        // Holders are recycled, so the grey branch must clear any click handler left from an
        // earlier row.
        if (!isAddable(bean.getSid())) {
            holder.addView.setBackgroundResource(R.mipmap.ic_camera_added);
            holder.addView.setTextColor(Color.parseColor("#989898"));
            holder.addView.setOnClickListener(null);
        } else {
            holder.addView.setBackgroundResource(R.mipmap.ic_camera_add);
            holder.addView.setTextColor(Color.parseColor("#f86826"));
            if (addListener != null) {
                // The position is fixed when the row is bound, so the callback reports the row's
                // index at bind time.
                holder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addListener.onAddClick(position);
                    }
                });
            }
        }
    }

    private boolean isAddable(String sid) {
        return true;
    }

    /**
     * The view lookups run once per inflated row rather than on each bind.
     */
    class GatewayViewHolder extends RecyclerView.ViewHolder {

        TextView sidView;
        TextView addView;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            sidView = (TextView) itemView.findViewById(R.id.tv_owner_content);
            addView = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }

    public interface OnAddClickListener {
        void onAddClick(int position);
    }
}
