/*
 * Shows beam activity titles as rows in a multitype RecyclerView list and opens the activity
 * detail screen when a row is tapped. The binder inflates beam_activities_title_item, wraps it in
 * a TitleViewHolder, and passes each bound BeamActivitiesTitleBean to the holder's bind method.
 * That method fills in the icon and the title and installs the click handler. The holder is an
 * inner class so its click handler can reach the binder's activity, which it uses to launch
 * BeamActivitiesTwoActivity with the bean's id.
 */
package com.melteren.watermeter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BeamActivitiesTitleBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamActivitiesTwoActivity;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class BeamActivitiesTitleBinder extends ItemViewBinder<BeamActivitiesTitleBean, BeamActivitiesTitleBinder.TitleViewHolder> {


    /**
     * Host screen used to launch the detail screen, shared by every holder this binder creates.
     */
    private BaseActivity activity;


    public BeamActivitiesTitleBinder(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.beam_activities_title_item, parent, false);
        return new TitleViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull BeamActivitiesTitleBean item) {
        holder.bind(item);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {


        private BeamActivitiesTitleBean titleBean;


        private View rootView;

        ImageView logoView;
        TextView titleView;

        public TitleViewHolder(View view) {
            super(view);
            // Taken in the constructor, before the row has a parent, so the root found here is the
            // inflated item view itself and the click handler set on it covers the whole row.
            rootView = view.getRootView();
            logoView = (ImageView) view.findViewById(R.id.iv_logo);
            titleView = (TextView) view.findViewById(R.id.tv_title);
        }


        /**
         * Selection and clearing switch the row background between white and grayE1 as touch
         * feedback.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);

        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(final BeamActivitiesTitleBean bean) {
            this.titleBean = bean;
            // A null bean leaves the views and any click handler from an earlier bind as they
            // were.
            if (titleBean != null) {

                logoView.setImageResource(bean.getIconRes());
                titleView.setText(bean.getTitle());

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the bean captured at bind time, so a recycled row launches with the
                        // id of the item it shows now.
                        BeamActivitiesTwoActivity.launch(activity, bean.getId());
                    }
                });
            }
        }
    }
}
