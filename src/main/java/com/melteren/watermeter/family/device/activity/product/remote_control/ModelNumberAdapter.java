/*
 * Binds model-number entries from a query result into rows of a multitype list, and each row shows
 * the model number. A tap records the entry's library ID and model number in the
 * RemoteControlSession for the host activity. It then opens RCDownloadDeviceDatasActivity with
 * those values, the category code and default category name given here, and the source tag
 * "search_by_type". The activity, category code and name are fixed per adapter instance and shared
 * by all of its rows.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.QueryModelNumberListResultBean;

import me.drakeet.multitype.ItemViewBinder;

public class ModelNumberAdapter extends ItemViewBinder<QueryModelNumberListResultBean.ModelNumberListBean, ModelNumberAdapter.ModelNumberViewHolder> {
    private BaseActivity activity;
    private String categoryCode;
    private String defaultCategoryName = "";

    public ModelNumberAdapter(BaseActivity activity, String categoryCode, String defaultCategoryName) {
        this.activity = activity;
        this.categoryCode = categoryCode;
        this.defaultCategoryName = defaultCategoryName;
    }

    @Override
    @NonNull
    protected ModelNumberViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_by_device_type, parent, false);
        return new ModelNumberViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ModelNumberViewHolder ModelNumberViewHolder, @NonNull QueryModelNumberListResultBean.ModelNumberListBean ModelNumberListBean) {
        ModelNumberViewHolder.bind(ModelNumberListBean);
    }

    class ModelNumberViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View rootView;
        /**
         * Replaced on every bind. The click listener reads it through the holder rather than
         * capturing the argument, so a recycled row acts on the entry it currently shows.
         */
        private QueryModelNumberListResultBean.ModelNumberListBean modelBean;

        public ModelNumberViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.rootView = itemView.getRootView();
        }

        public void bind(QueryModelNumberListResultBean.ModelNumberListBean modelBean) {
            this.modelBean = modelBean;
            // A null entry leaves the row's text and any click listener from its previous bind
            // unchanged.
            if (null != this.modelBean) {
                nameView.setText(this.modelBean.getModelNumber());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the choice in the session first, then passes the same library ID
                        // and model number to the next screen as launch arguments.
                        RemoteControlSession.getInstance(activity).setLibraryId(ModelNumberViewHolder.this.modelBean.getLibraryId());
                        RemoteControlSession.getInstance(activity).setModelNum(ModelNumberViewHolder.this.modelBean.getModelNumber());
                        RCDownloadDeviceDatasActivity.startWithLibrary(activity, ModelNumberViewHolder.this.modelBean.getLibraryId(), categoryCode, ModelNumberViewHolder.this.modelBean.getModelNumber(), defaultCategoryName, "search_by_type");
                    }
                });
            }
        }
    }
}
