/*
 * Renders DeviceBean.TypeCategory items as rows of a multitype RecyclerView list, in the same way
 * as the brand-name binder. onCreateViewHolder inflates the category row, onBindViewHolder hands
 * the item to CategoryViewHolder.bind, and bind writes the category name into the row. The
 * holder's ItemTouchViewHolder callbacks turn the row white on selection and restore grayE1 when
 * cleared.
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
import com.melteren.watermeter.bean.DeviceBean;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceCategoryBinder extends ItemViewBinder<DeviceBean.TypeCategory, DeviceCategoryBinder.CategoryViewHolder> {

    private Context context;

    public DeviceCategoryBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected CategoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.select_device_category_item, parent, false);
        return new CategoryViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull CategoryViewHolder holder, @NonNull DeviceBean.TypeCategory item) {
        holder.bind(item);
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private DeviceBean.TypeCategory category;

        private TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused for every item the holder is
            // bound to while it is recycled.
            nameView = (TextView) itemView.findViewById(R.id.tvCategoyName);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(DeviceBean.TypeCategory item) {
            category = item;
            // With a null item nothing is written, so the row keeps whatever name it showed
            // before.
            if (category != null) {
                nameView.setText(category.getCategoryName());
            }
        }
    }
}
