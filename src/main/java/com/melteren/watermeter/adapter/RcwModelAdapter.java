/*
 * Renders RCWModelBean items in a MultiType list as rows showing the bean's type and model. Each
 * holder inflates rcw_model_item once, and each bind fills both text views.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.RCWModelBean;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

public class RcwModelAdapter extends me.drakeet.multitype.ItemViewBinder<RCWModelBean, RcwModelAdapter.RcwModelViewHolder> {

    private Context context;

    public RcwModelAdapter(Context context) {
        this.context = context;
    }

    @Override
    @androidx.annotation.NonNull
    protected RcwModelViewHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup group) {
        // attachToRoot is false because RecyclerView attaches the row itself; group is passed so
        // the layout's params resolve against it.
        View view = inflater.inflate(R.layout.rcw_model_item, group, false);
        return new RcwModelViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@androidx.annotation.NonNull RcwModelViewHolder holder, @androidx.annotation.NonNull RCWModelBean model) {
        holder.bind(model);
    }

    /**
     * Implements ItemTouchViewHolder, whose two callbacks below only recolour the row: white when
     * selected, grayE1 when cleared.
     */
    class RcwModelViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        private View rootView;
        TextView typeView;
        TextView modelView;

        private RCWModelBean model;

        public RcwModelViewHolder(View itemView) {
            super(itemView);
            // The freshly inflated itemView has no parent yet, so getRootView resolves to itemView
            // itself, and the bind listener is set on the row.
            rootView = itemView.getRootView();
            typeView = itemView.findViewById(R.id.tv_type);
            modelView = itemView.findViewById(R.id.tv_model);
        }

        public void bind(RCWModelBean model) {
            this.model = model;

            // With a null bean neither text view is touched, so both keep the values from this
            // recycled holder's previous bind.
            if (this.model != null) {
                typeView.setText(model.getType());
                modelView.setText(model.getModel());

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }
}
