/*
 * Shows KeyValueListBean entries as clickable rows with an icon and a name inside a multitype
 * RecyclerView list. The binder keeps the Context and an optional OnItemClickListener given at
 * construction. Each holder's bind loads the icon, sets the name and its colour, and wires a row
 * click that reports the adapter position to that listener. ItemTouchViewHolder callbacks swap the
 * row background between white and grayE1.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.KeyValueListBean;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class KeyValueBinder extends ItemViewBinder<KeyValueListBean, KeyValueBinder.KeyValueViewHolder> {

    private Context context;

    /**
     * May be null; in that case row clicks are ignored.
     */
    private OnItemClickListener listener;

    public KeyValueBinder(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected KeyValueViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rc_search_by_key_two_item, parent, false);
        return new KeyValueViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull KeyValueViewHolder holder, @NonNull KeyValueListBean item) {
        holder.bind(item);
    }


    class KeyValueViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private KeyValueListBean keyValue;

        private View rootView;
        ImageView logoView;
        TextView nameView;

        public KeyValueViewHolder(View itemView) {
            super(itemView);
            // The view was inflated with attachToRoot false and has no parent yet, so getRootView
            // returns the row view itself and the click listener covers the whole row.
            rootView = itemView.getRootView();
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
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
            keyValue = item;
            if (keyValue != null) {
                // The mipmap resource is passed as the fallback image for when the icon from
                // getKeyIcon cannot be shown.
                ImageLoader.loadImageWithFallback(context, keyValue.getKeyIcon(),
                        R.mipmap.my_normall_photo, logoView);
                nameView.setText(keyValue.getKeyName());
                // Usable keys get the primary colour; the rest are drawn in white.
                if (keyValue.isCanUsed()) {
                    nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    nameView.setTextColor(context.getResources().getColor(R.color.white));
                }

                // Every bind replaces the previous listener, so a recycled row never reports a
                // click for an earlier item.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at click time rather than bind time, so it
                            // stays right after items move; RecyclerView gives NO_POSITION (-1)
                            // when the holder has no current position.
                            listener.onItemClick(getAdapterPosition());
                        }
                    }
                });
            }
        }

    }

    /**
     * Implemented by the screen that owns the list; it receives the clicked row's adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
