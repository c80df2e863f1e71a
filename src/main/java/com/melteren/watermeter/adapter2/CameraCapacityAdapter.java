/*
 * Shows camera capability items as icon-and-title rows and, on tap, opens a MaterialDialog with
 * the same icon and title plus the item's message. The dialog content is inflated fresh from the
 * adapter's context on each tap, so no views are shared between dialogs. The dialog closes when
 * the user touches outside it.
 */
package com.melteren.watermeter.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.CameraCapacityItemModel;

public class CameraCapacityAdapter extends me.drakeet.multitype.ItemViewBinder<CameraCapacityItemModel, CameraCapacityAdapter.CameraCapacityViewHolder> {
    /**
     * Inflates the dialog content and is handed to the dialog builder on each tap.
     */
    private Context context;


    public CameraCapacityAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    @NonNull
    protected CameraCapacityViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Same row layout as CameraAreaAdapter; this holder reads iv_icon and tv_name from it.
        View view = inflater.inflate(R.layout.item_camera_feature, parent, false);
        return new CameraCapacityViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CameraCapacityViewHolder holder, @NonNull CameraCapacityItemModel item) {
        holder.bind(item);
    }

    class CameraCapacityViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        ImageView iconView;
        View rootView;
        private CameraCapacityItemModel item;

        public CameraCapacityViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_name);
            rootView = itemView.getRootView();
        }

        /**
         * Icon, title and click listener are all reset on each bind, so a recycled row shows only
         * the current item; the listener reads the final item parameter rather than the field.
         */
        public void bind(final CameraCapacityItemModel item) {
            this.item = item;
            if (this.item != null) {
                iconView.setImageResource(item.getIconRes());
                titleView.setText(item.getTitle());
                rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Shows the feature details in a dialog
                        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_camera_feature, null);
                        ImageView iv_icon = contentView.findViewById(R.id.iv_icon);
                        TextView tv_name = contentView.findViewById(R.id.tv_name);
                        TextView tv_message = contentView.findViewById(R.id.tv_message);
                        iv_icon.setImageResource(item.getIconRes());
                        tv_name.setText(item.getTitle());
                        tv_message.setText(item.getMessage());
                        // customView's false argument keeps the content out of a scroll wrapper,
                        // and the null callbacks attach no action to the positive or negative
                        // button.
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(context).customView(contentView, false).canceledOnTouchOutside(true)
                                .onPositive((com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null)
                                .onNegative((com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback) null).show();
                    }
                });
            }
        }

    }
}
