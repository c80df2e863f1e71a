/*
 * Renders DeviceTypeBrandName items as rows of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row and wraps it in BrandNameViewHolder. onBindViewHolder passes each item to the
 * holder's bind, which copies the brand name into the row's text view. Through ItemTouchViewHolder
 * the holder also marks drag or swipe state: the row turns white when selected and goes back to
 * grayE1 when cleared.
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
import com.melteren.watermeter.bean.DeviceTypeBrandName;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceBrandNameBinder extends ItemViewBinder<DeviceTypeBrandName, DeviceBrandNameBinder.BrandNameViewHolder> {

    private Context context;

    public DeviceBrandNameBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected BrandNameViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View root = inflater.inflate(R.layout.select_device_item_right_brandname, parent, false);
        return new BrandNameViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull BrandNameViewHolder holder, @NonNull DeviceTypeBrandName item) {
        holder.bind(item);
    }

    class BrandNameViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private View rootView;
        TextView brandNameView;

        private DeviceTypeBrandName brandName;

        public BrandNameViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.getRootView();
            brandNameView = (TextView) itemView.findViewById(R.id.tvDBrandName);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(DeviceTypeBrandName item) {
            brandName = item;
            // A null item writes nothing, so the row keeps the text from the holder's previous
            // bind, since recycled holders keep their old views.
            if (brandName != null) {
                brandNameView.setText(brandName.getBrandName());
            }
        }
    }
}
