/*
 * Shows found devices in a RecyclerView, one row per device with its owner, id, online state and
 * added state. The adapter keeps its own copy of the list and replaces it through updateDataSrc,
 * which redraws every row. A row's add button is shown only for devices that are online and not
 * yet added. Clicking it opens AddDeviceActivity with that device's id.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context mContext;
    /**
     * Filled only by copying, in the constructor and in updateDataSrc, so later changes to the
     * caller's list are not shown until the next update.
     */
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();

    public SearchAdapter(Context context, List<DeviceInfoEntity> datas) {
        mContext = context;
        mDatas.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 更新数据源
     * @param infoEntities
     */
    public void updateDataSrc(List<DeviceInfoEntity> infoEntities) {
        // The whole list is replaced, and notifyDataSetChanged redraws all rows, not only the
        // changed ones.
        mDatas.clear();
        mDatas.addAll(infoEntities);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final DeviceInfoEntity deviceInfoEntity = mDatas.get(position);
        holder.mOwnerTv.setText(deviceInfoEntity.getOwnerAccount());
        holder.mIdTv.setText(deviceInfoEntity.getDeviceId());
        // The enum values are shown as their toString text, so getOnlineType and getAddedState
        // must not be null.
        holder.mOnlineType.setText(deviceInfoEntity.getOnlineType().toString());
        holder.mAddStatus.setText(deviceInfoEntity.getAddedState().toString());
        // Both conditions must hold. For example, ONLINE with NOT_ADDED shows the button, while
        // ONLINE with any other added state, or any other online state, hides it.
        if (deviceInfoEntity.getOnlineType() == OnlineType.ONLINE && deviceInfoEntity.getAddedState() == AddedState.NOT_ADDED) {
            holder.mDevAddBtn.setVisibility(View.VISIBLE);
            holder.mDevAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final entity captured here opens AddDeviceActivity prefilled with this
                    // row's id.
                    AddDeviceActivity.startActivity(mContext, deviceInfoEntity.getDeviceId());
                }
            });
        } else {
            // INVISIBLE keeps the button's space in the row. The listener is removed because
            // holders are reused, so a row bound earlier for an addable device would otherwise
            // keep its old click action.
            holder.mDevAddBtn.setVisibility(View.INVISIBLE);
            holder.mDevAddBtn.setOnClickListener(null);
        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent's layout params
        // still apply.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_search_dev, parent, false);
        return new SearchViewHolder(root);
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        Button  mDevAddBtn;
        TextView mIdTv;
        TextView mOwnerTv;
        TextView mOwnerTitleTv;
        TextView mOnlineType;
        TextView mAddStatus;

        /**
         * All child views are looked up once here and reused each time the holder is bound.
         */
        public SearchViewHolder(View itemView) {
            super(itemView);
            mDevAddBtn = (Button) itemView.findViewById(R.id.tv_dev_status);
            mIdTv = (TextView) itemView.findViewById(R.id.tv_id_content);
            mOwnerTv = (TextView) itemView.findViewById(R.id.tv_owner_content);
            mOwnerTitleTv = (TextView) itemView.findViewById(R.id.tv_owner_title);
            mOnlineType = (TextView) itemView.findViewById(R.id.tv_onlinet_content);
            mAddStatus = (TextView) itemView.findViewById(R.id.tv_addstatus_content);
        }
    }
}
