/*
 * Lists the remote-control buttons being gathered, labels each one with its button id, and reports
 * taps by position to an OnItemClickListener. onBindViewHolder passes each ButtonList to the
 * holder's bind, which sets the label and the click handler.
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
import com.melteren.watermeter.bean.UploadRCInfoRequestBean;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class RcToolAdapter extends ItemViewBinder<UploadRCInfoRequestBean.ButtonList, RcToolAdapter.ButtonViewHolder> {

    private BaseActivity activity;
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public RcToolAdapter(BaseActivity activity, OnItemClickListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ButtonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.rc_gather_tool_item, parent, false);
        return new ButtonViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ButtonViewHolder holder, @NonNull UploadRCInfoRequestBean.ButtonList remoteDeviceList) {
        holder.bind(remoteDeviceList);
    }

    class ButtonViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private View rootView;

        TextView keyNameText;
        private UploadRCInfoRequestBean.ButtonList buttonData;

        public ButtonViewHolder(View itemView) {
            super(itemView);

            // Resolved before the row is attached to a parent, so this is itemView itself.
            rootView = itemView.getRootView();

            this.keyNameText = (TextView) itemView.findViewById(R.id.tvkeyName);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(UploadRCInfoRequestBean.ButtonList button) {
            this.buttonData = button;

            if (this.buttonData != null) {


                // A null buttonId shows as an empty label, so a recycled row does not keep its
                // earlier text.
                this.keyNameText.setText(buttonData.getButtonId() == null ? "" : buttonData.getButtonId());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The position is read at click time rather than captured at bind, so
                            // it follows later inserts and removals. It can be
                            // RecyclerView.NO_POSITION (-1) when the holder no longer maps to an
                            // adapter item.
                            listener.onItemClick(getAdapterPosition());
                        }
                    }
                });
            }
        }
    }


    /**
     * Receives the adapter position of the tapped button.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
