/*
 * Shows camera devices found by a search as RecyclerView rows with ID, model, company and an add
 * button. The adapter keeps its own copy of the list, which updateDataSrc replaces.
 * setSelectedDeviceId and setOwnerFilter change how add buttons are drawn and redraw every row.
 * Only an active add button reports a device ID and owner account to the OnDeviceAddListener; rows
 * in any other state show the owner, and a tap on them shows a message instead.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCameraDeviceAdapter extends RecyclerView.Adapter<SearchCameraDeviceAdapter.DeviceViewHolder> {

    private Context context;
    /**
     * Holds a private copy: the constructor and updateDataSrc copy entries in, so later changes to
     * the caller's list reach the rows only through another updateDataSrc call.
     */
    private List<DeviceInfoEntity> deviceList = new ArrayList<>();
    private OnDeviceAddListener listener;
    /**
     * Applies only to eligible rows and only while no device is selected. Non-empty makes each
     * such row addable; null or empty leaves them grey.
     */
    private String ownerFilter = null;
    /**
     * ID of the row that stays addable. Empty means none is selected, and "0" makes every eligible
     * row addable. It is never null, because the setter turns null into empty.
     */
    private String selectedDeviceId = "";

    public SearchCameraDeviceAdapter(Context context, List<DeviceInfoEntity> deviceList, OnDeviceAddListener listener) {
        this.context = context;
        this.deviceList.addAll(deviceList);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }


    /**
     * Replaces all rows and redraws the whole list; passing null throws from addAll.
     */
    public void updateDataSrc(List<DeviceInfoEntity> deviceList) {
        this.deviceList.clear();
        this.deviceList.addAll(deviceList);
        notifyDataSetChanged();
    }

    public void setSelectedDeviceId(String selectedDeviceId){
        if(selectedDeviceId == null){
            selectedDeviceId = "";
        }
        this.selectedDeviceId = selectedDeviceId;
        notifyDataSetChanged();
    }

    public void setOwnerFilter(String owner){
        this.ownerFilter = owner;
        notifyDataSetChanged();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflates with attachToRoot false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_camera_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // Each branch below sets the button's background, text color and listener, because a
        // recycled holder keeps whatever the previous row left on it.
        final DeviceInfoEntity device = deviceList.get(position);
        holder.ownerText.setText(device.getOwnerAccount());
        holder.idText.setText(device.getDeviceId());
        holder.onlineTypeText.setText(device.getModel());
        holder.addStatusText.setText(device.getCompany());

        // A row is eligible when the device is online and in the SELF_ADDED or NOT_ADDED state;
        // any other combination takes the added branch.
        if (device.getOnlineType() == OnlineType.ONLINE && (device.getAddedState() == AddedState.SELF_ADDED || device.getAddedState() == AddedState.NOT_ADDED)) {
            // For eligible rows the first match wins: the selected row is active; when another ID
            // is selected, a row is active only if the selection is "0"; with nothing selected, a
            // non-empty owner filter makes the row active; otherwise it is grey with no listener.
            // E.g. with "A" selected, row A is active and row B is grey.
            if(device.getDeviceId().equals(selectedDeviceId)){
                holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
                holder.addButton.setTextColor(Color.parseColor("#f86826"));
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDeviceAdd(device.getDeviceId(), device.getOwnerAccount());
                        }
                    }
                });
            }else if(!TextUtils.isEmpty(selectedDeviceId)){
                if("0".equals(selectedDeviceId)){
                    holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
                    holder.addButton.setTextColor(Color.parseColor("#f86826"));
                    holder.addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onDeviceAdd(device.getDeviceId(), device.getOwnerAccount());
                            }
                        }
                    });
                }else {
                    holder.addButton.setBackgroundResource(R.mipmap.ic_camera_added);
                    holder.addButton.setTextColor(Color.parseColor("#989898"));
                    holder.addButton.setOnClickListener(null);
                }
            }else if(!TextUtils.isEmpty(ownerFilter)){
                holder.addButton.setBackgroundResource(R.mipmap.ic_camera_add);
                holder.addButton.setTextColor(Color.parseColor("#f86826"));
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDeviceAdd(device.getDeviceId(), device.getOwnerAccount());
                        }
                    }
                });
            }else{
                holder.addButton.setBackgroundResource(R.mipmap.ic_camera_added);
                holder.addButton.setTextColor(Color.parseColor("#989898"));
                holder.addButton.setOnClickListener(null);
            }
            // Eligible rows always read as add, even when grey and inactive, and their owner
            // fields are hidden.
            holder.addButton.setText(R.string.common_add);
            holder.ownerText.setVisibility(View.GONE);
            holder.ownerTitleText.setVisibility(View.GONE);
        } else {
            // Non-eligible rows read as added and show the owner; a tap shows a message formatted
            // with the owner account and never calls the listener.
            holder.addButton.setBackgroundResource(R.mipmap.ic_camera_added);
            holder.addButton.setText(R.string.common_added);
            holder.addButton.setTextColor(Color.parseColor("#989898"));
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showMessage(String.format(context.getString(R.string.camera_already_added),device.getOwnerAccount()));
                }
            });
            holder.ownerText.setVisibility(View.VISIBLE);
            holder.ownerTitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks the row's views up once for each inflated row. Each one, including the add button, is
     * cast to TextView, so tv_add must be a TextView or a subclass.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {

        TextView idText;
        TextView onlineTypeText;
        TextView ownerText;
        TextView addStatusText;
        TextView ownerTitleText;
        TextView addButton;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.tv_id_content);
            ownerText = (TextView) itemView.findViewById(R.id.tv_owner_content);
            onlineTypeText = (TextView) itemView.findViewById(R.id.tv_onlinet_content);
            addStatusText = (TextView) itemView.findViewById(R.id.tv_addstatus_content);
            addButton = (TextView) itemView.findViewById(R.id.tv_add);
            ownerTitleText = (TextView) itemView.findViewById(R.id.tv_owner_title);
        }

    }

    /**
     * Receives the device ID and owner account from a row whose active add button was tapped.
     */
    public interface OnDeviceAddListener {

        void onDeviceAdd(String deviceId, String ownerAccount);

    }
}
