/*
 * Lists strings as a single-choice popup menu, where only the row at selectedPosition shows its
 * check image. A row tap stores that row as the selection, reports it to the click listener and
 * rebinds every row, so the old check disappears and the new one appears. The selection changes
 * only while a listener is set.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;

import java.util.List;

public class MyPopUpAdapter extends RecyclerView.Adapter<MyPopUpAdapter.MyHolder> {
    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row shows as selected until a tap moves it. No setter exists, so
     * only taps change it.
     */
    private int selectedPosition;
    public MyPopUpAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pop_menu, parent, false);
        return new MyHolder(view);
    }
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvMeterName.setText(items.get(position));
        if (position == selectedPosition) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the space of the check image in the layout.
            holder.imgSelect.setVisibility(View.INVISIBLE);
        }
        holder.popItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Uses the position passed to this bind call, captured in the final parameter.
                    // With three items, tapping the second row sets selectedPosition to 1, and the
                    // rebind shows the check only on that row.
                    selectedPosition = position;
                    itemClickListener.onItemClick(v, position);
                    notifyDataSetChanged();
                }
            }
        });
    }
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user)
        CircleImageView imgUser;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.tv_meterName)
        TextView tvMeterName;
        @BindView(R.id.pop_item)
        RelativeLayout popItem;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
