/*
 * Lists remote-control keys by name. Clicking a row reports its adapter position rather than the
 * bean, so the caller resolves the item from its own list. Through ItemTouchViewHolder, the row
 * background turns white while dragged and grayE1 when released.
 */
package com.melteren.watermeter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class KeyValueAdapter extends ItemViewBinder<KeyValueListBean, KeyValueAdapter.KeyValueViewHolder> {

    private BaseActivity activity;
    private OnItemClickListener listener;

    public KeyValueAdapter(BaseActivity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected KeyValueViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.smartrc_control_item, parent, false);
        return new KeyValueViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull KeyValueViewHolder holder, @NonNull KeyValueListBean keyValueListBean) {
        holder.bind(keyValueListBean);
    }


    /**
     * The position comes from getAdapterPosition at click time, not from bind.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    class KeyValueViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        TextView nameText;
        private KeyValueListBean item;
        private View root;

        public KeyValueViewHolder(View itemView) {
            super(itemView);
            // The view is not yet attached, so this is itemView, making the whole row clickable.
            root = itemView.getRootView();
            nameText = itemView.findViewById(R.id.tvkeyName);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(KeyValueListBean item) {
            this.item= item;
            // A null item leaves the text and listener from a previous bind.
            if (this.item != null) {
                nameText.setText(this.item.getKeyName());
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Read when clicked, so the value follows moves made after binding. It
                            // can be RecyclerView.NO_POSITION (-1) if the holder is no longer laid
                            // out.
                            listener.onItemClick(getAdapterPosition());
                        }
                    }
                });
            }
        }
    }
}
