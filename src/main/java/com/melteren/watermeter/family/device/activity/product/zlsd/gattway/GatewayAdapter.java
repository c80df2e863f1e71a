/*
 * Shows one row per found gateway, with its sid as the row title and an add button. The owner
 * hands in its own result list, so new rows appear once the owner adds to that list and calls
 * notifyDataSetChanged. Each bind styles the add button and, when a listener is set, wires it to
 * report the row position back to the owner, which then reads the same list at that index.
 */
package com.melteren.watermeter.family.device.activity.product.zlsd.gattway;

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

public class GatewayAdapter extends RecyclerView.Adapter<GatewayAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored by reference rather than copied, so items the owner adds show after a refresh; a null
     * list passed to the constructor becomes a new empty list, so getItemCount never meets null.
     */
    private List<MultifuncationGatwayResultBean> searchResults;
    private OnItemClickListener itemClickListener;
    private List<GatewayPushResult> pushResults = new ArrayList<>();

    public GatewayAdapter(Context context, List<MultifuncationGatwayResultBean> results) {
        this.context = context;
        if (results == null) {
            searchResults = new ArrayList<>();
        } else {
            searchResults = results;
        }
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public GatewayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_search_multifuncation_gatway, parent, false);
        GatewayAdapter.ViewHolder vh = new GatewayAdapter.ViewHolder(v);
        return vh;
    }

    public void setPushResults(List<GatewayPushResult> pushResults) {
        // The list is kept by reference and every row is redrawn, since no range of changed rows
        // is given.
        this.pushResults = pushResults;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GatewayAdapter.ViewHolder holder, final int position) {
        final MultifuncationGatwayResultBean bean = searchResults.get(position);
        holder.nameView.setText(bean.getSid());
        if (!isSidAvailable(bean.getSid())) {// 已添加，显示"已添加"状态
            holder.addView.setBackgroundResource(R.mipmap.ic_camera_added);
            holder.addView.setTextColor(Color.parseColor("#989898"));
            holder.addView.setOnClickListener(null);
        } else {
            // Rows that can be added get the add background and accent color; a click reports the
            // position captured at bind time.
            holder.addView.setBackgroundResource(R.mipmap.ic_camera_add);
            holder.addView.setTextColor(Color.parseColor("#f86826"));
            if (itemClickListener != null) {
                holder.addView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // pos indexes the owner's result list, which is the same list this adapter
                        // shows.
                        itemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }

    // 始终视为尚未添加
    private boolean isSidAvailable(String sid) {
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView addView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views come from the row layout; the name view holds the sid set in
            // onBindViewHolder.
            nameView = (TextView) itemView.findViewById(R.id.tv_owner_content);
            addView = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }


    public interface OnItemClickListener {
        /**
         * Receives the bound row position when the add button is tapped.
         */
        void onItemClick(int pos);
    }

}
