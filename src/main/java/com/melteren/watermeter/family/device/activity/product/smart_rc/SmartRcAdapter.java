/*
 * Shows gateways found during a smart remote-control search as a list, one row per result bean,
 * each with its sid, a fixed icon and an add button. The adapter reads the very list object it is
 * given, so a caller can append to that list and call notifyDataSetChanged to show new rows. A tap
 * on a row's add button reports that row's position to the listener set through
 * setOnItemClickListener. Push results stored by setPushResults trigger a full rebind and feed the
 * mac lookup.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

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

public class SmartRcAdapter extends RecyclerView.Adapter<SmartRcAdapter.SearchResultViewHolder> {
	
	private Context mContext;
	
	/**
	 * Read at bind time, so only rows bound after a listener is set get a click handler.
	 */
	private OnItemClickListener mItemClickListener;
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}
	
	private List<MultifuncationGatwayResultBean> mResults;
	
	private List<GatewayPushResult> mPushResults = new ArrayList<GatewayPushResult>();
	
	public SmartRcAdapter(Context context, List<MultifuncationGatwayResultBean> results) {
		mContext = context;
		// A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
		if (results == null) {
			mResults = new ArrayList<MultifuncationGatwayResultBean>();
		} else {
			mResults = results;
		}
	}
	
	@Override
	public SearchResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it to the
        // parent itself.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_search_multifuncation_gatway, 
                viewGroup, 
                false
        );
        return new SearchResultViewHolder(view);
	}

	@Override
	public void onBindViewHolder(SearchResultViewHolder holder, final int position) {
		MultifuncationGatwayResultBean scanResultBean = mResults.get(position);
		holder.ownerContentView.setText(scanResultBean.getSid());
		holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
		holder.addButton.setTextColor(Color.parseColor("#f86826"));
		holder.iconView.setImageResource(R.mipmap.ic_smart_rc);

		// The handler reports the position this row had when it was bound.
		if (mItemClickListener != null) {
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
		}
	}

	@Override
	public int getItemCount() {
		return mResults.size();
	}

	public interface OnItemClickListener {
		public void onItemClick(int position);
	}

	class SearchResultViewHolder extends RecyclerView.ViewHolder {

		TextView ownerContentView;
		TextView addButton;
		ImageView iconView;

        public SearchResultViewHolder(View root) {
            super(root);
            ownerContentView = root.findViewById(R.id.tv_owner_content);
            addButton = root.findViewById(R.id.tv_add);
            iconView = root.findViewById(R.id.iv_icon);
        }
    }

	/**
	 * True when any stored push result carries the given mac; a null push list yields false.
	 */
	private boolean hasGatewayMac(String gatewayMac) {
		if (mPushResults == null) {
			return false;
		}
		for (GatewayPushResult result : mPushResults) {
			if (gatewayMac.equals(result.getGatewayMac())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The list is kept by reference and every row is rebound.
	 */
	public void setPushResults(List<GatewayPushResult> pushResults) {
		mPushResults = pushResults;
		notifyDataSetChanged();
	}
}
