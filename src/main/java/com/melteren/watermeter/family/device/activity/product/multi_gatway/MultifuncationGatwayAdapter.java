/*
 * Shows one row per discovered gateway with its sid, and styles each row's add button by whether a
 * pushed gateway result with the same MAC is known. The row list comes in through the constructor
 * and is kept by reference, so the caller can add to it and then call notifyDataSetChanged. Push
 * results arrive later through setGatewayPushResults, which redraws every row. Only rows with a
 * matching push result get an orange button wired to the ItemAddListener, so the listener must be
 * set before rows are bound.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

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

public class MultifuncationGatwayAdapter extends RecyclerView.Adapter<MultifuncationGatwayAdapter.GatewayViewHolder> {
    private List<MultifuncationGatwayResultBean> resultBeans;


    /**
     * A null list is replaced by an empty one, so getItemCount and onBindViewHolder never
     * dereference null; otherwise the caller's list object itself is stored.
     */
    public MultifuncationGatwayAdapter(Context context, List<MultifuncationGatwayResultBean> resultBeans) {
        this.context = context;
        if (resultBeans == null) {
            this.resultBeans = new ArrayList<>();
        } else {
            this.resultBeans = resultBeans;
        }
    }

    private Context context;

    @Override
    public int getItemCount() {
        return resultBeans.size();
    }

    private ItemAddListener listener;

    public void setItemAddListener(ItemAddListener listener) {
        this.listener = listener;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_multifuncation_gatway, parent, false);
        return new GatewayViewHolder(view);
    }


    /**
     * Receives the adapter position of a row whose add button was tapped; only rows with a
     * matching push result ever call it.
     */
    public interface ItemAddListener {
        void onItemAdd(int position);
    }

    class GatewayViewHolder extends RecyclerView.ViewHolder {
        TextView sidView;
        TextView addButton;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            this.sidView = itemView.findViewById(R.id.tv_owner_content);
            this.addButton = itemView.findViewById(R.id.tv_add);
        }
    }

    private List<GatewayPushResult> gatewayPushResults = new ArrayList<>();

    //传入的数据
    public void setGatewayPushResults(List<GatewayPushResult> gatewayPushResults) {
        this.gatewayPushResults = gatewayPushResults;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        MultifuncationGatwayResultBean gatwayResultBean = resultBeans.get(position);
        holder.sidView.setText(gatwayResultBean.getSid());

        // A row whose sid has no push result gets grey text and no click handler; a row with a
        // match gets orange text and forwards its bound position to the listener.
        if (!containsGateway(gatwayResultBean.getSid())) {
            holder.addButton.setBackgroundResource(R.mipmap.ic_camera_added);
            holder.addButton.setTextColor(Color.parseColor("#989898"));
            holder.addButton.setOnClickListener(null);
        } else {
            holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
            holder.addButton.setTextColor(Color.parseColor("#f86826"));
            if (listener != null) {
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAdd(position);
                    }
                });
            }
        }
    }

    /**
     * Compares the sid with each push result's gateway MAC using equals, so the match is exact and
     * case-sensitive; a null list means no match, and sid itself must not be null.
     */
    private boolean containsGateway(String sid) {
        if (gatewayPushResults == null)
            return false;
        boolean has = false;
        for (GatewayPushResult gatewayPushResult : gatewayPushResults) {
            if (sid.equals(gatewayPushResult.getGatewayMac())){
                has = true;
            }
        }

        return has;
    }
}
