/*
 * Renders BrandListBean items as rows in a MultiType list. Each holder inflates rcw_brand_item
 * once, and every bind copies the bean's brand name into the row's text view.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.touch.ItemTouchViewHolder;
import com.xp.wavesidebar.BrandListBean;

public class BrandListAdapter extends me.drakeet.multitype.ItemViewBinder<BrandListBean, BrandListAdapter.BrandViewHolder> {

    private Context context;

    public BrandListAdapter(Context context) {
        this.context = context;
    }

    @Override
    @androidx.annotation.NonNull
    protected BrandViewHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup group) {
        // attachToRoot is false because RecyclerView attaches the row itself; group is still
        // passed so the layout's params resolve against it.
        View view = inflater.inflate(R.layout.rcw_brand_item, group, false);
        return new BrandViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@androidx.annotation.NonNull BrandViewHolder holder, @androidx.annotation.NonNull BrandListBean brand) {
        holder.bind(brand);
    }

    /**
     * Implements ItemTouchViewHolder, whose two callbacks below only change the row background:
     * white when selected, grayE1 when cleared.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        private View rootView;
        TextView nameView;

        private BrandListBean brand;

        public BrandViewHolder(View itemView) {
            super(itemView);
            // itemView was inflated without being attached to group, so at this point getRootView
            // resolves to itemView itself, and the listener set in bind lands on the row.
            rootView = itemView.getRootView();
            nameView = itemView.findViewById(R.id.tv_item);
        }

        public void bind(BrandListBean brand) {
            this.brand = brand;

            // A null bean updates nothing, so the recycled row keeps the name from its previous
            // bind.
            if (this.brand != null) {
                nameView.setText(brand.getBrandName());

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }
}
