/*
 * MultiType binder that shows one device type per row by its type name. Rows are inflated from
 * rcw_type_item and filled through setType each time the list binds. The holder implements
 * ItemTouchViewHolder, turning the row white while it is the touch target and grayE1 once
 * released.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceTypeAdapter extends ItemViewBinder<DeviceType, DeviceTypeAdapter.DeviceTypeHolder> {
    private Context context;

    public DeviceTypeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected DeviceTypeHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.rcw_type_item, parent, false);
        return new DeviceTypeHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceTypeHolder holder, @NonNull DeviceType item) {
        holder.setType(item);
    }

    /**
     * Keeps the bound type and the name view, which is looked up once when the holder is created.
     */
    class DeviceTypeHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private View root;
        private DeviceType type;
        TextView typeNameView;

        public DeviceTypeHolder(View itemView) {
            super(itemView);
            root = itemView.getRootView();
            typeNameView = (TextView) itemView.findViewById(R.id.tv_item);
        }

        @Override
        public void onItemSelected() {
            // Background while the row is the active touch target; onItemClear below restores
            // grayE1.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void setType(DeviceType type) {
            this.type = type;
            // A null type leaves the previous text in place, so a recycled holder keeps the name
            // from its last bind.
            if(this.type != null) {
                typeNameView.setText(type.getTypeName());
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }
}
