/*
 * Shows one row per gateway result in a RecyclerView, with the gateway's sid and an add button
 * that reports the row's position to a registered GatewayItemListener. The list given to the
 * constructor is kept by reference, so changes the owner makes to it appear only after a notify
 * call. setPushResults stores a second list and redraws every row.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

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

public class DoorViewerGatewayAdapter extends RecyclerView.Adapter<DoorViewerGatewayAdapter.GatewayViewHolder> {
    private Context context;
    /**
     * Never null: the constructor substitutes an empty list, so getItemCount returns zero instead
     * of throwing.
     */
    private List<MultifuncationGatwayResultBean> gatewayResults;
    private GatewayItemListener listener;
    private List<GatewayPushResult> pushResults = new ArrayList<>();


    public DoorViewerGatewayAdapter(Context c, List<MultifuncationGatwayResultBean> deviceList) {
        this.context = c;
        if (deviceList == null) {
            gatewayResults = new ArrayList<MultifuncationGatwayResultBean>();
        } else {
            gatewayResults = deviceList;
        }
    }

    @Override
    public int getItemCount() {
        return gatewayResults.size();
    }

    public void setListener(GatewayItemListener listener) {
        this.listener = listener;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_search_multifuncation_gatway, parent, false);
        GatewayViewHolder vh = new GatewayViewHolder(v);
        return vh;
    }

    /**
     * The list is stored as given, not copied, and every row is redrawn through
     * notifyDataSetChanged.
     */
    public void setPushResults(List<GatewayPushResult> pushResults) {
        this.pushResults = pushResults;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder vh, final int position) {
        final MultifuncationGatwayResultBean device = gatewayResults.get(position);
        vh.ownerText.setText(device.getSid());

        vh.addText.setBackgroundResource(R.mipmap.ic_camera_add);
        vh.addText.setTextColor(Color.parseColor("#f86826"));

        // The click handler is attached only when a listener was set before this row was bound, so
        // a listener set later reaches only rows bound after that.
        if (listener != null) {
            vh.addText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    listener.onItemAddClick(position);
                }
            });
        }
    }

    /**
     * Caches the two text views once per inflated row so binding does not look them up again.
     */
    class GatewayViewHolder extends RecyclerView.ViewHolder {
        TextView ownerText;
        TextView addText;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            ownerText = (TextView) itemView.findViewById(R.id.tv_owner_content);
            addText = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }

    public interface GatewayItemListener {
        void onItemAddClick(int position);
    }
}
