/*
 * Shows gateway search results in a RecyclerView list, one row per result bean with its sid, a
 * type-based icon and an add button. The add button's look and click behaviour depend on whether
 * the row's sid appears as a gateway MAC in the push-result list given through setPushResults.
 * Clicks go to the listener from setAddListener as the row position. Setting push results rebinds
 * every row; setting the listener does not.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;

import java.util.ArrayList;
import java.util.List;

public class GatewaySearchAdapter extends RecyclerView.Adapter<GatewaySearchAdapter.GatewayViewHolder> {

    private Context context;
    private List<MultifuncationGatwayResultBean> items;

    private OnGatewayAddListener addListener;

    private List<GatewayPushResult> pushResults = new ArrayList<>();

    /**
     * A null list becomes an empty one so getItemCount never fails; a non-null list is kept by
     * reference, so the caller's later edits show only after a notify call.
     */
    public GatewaySearchAdapter(Context context, List<MultifuncationGatwayResultBean> listDevice) {
        this.context = context;
        if (listDevice == null) {
            items = new ArrayList<>();
        } else {
            items = listDevice;
        }
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_multifuncation_gatway, parent, false);
        //设置成自定义的viewholder
        GatewayViewHolder itemViewHolder = new GatewayViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, final int position) {
        MultifuncationGatwayResultBean bean = items.get(position);
        holder.sidText.setText(bean.getSid());

        // Only types 1200 and 1208 set their own icon. Other types show the layout's default icon.
        holder.iconView.setImageDrawable(holder.defaultIcon);
        if (bean.getDeviceType() > 0){
            if (bean.getDeviceType() == 1200) {
                holder.iconView.setImageResource(R.mipmap.ic_zywl_gatway_search);
            }else if (bean.getDeviceType() == 1208){
                holder.iconView.setImageResource(R.mipmap.ic_plug_two);
            }
        }

        // A sid found in the push results gets the orange clickable button; one not found gets the
        // grey button.
        if (!isGatewayAdded(bean.getSid())) {
            holder.addText.setBackgroundResource(R.mipmap.ic_camera_added);
            holder.addText.setTextColor(Color.parseColor("#989898"));
            // Holders are recycled, so a listener left from an earlier binding must be cleared
            // here.
            holder.addText.setOnClickListener(null);
        } else {
            holder.addText.setBackgroundResource(R.mipmap.ic_camera_add);
            holder.addText.setTextColor(Color.parseColor("#f86826"));

            // A listener set after this binding reaches this row only when it is bound again.
            if (addListener != null) {
                holder.addText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is fixed at bind time, so it is the row's index in items as
                        // of the last bind.
                        addListener.onGatewayAdd(position);
                    }
                });
            }
        }
    }

    private boolean isGatewayAdded(String sid) {
        // A null list from setPushResults counts as no matches, so every row gets the grey button.
        if (pushResults == null) return false;

        for (GatewayPushResult gatewayPushResultItem : pushResults) {
            if (sid.equals(gatewayPushResultItem.getGatewayMac())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GatewayViewHolder extends RecyclerView.ViewHolder {

        TextView sidText;
        TextView addText;
        ImageView iconView;
        android.graphics.drawable.Drawable defaultIcon;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            sidText = itemView.findViewById(R.id.tv_owner_content);
            addText = itemView.findViewById(R.id.tv_add);
            iconView = itemView.findViewById(R.id.iv_icon);
            // Read before any binding changes the icon, so onBindViewHolder can restore the
            // layout's own drawable on recycled rows.
            defaultIcon = iconView.getDrawable();
        }
    }

    public void setPushResults(List<GatewayPushResult> pushResults) {
        // Replaces the reference rather than copying, and rebinds all rows so button states follow
        // the new results.
        this.pushResults = pushResults;
        notifyDataSetChanged();
    }

    public void setAddListener(OnGatewayAddListener addListener) {
        this.addListener = addListener;
    }

    public interface OnGatewayAddListener {
        void onGatewayAdd(int index);
    }
}
