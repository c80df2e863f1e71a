/*
 * Renders device categories as a clickable list through the multitype ItemViewBinder, one
 * CategoryViewHolder per row. onCreateViewHolder inflates the row layout and onBindViewHolder
 * hands the category to the holder's bind. bind colours the name by the category's selected flag
 * and forwards taps to the OnCategoryClickListener given to the constructor. All holders share the
 * adapter's context to resolve text colours.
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

public class DeviceCategoryAdapter extends ItemViewBinder<DeviceBean.TypeCategory, DeviceCategoryAdapter.CategoryViewHolder> {

    private Context context;
    /**
     * May be null; taps are then ignored.
     */
    private OnCategoryClickListener listener;

    public DeviceCategoryAdapter(Context context, OnCategoryClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected CategoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.select_device_category_item_left, parent, false);
        return new CategoryViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull CategoryViewHolder holder, @NonNull DeviceBean.TypeCategory deviceType) {
        holder.bind(deviceType);
    }

    /**
     * An inner (non-static) class, so bind can reach the adapter's context and listener.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private View rootLayout;

        private TextView nameText;

        private DeviceBean.TypeCategory category;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            this.nameText = (TextView) itemView.findViewById(R.id.tvCategoyName);
            this.rootLayout = itemView.findViewById(R.id.rlRoot);
        }

        /**
         * ItemTouchViewHolder callbacks: the row is white while selected and grayE1 once cleared.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        /**
         * A null category leaves every view as it was last bound. A selected category gets
         * color_text_category and the others get white. The click handler goes on rlRoot rather
         * than itemView and is replaced on each bind, so a tap always reports the category from
         * the latest bind.
         */
        public void bind(DeviceBean.TypeCategory category) {
            this.category = category;

            if (this.category != null) {
                this.nameText.setText(category.getCategoryName());
                if (category.isSelected()) {
                    this.nameText.setTextColor(context.getResources().getColor(R.color.color_text_category));
                } else {
                    this.nameText.setTextColor(context.getResources().getColor(R.color.white));
                }
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onCategoryClick(category);
                        }

                    }
                });
            }
        }
    }

    /**
     * Implemented by the screen that owns the list, to react when a category is tapped.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(DeviceBean.TypeCategory category);
    }


}
