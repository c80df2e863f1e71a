/*
 * Shows gateway search results in a RecyclerView, one row per GatewayPushResult with its type
 * name, hardware id, an "ID" label, an add button and a type logo. The adapter keeps the list it
 * is given, or an empty list for null, and reports that list's size as the item count. Each row's
 * add button calls the registered ItemClickListener with the row position captured at bind time.
 * So a listener set with setItemClickListener only reaches rows bound after it is set.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GatewaySearchAdapter extends RecyclerView.Adapter<GatewaySearchAdapter.ViewHolder> {

    private Context context;
    private List<GatewayPushResult> items;
    private ItemClickListener listener;

    public GatewaySearchAdapter(Context context, List<GatewayPushResult> items) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, not copied, so later changes to it show up
            // once the RecyclerView is notified.
            this.items = items;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_search_qualerix, parent, false);
        ViewHolder Viewholder = new ViewHolder(view);
        return Viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Assumes position is within the list, which holds while getItemCount and the list size
        // agree.
        GatewayPushResult item = items.get(position);
        holder.ownerContentView.setText(item.getTypeName());
        holder.idContentView.setText(item.getHardwareId());
        holder.idTitleView.setText("ID");
        holder.addView.setText(this.context.getString(R.string.add));
        ImageLoader.loadDefaultImage(context, item.getTypeLogoURL(), holder.iconView);

        // With no listener set, no click handler is attached here, and tapping add does nothing.
        if (listener != null) {
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index passed is the position captured when this row was bound.
                    listener.onItemClick(position);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(int location);
    }

    /**
     * Looks up the five row views by id once, so later binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView idContentView;
        TextView idTitleView;
        TextView ownerContentView;
        TextView addView;
        ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            idContentView = (TextView) itemView.findViewById(R.id.tv_id_content);
            idTitleView = (TextView) itemView.findViewById(R.id.tv_id_title);
            ownerContentView = (TextView) itemView.findViewById(R.id.tv_owner_content);
            addView = (TextView) itemView.findViewById(R.id.tv_add);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
