package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.xp.wavesidebar.BrandListBean;

import java.util.List;

/**
 * The brand list of the remote-control brand pickers: one row with the brand name per brand, in
 * the order of the list it was given (the screens filter and sort that same list and notify the
 * adapter). Rows report taps with their position; the side bar asks for the first row of a letter.
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {

    private final Context context;
    private final List<BrandListBean> brands;
    private BrandClickListener listener;

    public BrandListAdapter(Context context, List<BrandListBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    public void setOnItemClickListener(BrandClickListener listener) {
        this.listener = listener;
    }

    public void setOnBrandClickListener(BrandClickListener listener) {
        this.listener = listener;
    }

    /**
     * Position of the first brand whose letter group starts with the letter, or -1.
     */
    public int getPositionForLetter(char letter) {
        for (int i = 0; i < brands.size(); i++) {
            String letters = brands.get(i).getLetters();
            if (letters != null && letters.length() > 0
                    && Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same as getPositionForLetter.
     */
    public int getPositionForSection(char letter) {
        return getPositionForLetter(letter);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rcw_brand_item, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, int position) {
        holder.nameView.setText(brands.get(position).getBrandName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        BrandViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item);
        }
    }

    public interface BrandClickListener {
        void onItemClick(View view, int position);
    }
}
